package com.telnelix.obd.bean;

import java.util.List;

/**
 * 一类紧急救援（/tbox/rescueInfo），如 送油、保险、道路救援、换胎。
 */
public class iRoadRescueBean {

	private String type;
	private List<iRescueBean> data;

	public String getType() {
		return type;
	}

	public List<iRescueBean> getData() {
		return data;
	}

	/**
	 * 一条救援服务。
	 */
	public static class iRescueBean {

		private String title;
		private String description;
		private String tel;

		public String getTitle() {
			return title;
		}

		public String getDescription() {
			return description;
		}

		public String getTel() {
			return tel;
		}
	}
}
