package com.telnelix.obd.bean;

/**
 * 搜索历史的一条。
 */
public class PoiBean {

	private String name;
	private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * 搜索历史按名称去重。
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PoiBean)) {
			return false;
		}
		String other = ((PoiBean) o).name;
		return name == null ? other == null : name.equals(other);
	}

	@Override
	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}
}
