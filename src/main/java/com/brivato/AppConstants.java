/*
 * Holds fixed strings shared across the app: a log tag, three web addresses with matching label
 * strings, a title string, and two intent extra keys grouped in the nested Extra class.
 */
package com.brivato;

public final class AppConstants {

	public static final String	TAG								= "ANDROID_ACMEVIEW";




	public static final String	MCTOCADBLOG						= "http://blog.example/cad";
	public static final String	MCTOOURSITE						= "http://www.vendor.example/mc-android.html";
	public static final String	MCTORECOMMEND					= "http://wap.vendor.example/cloud/mc-android";

	public static final String	MCTOCADBLOG_NAME				= "CAD博客";
	public static final String	MCTOHOME_NAME					= "Our Site";
	public static final String	MCTORECOMMEND_NAME				= "每月推荐";


	public static final String	MCTORECOMMENDTITLE_NAME			= "兄弟，CAD看图网页版来了!";

	/**
	 * Private so the class only serves as a holder of static constants and is never instantiated.
	 */
	private AppConstants() {

	}


	public static class Extra {

		public static final String	IMAGES		= "com.nostra13.example.universalimageloader.IMAGES";
		public static final String	IMAGE_POSITION	= "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}
}
