package com.telnelix.obd.android;

import com.a.a.c.a_2;
import com.telnelix.obd.bean.ElseH5Bean;

import java.util.ArrayList;

class ElseH5ListTypeToken extends a_2<ArrayList<ElseH5Bean>> {
	final ElseH5ListCallback owner;

	ElseH5ListTypeToken(ElseH5ListCallback callback) {
		super();
		owner=callback;
	}
}
