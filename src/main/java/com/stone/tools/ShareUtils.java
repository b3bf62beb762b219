/*
 * Launches share flows on Android. It builds system chooser Intents for SMS text, email
 * attachments, Bluetooth transfer and generic sends, and shows a bottom popup that sends a link to
 * WeChat, WeChat Moments or QQ through ShareSDK. File paths become Uris through FileProvider7 with
 * the ApplicationStone instance before they are attached as EXTRA_STREAM. One Uri uses ACTION_SEND
 * and several use ACTION_SEND_MULTIPLE. Most methods catch every exception and only print its
 * stack trace, so callers get no failure signal. The popup's More button falls back to
 * shareToSystem, and its other buttons call shareToSystem_WebPage_ShareSDK.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rensabex.JNIMethodCall;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.qq.e.R;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分享相关
 */
public class ShareUtils {
    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see a fully
     * constructed instance.
     */
    private static volatile ShareUtils mInstance;

    /**
     * The context is not stored, so instances carry no state of their own.
     */
    public ShareUtils(Context context) {

    }

    /**
     * The unlocked check skips synchronization once the instance exists, and the second check
     * inside the lock stops two racing threads from each creating one. Only the first caller's
     * context reaches the constructor.
     */
    public static ShareUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ShareUtils.class) {
                if (mInstance == null) {
                    mInstance = new ShareUtils(context);
                }
            }
        }
        return mInstance;
    }


    public void shareToMessage001(Activity activity, String content) {
        try {
            // An smsto: Uri with no recipient opens the messaging app with only the sms_body text
            // filled in.
            Uri uri = Uri.parse("smsto:");
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra("sms_body", content);
            activity.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareToEmailFile001(Activity activity, ArrayList<String> listFilePath) {
        try {

            // Every loop pass overwrites this value, so it ends as the MIME type of the last path.
            // It is read only in the single-path branch, where that path is the only one.
            String strFileType = "*/*";
            ArrayList<Uri> images = new ArrayList<>();
            for (String path : listFilePath) {

                String fileType = FileUtils.getFileExtensionNoPoint(path);
                strFileType = FileUtils.getFileMimeTypeFromExtension(fileType);
                images.add(FileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(path)));
            }

            // An empty list gives no Uris, so the else branch calls get(0), which throws
            // IndexOutOfBoundsException; the catch below absorbs it.
            boolean isMultiple = images.size() > 1;
            Uri uri = Uri.parse("mailto:xxx@gmail.com");
            Intent it = new Intent(isMultiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND, uri);
            it.putExtra(Intent.EXTRA_SUBJECT, "Send from " + activity.getResources().getString(R.string.app_name) + "(Android)");
            if (isMultiple) {
                it.setType("*/*");
                it.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
            } else {
                // A single path that is not an existing file is sent as plain text in EXTRA_TEXT,
                // and the Uri built for it in the loop is not attached.
                if (FileUtils.isFileExist(listFilePath.get(0))) {
                    it.setType(strFileType);
                    it.putExtra(Intent.EXTRA_STREAM, images.get(0));
                } else {
                    it.setType("text/plain");
                    it.putExtra(Intent.EXTRA_TEXT, listFilePath.get(0));

                }
            }
            // The selector limits the chooser to apps that handle SENDTO on a mailto Uri, while
            // the main Intent still carries the subject and streams.
            it.setSelector(new Intent(Intent.ACTION_SENDTO, uri));
            activity.startActivity(android.content.Intent.createChooser(it, "示例应用分享"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareToBluetooth(Activity activity, ArrayList<String> listFilePath) {
        try {

            ArrayList<Uri> images = new ArrayList<>();
            for (String path : listFilePath) {
                images.add(FileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(path)));
            }
            // With several files, all Uris go in one ACTION_SEND_MULTIPLE. An empty list falls to
            // the else branch, where get(0) throws and the catch absorbs it.
            if (images.size() > 1) { // 多文件分享
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                // Names the system Bluetooth OPP launcher activity directly. If that component is
                // absent, startActivity throws and the catch only prints the trace.
                ComponentName comp = new ComponentName("com.android.bluetooth", "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
                intent.setComponent(comp);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
                intent.setType("*/*");      //此处可发送多种文件
                activity.startActivity(android.content.Intent.createChooser(intent, "示例应用分享"));
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("*/*");
                ComponentName comp = new ComponentName("com.android.bluetooth", "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
                intent.setComponent(comp);
                intent.putExtra(Intent.EXTRA_STREAM, images.get(0));
                activity.startActivity(android.content.Intent.createChooser(intent, "示例应用分享"));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareStringToSystemApp(Context context, String content) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The same text goes into both EXTRA_TEXT and the custom "Kdescription" extra.
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.putExtra("Kdescription", content);
            intent.setType("*/*");
            context.startActivity(Intent.createChooser(intent, context.getString(com.caltedex.android.R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareFileToSystemApp(Context context, String filePath) {
        try {
            FileUtils.getFileMimeTypeFromFile(filePath);
            Uri uri = FileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(filePath));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // "Kdescription" gets only the file's name, such as "report.pdf" for
            // "/sdcard/docs/report.pdf", not its full path.
            intent.putExtra("Kdescription", new File(filePath).getName());
            intent.setType("*/*");
            context.startActivity(Intent.createChooser(intent, context.getString(com.caltedex.android.R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareFileToSystemApp(Context context, ArrayList<String> list) {
        try {

            // An empty list still launches the chooser, with an empty EXTRA_STREAM list.
            ArrayList<Uri> images = new ArrayList<>();
            for (String path : list) {
                images.add(FileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(path)));
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putExtra("Kdescription", "share");

            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
            intent.setType("*/*");
            context.startActivity(Intent.createChooser(intent, context.getString(com.caltedex.android.R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no try/catch here, unlike most methods in this class, so exceptions from
     * FileProvider7 or startActivity reach the caller.
     */
    public void shareToSystem(Activity activity, String strFilePath, String strChooseTitle) {
        if (TextUtils.isEmpty(strFilePath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A path that is not an existing file, for example a URL, is shared only as text through
        // the EXTRA_TEXT set below. The contribution and JNIMethodCall calls run only for real
        // files.
        if (!FileUtils.isFileExist(strFilePath)) {
            intent.setType("text/plain");
        } else {
            AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);
            JNIMethodCall.setUmengDataAnalysis("OPEN_SHARE");
            String ex = FileUtils.getFileMimeTypeFromFile(strFilePath);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(strFilePath)));
            if (ex.contains("image")) { // 图片
                intent.setType("image/*");
            } else {
                intent.setType("application/*");
            }
        }
        intent.putExtra("Kdescription", strChooseTitle);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Send from " + activity.getResources().getString(R.string.app_name) + "(Android)");
        // EXTRA_TEXT always holds the path string, even when the file is also attached as a
        // stream.
        intent.putExtra(Intent.EXTRA_TEXT, strFilePath);
        // NEW_TASK lets the chooser start as its own task; setFlags replaces any flags already on
        // the Intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, strChooseTitle));
    }

    public void shareToSystem_WebPage(Activity activity, String strFilePath, String strChooseTitle) {
        try {
            // Builds a dismissible bottom sheet from the custom share layout that slides in from
            // the bottom. The view lookups below need the content view that the custom popup
            // supplies.
            BasePopupView popupDialog = new XPopup.Builder(activity)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(true)
                    .asCustom(new BasePopupView(activity) {

                        @Override
                        protected int getPopupLayoutId() {
                            return com.caltedex.android.R.layout.dialog_custom_bottom_share;
                        }

                        @Override
                        protected PopupAnimator getPopupAnimator() {
                            return new TranslateAnimator(getPopupContentView(), PopupAnimation.TranslateFromBottom);
                        }
                    });
            // Each button dismisses the popup before dispatching, and the handlers capture the
            // activity, path and title passed to this method.
            popupDialog.getPopupContentView().findViewById(com.caltedex.android.R.id.textViewShareWechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupDialog.dismiss();

                    shareToSystem_WebPage_ShareSDK(Wechat.NAME, activity, strFilePath, strChooseTitle);
                }
            });
            popupDialog.getPopupContentView().findViewById(com.caltedex.android.R.id.textViewShareWechatMoments).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupDialog.dismiss();

                    shareToSystem_WebPage_ShareSDK(WechatMoments.NAME, activity, strFilePath, strChooseTitle);
                }
            });
            popupDialog.getPopupContentView().findViewById(com.caltedex.android.R.id.textViewShareQQ).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupDialog.dismiss();
                    shareToSystem_WebPage_ShareSDK(QQ.NAME, activity, strFilePath, strChooseTitle);
                }
            });
            popupDialog.getPopupContentView().findViewById(com.caltedex.android.R.id.textViewShareMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupDialog.dismiss();
                    // "More" skips ShareSDK and uses the system chooser with the same path and
                    // title.
                    shareToSystem(activity, strFilePath, strChooseTitle);
                }
            });
            popupDialog.getPopupContentView().findViewById(com.caltedex.android.R.id.buttonShareCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupDialog.dismiss();
                }
            });

            popupDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareToSystem_WebPage_ShareSDK(String platformName, Activity activity, String strFilePath, String strChooseTitle) {
        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams sp = new Platform.ShareParams();
        if (strFilePath.indexOf("http") >= 0) {
            strFilePath = strFilePath.substring(strFilePath.indexOf("http"));
        }
        // A null or empty title falls back to the app's default share title string.
        sp.setTitle(TextUtils.isEmpty(strChooseTitle) ? activity.getString(com.caltedex.android.R.string.share_third_party_title) : strChooseTitle);
        sp.setText(strFilePath);
        // The same fixed image URL is sent with every share, whatever the platform.
        sp.setImageUrl("https://pp.myapp.com/ma_icon/0/icon_10129739_1569465166/96");

        // The three blocks set the trimmed link as title URL and URL and mark the share as a
        // webpage. A platform with any other name keeps only the title, text and image.
        if ("Wechat".equals(platform.getName())) {
            sp.setTitleUrl(strFilePath);
            sp.setUrl(strFilePath);
            sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
        }

        if ("WechatMoments".equals(platform.getName())) {
            sp.setTitleUrl(strFilePath);
            sp.setUrl(strFilePath);
            sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
        }

        if ("QQ".equals(platform.getName())) {
            sp.setTitleUrl(strFilePath);
            sp.setUrl(strFilePath);
            sp.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
        }


        // Callbacks only log, except that a missing WeChat or QQ client shows a toast. The toast
        // is posted through runOnUiThread so it runs on the main thread whatever thread the
        // callback comes on.
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform errorPlatform, int action, Throwable throwable) {
                // 失败的回调，errorPlatform:平台对象，action:表示当前的动作，throwable:异常信息
                LogUtils.d("ShareSDK", "onError ---->  分享失败" + throwable.toString());
                if ("QQ".equals(errorPlatform.getName())) {
                    // Checks toString and, when it is non-null, getMessage for
                    // "ClientNotExistException". Only that case for QQ shows a toast; other QQ
                    // errors are only logged.
                    if (throwable.toString().contains("ClientNotExistException") || (throwable.getMessage() != null && throwable.getMessage().contains("ClientNotExistException"))) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastPublic(activity.getString(com.caltedex.android.R.string.app_service_qq_error));
                            }
                        });
                    }
                } else if ("Wechat".equals(errorPlatform.getName())) {
                    // The same check for Wechat. WechatMoments and any other platform get no
                    // toast, only the log line above.
                    if (throwable.toString().contains("ClientNotExistException") || (throwable.getMessage() != null && throwable.getMessage().contains("ClientNotExistException"))) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastPublic(activity.getString(com.caltedex.android.R.string.app_service_wx_error));
                            }
                        });
                    }
                }
            }


            // Success is only logged, and the result map is not read.
            @Override
            public void onComplete(Platform completePlatform, int action, HashMap result) {
                // 成功的回调
                LogUtils.d("ShareSDK", "onComplete ---->  分享成功");
            }


            // Cancellation is only logged, and the popup is not shown again.
            @Override
            public void onCancel(Platform cancelPlatform, int action) {
                // 取消的回调
                LogUtils.d("ShareSDK", "onCancel ---->  分享取消");
            }
        });


        // 执行图文分享
        platform.share(sp);
    }
}
