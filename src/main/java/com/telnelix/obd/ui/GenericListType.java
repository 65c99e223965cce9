package com.telnelix.obd.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for RoadRescueList.parseRescues: a list whose element type is not known here, so
 * the items parse as Gson's generic objects.
 */
class GenericListType extends TypeToken<List<Object>> {
}
