/*
 * Describes one home-screen list item: a view type, a title and content, an image resource id or
 * URI, and the fragment class and tag to open next.
 */
package com.telnelix.obd.bean;

/**
 * 首页Bean
 */
public class HomeBean {

    /**
     * The default of 1 (TOP) never survives construction, because both constructors assign
     * viewType.
     */
    public int viewType = 1;
    public String title;
    public String content;
    public int imageId;
    public String imageUri;
    public Class<?> nextFragment;
    public String nextFragmentTag;

    /**
     * Equals the number of view types, TOP through BOTTOM, which are numbered 1 to 4.
     */
    public static final int itemViewCount = 4;

    public static final int TOP = 1;
    public static final int MIDDLE = 2;
    public static final int NORMAL = 3;
    public static final int BOTTOM = 4;

    /**
     * Leaves imageUri null; use the other constructor when the image comes from a URI.
     */
    public HomeBean(int viewType, String title, String content, int imageId, Class<?> nextFragment, String nextFragmentTag) {
        super();
        this.viewType = viewType;
        this.title = title;
        this.content = content;
        this.imageId = imageId;
        this.nextFragment = nextFragment;
        this.nextFragmentTag = nextFragmentTag;
    }
    
    public HomeBean(int viewType, String title, String content,
    		int imageId,String imageUri, Class<?> nextFragment, String nextFragmentTag) {
    	super();
    	this.viewType = viewType;
    	this.title = title;
    	this.content = content;
    	this.imageId = imageId;
    	this.imageUri=imageUri;
    	this.nextFragment = nextFragment;
    	this.nextFragmentTag = nextFragmentTag;
    }
}
