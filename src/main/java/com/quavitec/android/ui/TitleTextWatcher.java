/*
 * Caps the share title at 15 characters and keeps ShareActivity's "count/15" counter in step with
 * it.
 */
package com.quavitec.android.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Toast;

class TitleTextWatcher implements TextWatcher {

    /**
     * Text as it was before the current edit, used to roll back an edit that makes the title too
     * long.
     */
    String lastText;

    final ShareActivity owner;
    
    TitleTextWatcher(final ShareActivity owner) {
        this.owner = owner;
        this.lastText = "";
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        
        // 超过15个字符时恢复为修改前的内容
        int length = s.toString().length();
        // Reaching 16 characters rolls the edit back; setText runs this watcher again, and the
        // restored text then updates the counter.
        if (length > 15) {
            Toast.makeText(owner, "最多输入15个字符", Toast.LENGTH_SHORT).show();
            owner.titleEdit.setText(lastText);
        } else {
        	Log.e("--  length----", String.valueOf(length));
            // 7 characters shows "7/15".
            owner.tv_title_word.setText(new StringBuilder(String.valueOf(length)).append("/15").toString());
        }
    }
}
