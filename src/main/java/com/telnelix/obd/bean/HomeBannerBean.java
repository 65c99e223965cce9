/*
 * Read-only model of a banner response holding a result, a message and a list of DataBean entries.
 * Each DataBean groups three sections, and each section's banner list holds BannerAttr items with
 * image, URL and type strings. HomePager also carries one extra content item. There are getters
 * only, and nothing here assigns the private fields.
 */
package com.telnelix.obd.bean;

import java.util.List;

/**
 * 首页广告Bean
 */
public class HomeBannerBean extends BaseBean {
	/**
	 * This class declares its own serialVersionUID, separate from BaseBean's, which identifies its
	 * own serialized form.
	 */
	private static final long serialVersionUID = -185095231390138512L;

	private String message;
	private String result;
	private List<DataBean> data;

	public String getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}

	public List<DataBean> getData() {
		return data;
	}

	public static class DataBean {
		private HomePager homePage;
		private CarService serve;
		private Travel find;

		public HomePager getHomePage() {
			return homePage;
		}

		public CarService getServe() {
			return serve;
		}

		public Travel getFind() {
			return find;
		}

		/**
		 * The nested section classes do not override toString, so this prints their default
		 * class-name-and-hash form rather than their banners.
		 */
		@Override
		public String toString() {
			return "homePage=" + homePage + ";" + "serve=" + serve + ";"
					+ "find=" + find;
		}
	}

	public static class HomePager {
		private List<BannerAttr> banner;

		private BannerAttr content;

		public BannerAttr getContent() {
			return content;
		}

		public List<BannerAttr> getBanner() {
			return banner;
		}
	}

	public static class BannerAttr {
		private String imageUrl;
		private String serveType;
		private String urlType;
		private String url;

		public String getImageUrl() {
			return imageUrl;
		}

		public String getServeType() {
			return serveType;
		}

		public String getUrlType() {
			return urlType;
		}

		public String getUrl() {
			return url;
		}

	}

	public static class CarService {
		private List<BannerAttr> banner;

		public List<BannerAttr> getBanner() {
			return banner;
		}
	}

	public static class Travel {
		private List<BannerAttr> banner;

		public List<BannerAttr> getBanner() {
			return banner;
		}
	}
}
