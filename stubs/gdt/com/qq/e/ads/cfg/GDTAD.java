// Stand-in for Tencent GDT / YLH ad SDK (com.qq.e): the SDK's app name and package settings.
package com.qq.e.ads.cfg;

public class GDTAD {

    public static String APP_NAME;
    public static String PKG_NAME;
}
