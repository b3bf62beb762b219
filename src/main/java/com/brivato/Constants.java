/*
 * Holds the app's fixed values: a logging tag, three web addresses with display labels, and nested
 * groups for a developer-mode switch and intent extra keys.
 */
package com.brivato;

/**
 * Constant values for the project
 *
 */
public final class Constants {

	/**
	 * The private constructor means the class is never instantiated; its members are only read
	 * statically.
	 */
	private Constants() {
	}
		
	public static final String TAG = "ANDROID_GSTARCAD";

	public static final String MCTOOURSITE="http://www.cadvendor.example/mc-android.html";
	
	public static final String MCTOCADBLOG="http://blog.cadvendor.example/cad";
	
	public static final String MCTORECOMMEND="http://wap.cadvendor.example/cloud/mc-android";
	
	public static final String MCTOHOME_NAME="Our Site";
	
	public static final String MCTOCADBLOG_NAME="CAD博客";
	
	public static final String MCTORECOMMEND_NAME="每月推荐";
	
	public static final String	MCTORECOMMENDTITLE_NAME="兄弟，CAD看图网页版来了!";
	

	public static class Config {
		/**
		 * Set to false, so any code branching on it takes the non-developer path.
		 */
		public static final boolean DEVELOPER_MODE = false;
	}

	public static class Extra {
		/**
		 * Used as intent extra keys; they only need to match between the sender and the receiver.
		 */
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}

}
