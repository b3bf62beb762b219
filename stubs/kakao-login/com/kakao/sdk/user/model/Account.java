// Stand-in for Kakao SDK login (com.kakao.sdk): a Kakao account (profile and e-mail).
package com.kakao.sdk.user.model;

public class Account {

    private final Profile profile;
    private final String email;

    public Account(Profile profile, String email) {
        this.profile = profile;
        this.email = email;
    }

    public Profile getProfile() {
        return profile;
    }

    public String getEmail() {
        return email;
    }
}
