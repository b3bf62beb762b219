// Stand-in for MobTech ShareSDK (cn.sharesdk): a share/sign-in platform (QQ, Wechat, Facebook...).
// Sign-in (authorize, showUser) completes for a local test account; sharing answers with an error
// saying the platform's client is not installed. Results are posted on the main looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * removeCookie is ignored; only the stored account data is cleared.
     */
    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * The flag is stored but never read here, while in ShareSDK it picks web sign-in over the
     * client app.
     */
    public void SSOSetting(boolean disable) {
        this.ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * permissions are ignored: no sign-in screen opens, and a fixed test account is reported
     * instead.
     */
    public void authorize(String[] permissions) {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(final int action) {
        String id = "test-" + name.toLowerCase() + "-user";
        db.put("userID", id);
        db.put("nickname", "Test User");
        db.put("icon", "");
        db.put("unionid", id);
        final HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("id", id);
        result.put("name", "Test User");
        result.put("email", "test.user@localhost");
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onComplete(Platform.this, action, result);
            }
        });
    }

    /**
     * params are ignored and every share fails as if the client were missing.
     */
    public void share(ShareParams params) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Platform.this, ACTION_SHARE,
                            new Throwable("ClientNotExistException: the " + name + " client is not installed"));
                }
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class ShareParams {

        private final HashMap<String, Object> params = new HashMap<String, Object>();

        public ShareParams() {
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setWxUserName(String wxUserName) {
            params.put("wxUserName", wxUserName);
        }

        public void setWxPath(String wxPath) {
            params.put("wxPath", wxPath);
        }

    }
}
