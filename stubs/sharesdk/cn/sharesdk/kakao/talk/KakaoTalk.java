// Stand-in for MobTech ShareSDK (cn.sharesdk): the KakaoTalk platform's name.
package cn.sharesdk.kakao.talk;

public class KakaoTalk {

    public static final String NAME = "KakaoTalk";
}
