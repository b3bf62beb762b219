// Stand-in for Kakao SDK login (com.kakao.sdk): the token a sign-in gives.
package com.kakao.sdk.auth.model;

public class OAuthToken {

    private final String accessToken;

    public OAuthToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
