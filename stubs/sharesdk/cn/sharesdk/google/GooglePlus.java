// Stand-in for MobTech ShareSDK (cn.sharesdk): the GooglePlus platform's name.
package cn.sharesdk.google;

public class GooglePlus {

    public static final String NAME = "GooglePlus";
}
