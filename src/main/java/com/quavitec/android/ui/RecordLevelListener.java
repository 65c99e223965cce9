/*
 * Saves the recording level picked in Settings' level radio group to local storage as a string
 * code.
 */
package com.quavitec.android.ui;

import android.widget.RadioGroup;

import com.quavitec.android.R;
import com.common.storage.prefs.LocalDataStore;

class RecordLevelListener implements RadioGroup.OnCheckedChangeListener {
    
    
    final Settings owner;
    
    RecordLevelListener(final Settings owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int btnId = group.getCheckedRadioButtonId();
        owner.levelGroup.check(btnId);
        // The codes are rb_level_gao "0", rb_level_zhong "1" and rb_level_di "2", stored under key
        // "record_level" in "local_data".
        if (btnId == R.id.rb_level_gao) {
            LocalDataStore.put(owner, "local_data", "record_level", "0");
        } else if (btnId == R.id.rb_level_zhong) {
            LocalDataStore.put(owner, "local_data", "record_level", "1");
        } else if (btnId == R.id.rb_level_di) {
            // Any other id, including -1 when the group is cleared, stores nothing and leaves the
            // previous value.
            LocalDataStore.put(owner, "local_data", "record_level", "2");
        }
    }
}
