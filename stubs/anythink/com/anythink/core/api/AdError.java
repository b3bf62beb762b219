// Stand-in for TopOn / AnyThink SDK: an ad error. The stand-in only ever reports "no fill".
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMSG;

    public AdError(String code, String desc, String platformCode, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    public static AdError noFill() {
        return new AdError("4001", "No fill, offer no fill", "", "no ad network is present");
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]platformCode:[ " + platformCode
                + " ]platformMSG:[ " + platformMSG + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
