// Stand-in for Kakao SDK login (com.kakao.sdk): sign-in and the signed-in user. KakaoTalk is not
// installed here; a Kakao-account sign-in completes for a local test account, and me() gives that
// account. Results are posted on the main looper.
package com.kakao.sdk.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.Profile;
import com.kakao.sdk.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sign-in never leaves the device: loginWithKakaoAccount stores a fixed token, and me reads that
 * shared field. me then gives a fixed test user, where the real SDK asks Kakao's servers, or an
 * IllegalState error if no sign-in came first.
 */
public class UserApiClient {

    private static final UserApiClient INSTANCE = new UserApiClient();

    private OAuthToken token;

    public static UserApiClient getInstance() {
        return INSTANCE;
    }

    public boolean isKakaoTalkLoginAvailable(Context context) {
        return false;
    }

    public void loginWithKakaoTalk(Context context, final Function2<? super OAuthToken, ? super Throwable, Unit> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.invoke(null, new ClientError(ClientErrorCause.NotSupported, "KakaoTalk is not installed"));
            }
        });
    }

    public void loginWithKakaoAccount(Context context, final Function2<? super OAuthToken, ? super Throwable, Unit> callback) {
        token = new OAuthToken("test-kakao-access-token");
        post(new Runnable() {
            @Override
            public void run() {
                callback.invoke(token, null);
            }
        });
    }

    public void me(final Function2<? super User, ? super Throwable, Unit> callback) {
        final OAuthToken current = token;
        post(new Runnable() {
            @Override
            public void run() {
                if (current == null) {
                    callback.invoke(null, new ClientError(ClientErrorCause.IllegalState, "not signed in"));
                } else {
                    callback.invoke(new User(1001L, new Account(new Profile("Test User", ""), "test.user@localhost")), null);
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
