package com.telnelix.obd.bean;

/**
 * 好友分享的位置（/tbox/friendShare）；以 Serializable 放进 Bundle，ShareOfFriendsLocation 据 name/经纬度显示。
 */
public class ShareOfFriendBean extends BaseBean {

	private String id;
	private String userNickname;
	private String userImg;
	private String address;
	private String createTime;
	private String readed;
	private String name;
	private String longitude;
	private String latitude;

	public String getId() {
		return id;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public String getUserImg() {
		return userImg;
	}

	public String getAddress() {
		return address;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getReaded() {
		return readed;
	}

	public void setReaded(String readed) {
		this.readed = readed;
	}

	public String getName() {
		return name;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	/**
	 * 同一条分享（id 相同）只算一次：刷新时 ListUtils.distinct 据此去掉已显示的分享。
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ShareOfFriendBean)) {
			return false;
		}
		String other = ((ShareOfFriendBean) o).id;
		return id == null ? other == null : id.equals(other);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
