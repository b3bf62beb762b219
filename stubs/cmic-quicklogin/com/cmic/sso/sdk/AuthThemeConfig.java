// Stand-in for China Mobile one-tap login SDK (com.cmic.sso.sdk): the look of the one-tap login
// page. Only kept: the page is never shown here.
package com.cmic.sso.sdk;

import android.view.View;

import com.cmic.sso.sdk.auth.LoginClickListener;

public class AuthThemeConfig {

    private final View authContentView;
    private final LoginClickListener loginClickListener;

    private AuthThemeConfig(Builder builder) {
        this.authContentView = builder.authContentView;
        this.loginClickListener = builder.loginClickListener;
    }

    public static class Builder {

        private View authContentView;
        private LoginClickListener loginClickListener;

        public Builder() {
        }

        /**
         * This and every other setter here ignore their arguments, except setAuthContentView and
         * setLogBtnClickListener, whereas the SDK's builder applies them to the look of its login
         * page.
         */
        public Builder setStatusBar(int color, boolean lightColor) {
            return this;
        }

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setAuthContentView(View view) {
            this.authContentView = view;
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumberSize(int size) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnText(String text, int color, int size) {
            return this;
        }

        public Builder setLogBtnImgPath(String imgPath) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtn(int width, int height) {
            return this;
        }

        public Builder setLogBtnMargin(int marginLeft, int marginRight) {
            return this;
        }

        public Builder setLogBtnClickListener(LoginClickListener listener) {
            this.loginClickListener = listener;
            return this;
        }

        public Builder setCheckBoxImgPath(String checkedImgPath, String uncheckedImgPath, int width, int height) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setPrivacyAlignment(String privacy, String clauseName, String clauseUrl,
                                           String clauseName2, String clauseUrl2) {
            return this;
        }

        public Builder setPrivacyText(int size, int baseColor, int clauseColor, boolean gravityCenter) {
            return this;
        }

        public Builder setClauseColor(int baseColor, int clauseColor) {
            return this;
        }

        public Builder setCheckTipText(String text) {
            return this;
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(this);
        }
    }
}
