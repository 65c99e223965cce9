/*
 * Serializable wrapper around a list of fault entries. Each entry is a FaultAttr with text fields
 * and its own nested list of CarDetectBean descriptions. The setters store list references as
 * given and the getters hand back the same lists, so changes made through either are visible in
 * the bean. toString on the outer class prints the list, which in turn calls each entry's
 * toString.
 */
package com.telnelix.obd.bean;

import java.util.List;

public class FaultInfo extends BaseBean {
	/**
	 * Null until setData is called; toString then prints "data=null" rather than failing.
	 */
	private List<FaultAttr> data;

	public void setData(List<FaultAttr> data) {
		this.data = data;
	}

	public List<FaultAttr> getData() {
		return data;
	}

	@Override
	public String toString() {
		return "FaultInfo [data=" + data + "]";
	}

	/**
	 * Static nested, so entries can be created without a FaultInfo instance; it extends BaseBean
	 * so that it is Serializable in its own right.
	 */
	public static class FaultAttr extends BaseBean {

		private String id;
		private String readed;
		private String faultTitle;
		private String faultContent;
		private String descriptionURL;
		/**
		 * Stored by reference, and FaultAttr.toString prints these entries through their own
		 * toString.
		 */
		private List<CarDetectBean> description;
		private String subType;
		private String name;
		private String imgPath;
		private String date;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getReaded() {
			return readed;
		}

		public void setReaded(String readed) {
			this.readed = readed;
		}

		public String getDescriptionURL() {
			return descriptionURL;
		}

		public void setDescriptionURL(String descriptionURL) {
			this.descriptionURL = descriptionURL;
		}

		public String getFaultContent() {
			return faultContent;
		}

		public void setFaultContent(String faultContent) {
			this.faultContent = faultContent;
		}

		public List<CarDetectBean> getDescription() {
			return description;
		}

		public void setDescription(List<CarDetectBean> description) {
			this.description = description;
		}

		public String getFaultTitle() {
			return faultTitle;
		}

		public void setFaultTitle(String faultTitle) {
			this.faultTitle = faultTitle;
		}

		public String getSubType() {
			return subType;
		}

		public void setSubType(String subType) {
			this.subType = subType;
		}

		public String getImgPath() {
			return imgPath;
		}

		public void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		@Override
		public String toString() {
			return "Attr [id=" + id + ", readed=" + readed + ", faultTitle="
					+ faultTitle + ", faultContent=" + faultContent
					+ ", descriptionURL=" + descriptionURL + ", description="
					+ description + ", subType=" + subType + ", name=" + name
					+ ", imgPath=" + imgPath + ", date=" + date + "]";
		}

	}

}
