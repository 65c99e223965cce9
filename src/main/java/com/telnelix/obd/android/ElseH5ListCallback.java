/*
 * Receives the list of extra web page addresses and stores each one in local storage under a key
 * chosen by its type code. The reply's data field is parsed with Gson into ElseH5Bean objects and
 * kept on the activity as h5Beans. selectedIndex is overwritten for every recognised entry, so
 * after the loop it holds the index of the last recognised one.
 */
package com.telnelix.obd.android;

import com.google.gson.Gson;
import com.android.http.NavigationCallback;
import com.common.storage.prefs.LocalDataStore;
import com.telnelix.obd.bean.ElseH5Bean;
import com.telnelix.obd.utils.JsonUtils;

import java.util.List;

/**获取其它h5界面地址的回调*/
class ElseH5ListCallback extends NavigationCallback {
	final MainActivity activity;

	ElseH5ListCallback(MainActivity activity) {
		super();
		this.activity=activity;
	}

	@Override
	public void onSuccess(String s) {
		// The data field is read as a String, so the list arrives as JSON text nested inside the
		// outer reply and is parsed a second time below.
		String data = (String) JsonUtils.parseMap(s).get("data");
		// The TypeToken subclass keeps the generic element type past erasure, so Gson builds
		// ElseH5Bean objects instead of plain maps. Gson returns null for null input, which the
		// next check covers.
		activity.h5Beans = (List<ElseH5Bean>) new Gson().fromJson(data, new ElseH5ListTypeToken(this).getType());
		if (activity.h5Beans != null) {
			// Types are matched by exact string comparison, so "5" and "5.1" select different
			// keys. An unlisted type leaves both storage and selectedIndex untouched. When two
			// entries share a type, the later entry's address overwrites the earlier one.
			for (int i = 0; i < activity.h5Beans.size(); i++) {
				String type = activity.h5Beans.get(i).getType();
				if ("2".equals(type)) {
					// Example: for entries typed "0", "2" and "x", indexes 0 and 1 are stored, the
					// "x" entry is skipped, and selectedIndex ends at 1.
					activity.selectedIndex = i;
					// Reading the entry back through selectedIndex, just set to i, gives the same
					// entry as get(i).
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "le_che_bang", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}
				else if ("3".equals(type)) {
					activity.selectedIndex = i;
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "tu_hu_meng_dian", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}
				else if ("4".equals(type)) {
					activity.selectedIndex = i;
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "tu_hu_shou_ye", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}
				else if ("1".equals(type)) {
					activity.selectedIndex = i;
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "dai_jia_fu_wu", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}
				else if ("0".equals(type)) {
					activity.selectedIndex = i;
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "wei_zhang_cha_jiao", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}
				else if ("5".equals(type)) {
					activity.selectedIndex = i;
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "kaikaibaoqingqiu", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}
				else if ("5.1".equals(type)) {
					activity.selectedIndex = i;
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "kaikaibaocuowu", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}
				else if ("6".equals(type)) {
					activity.selectedIndex = i;
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "chelianggujia", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}
				else if ("7".equals(type)) {
					activity.selectedIndex = i;
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "yiwaishanghai", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}
				else if ("8".equals(type)) {
					activity.selectedIndex = i;
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "luhaikongyiwai ", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}
				else if ("9".equals(type)) {
					activity.selectedIndex = i;
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "zijiayiwai", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}
				else if ("10".equals(type)) {
					activity.selectedIndex = i;
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "tiantianfuli", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}
				else if ("11".equals(type)) {
					activity.selectedIndex = i;
					LocalDataStore.put(activity.getApplicationContext(), "local_data", "buy_member", activity.h5Beans.get(activity.selectedIndex).getUrl().toString());
				}


			}
		}
	}

	/**
	 * Does nothing, so after a failed request h5Beans and the stored addresses keep their previous
	 * values.
	 */
	@Override
	public void onFailure(Throwable throwable, String s) {

	}
}
