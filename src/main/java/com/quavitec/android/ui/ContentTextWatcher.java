/*
 * Caps the share content text at 255 characters and keeps a "count/255" counter in step with it.
 */
package com.quavitec.android.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class ContentTextWatcher implements TextWatcher {
    final ShareActivity owner;
    /**
     * Text as it was before the current edit, saved in beforeTextChanged so that an overlong edit
     * can be rolled back.
     */
    String lastText;
    
    ContentTextWatcher(final ShareActivity owner) {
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
        
        // 超过255个字符时恢复为修改前的内容
        String str = s.toString();
        // An edit that reaches 256 characters is undone in full. setText runs this watcher again
        // with the restored text, and that pass updates the counter.
        if (str.length() > 255) {

            Toast.makeText(owner, "最多输入255个字符", Toast.LENGTH_SHORT).show();
            owner.contentEdit.setText(lastText);

        } else {

        	int length = str.length();
        	// 12 characters shows "12/255".
        	owner.tv_content_word.setText(new StringBuilder(String
                    .valueOf(length)).append("/255").toString());
        }

    }
}
