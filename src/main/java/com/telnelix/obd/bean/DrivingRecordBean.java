package com.telnelix.obd.bean;

import java.util.List;

/**
 * 行车记录仪的媒体列表（/tbox/getMediaList 的 data[0]）。
 */
public class DrivingRecordBean {

	private int imageCount;
	private int videoCount;
	private List<MediaItem> mediaList;

	public int getImageCount() {
		return imageCount;
	}

	public int getVideoCount() {
		return videoCount;
	}

	public List<MediaItem> getMediaList() {
		return mediaList;
	}

	/**
	 * 一张照片或一段视频，mediaType "1" 照片，"2" 视频。
	 */
	public static class MediaItem {

		private String id;
		private String mediaType;
		private String imageUrl;
		private String videoUrl;
		private String createTime;

		public String getId() {
			return id;
		}

		public String getMediaType() {
			return mediaType;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getVideoUrl() {
			return videoUrl;
		}

		public String getCreateTime() {
			return createTime;
		}
	}
}
