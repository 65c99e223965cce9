/*
 * Saves the recording size chosen in Settings' size radio group to local storage as a string code.
 */
package com.quavitec.android.ui;

import android.widget.RadioGroup;

import com.quavitec.android.R;
import com.common.storage.prefs.LocalDataStore;

class RecordSizeListener implements RadioGroup.OnCheckedChangeListener {
    
    final Settings owner;
    
    RecordSizeListener(final Settings owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int btnId = group.getCheckedRadioButtonId();
        owner.sizeGroup.check(btnId);
        // rb_size_1 to rb_size_4 map to "0" to "3" under key "record_size" in "local_data"; for
        // example, rb_size_3 stores "2".
        if (btnId == R.id.rb_size_1) {
            LocalDataStore.put(owner, "local_data", "record_size", "0");
        } else if (btnId == R.id.rb_size_2) {
            LocalDataStore.put(owner, "local_data", "record_size", "1");
        } else if (btnId == R.id.rb_size_3) {
            LocalDataStore.put(owner, "local_data", "record_size", "2");
        } else if (btnId == R.id.rb_size_4) {
            // An unmatched id, such as -1 after the group is cleared, writes nothing.
            LocalDataStore.put(owner, "local_data", "record_size", "3");
        }

    }
}
