/*
 * Opens PreviewActivity with the share content that ShareActivity builds, but only once a title
 * has been entered.
 */
package com.quavitec.android.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class PreviewClickListener implements View.OnClickListener {

    final ShareActivity owner;
    
    PreviewClickListener(final ShareActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View v) {
        String title = owner.titleEdit.getText().toString();
        // A title made only of spaces counts as empty: "  " trims to "", so the toast is shown.
        if (title == null || "".equals(title.trim())) {
            Toast.makeText(owner, "标题不能为空", Toast.LENGTH_SHORT).show();
        } else {
            ArrayList item = owner.buildShareContent();
            Intent intent = new Intent(owner, PreviewActivity.class);
            // A raw ArrayList binds to the Serializable overload of putExtra, so its elements must
            // be serializable as well.
            intent.putExtra("item", item);
            owner.startActivity(intent);
        }

    }
}
