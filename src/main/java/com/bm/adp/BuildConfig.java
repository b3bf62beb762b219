package com.bm.adp;

public final class BuildConfig {
  public static final Boolean deployRelease = Boolean.valueOf(true);
  public static final Integer runMod = Integer.valueOf(1);
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bm.adp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "full";
  public static final int VERSION_CODE = 137;
  public static final String VERSION_NAME = "1.6.137";
  public static final String flavor = "full";
  public static final String hostUrl = "http://ads.example";
  public static final String tag = "100112";
}
