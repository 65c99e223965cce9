/*
 * Gson TypeToken subclass whose generic superclass records ArrayList<DrivingRecordBean>, so
 * getType returns that full type for parsing.
 */
package com.telnelix.obd.ui;

import com.google.gson.reflect.TypeToken;
import com.telnelix.obd.bean.DrivingRecordBean;

import java.util.ArrayList;

class DrivingRecordTypeToken extends TypeToken<ArrayList<DrivingRecordBean>> {
    final DrivingRecordListResultListener owner;

    DrivingRecordTypeToken(DrivingRecordListResultListener resultListener) {
        owner = resultListener;
    }
}
