package com.telnelix.obd.ui;

import com.google.gson.reflect.TypeToken;
import com.telnelix.obd.bean.iRoadRescueBean;

import java.util.List;

/**
 * Gson type token so the rescue data parses as a List of iRoadRescueBean. The subclass keeps the
 * generic type available at runtime.
 */
class RescueListType extends TypeToken<List<iRoadRescueBean>> {
    final RoadRescueList owner;

    RescueListType(RoadRescueList list) {
        owner = list;
    }
}
