package com.common.storage.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens keep login state in "local_data": flags go in as Boolean, the rest as text. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataStoreTest {

    @Test
    public void booleansStayBooleansAndOtherValuesBecomeText() {
        Context ctx = RuntimeEnvironment.getApplication();
        LocalDataStore.put(ctx, "local_data", "auto_login", true);
        LocalDataStore.put(ctx, "local_data", "messageNum", 3);
        LocalDataStore.putValue(ctx, "local_data", "username", new StringBuilder("13800000000"));

        assertTrue(LocalDataStore.getBoolean(ctx, "local_data", "auto_login"));
        assertEquals("3", LocalDataStore.getString(ctx, "local_data", "messageNum"));
        assertEquals("13800000000", LocalDataStore.getString(ctx, "local_data", "username"));
        assertEquals("", LocalDataStore.getString(ctx, "other_file", "username", ""));

        LocalDataStore.remove(ctx, "local_data", "username");
        LocalDataStore.put(ctx, "local_data", "auto_login", null);
        assertEquals("", LocalDataStore.getString(ctx, "local_data", "username"));
        assertFalse(LocalDataStore.getBoolean(ctx, "local_data", "auto_login"));
    }
}
