/*
 * Gson type token for ArrayList<ElseH5Bean>, created for each parse by ElseH5ListCallback; the
 * owner field only records that callback.
 */
package com.telnelix.obd.android;

import com.google.gson.reflect.TypeToken;
import com.telnelix.obd.bean.ElseH5Bean;

import java.util.ArrayList;

class ElseH5ListTypeToken extends TypeToken<ArrayList<ElseH5Bean>> {
	final ElseH5ListCallback owner;

	ElseH5ListTypeToken(ElseH5ListCallback callback) {
		super();
		owner=callback;
	}
}
