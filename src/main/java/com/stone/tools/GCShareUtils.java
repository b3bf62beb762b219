/*
 * Helpers that hand files, text or web links to other apps, either through Android share intents
 * (system chooser, Bluetooth, email, SMS) or through ShareSDK platform objects for WeChat, WeChat
 * Moments and QQ. The static methods and the shareTo* instance methods each build one Intent from
 * file paths or text and start it, and most of them catch and print any exception. Web-page
 * sharing starts at shareToSystem_WebPage, which shows a bottom popup. Its WeChat, Moments and QQ
 * buttons route through shareToSystem_WebPage_ShareSDK, and its "more" button routes through
 * shareToSystem. Both of those first show the leave-app prompt on a BaseActivity, and only its
 * second button continues to the matching 001 method.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.caltedex.android.R;
import com.rensabex.JNIMethodCall;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stone.app.ApplicationStone;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class GCShareUtils {
    /**
     * Single shared instance; volatile so the double-checked locking in getInstance publishes a
     * fully built object to other threads.
     */
    private static volatile GCShareUtils mInstance = null;

    /**
     * The constructor keeps nothing from the context, so the instance carries no per-context
     * state.
     */
    public GCShareUtils(Context context) {
    }

    public static GCShareUtils getInstance(Context context) {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check inside the lock stops two racing threads from each creating
        // one. The first caller's context is passed in, and later contexts are ignored.
        if (mInstance == null) {
            synchronized (GCShareUtils.class) {
                if (mInstance == null) {
                    mInstance = new GCShareUtils(context);
                }
            }
        }
        return mInstance;
    }

    /***
     * 分享文件到其它系统应用
     * @param context
     * @param strPathFile
     */
    public static void shareFileToSystemApp(Context context, String strPathFile) {
        try {
            // The MIME type is taken from the file itself, so the chooser only offers apps that
            // accept that type.
            String mimeType = GCFileUtils.getFileMimeTypeFromFile(strPathFile);
            // The Uri comes from GCFileProvider7 against the application context rather than a raw
            // file path. Any failure here, or in any later step, is caught below, and no chooser
            // appears.
            Uri uri = GCFileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(strPathFile));
            //创建分享的Intent
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            File fMediaShare = new File(strPathFile);
            intent.putExtra("Kdescription", fMediaShare.getName());
            intent.setType(mimeType);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 分享文件到其它系统应用
     * @param context
     * @param listPathDrawingFile
     */
    public static void shareFileToSystemApp(Context context, ArrayList<String> listPathDrawingFile) {
        try {
            ArrayList<Uri> fileUris = new ArrayList<Uri>();
            // Each path becomes its own Uri in list order. One failing path aborts the whole share
            // through the catch.
            for (String strDrawing : listPathDrawingFile) {
                Uri uri = GCFileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(strDrawing));
                fileUris.add(uri);
            }
            //创建分享的Intent
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putExtra("Kdescription", "share");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
            // The wildcard type is used because the listed files may be of mixed types.
            intent.setType("*/*");
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareStringToSystemApp(Context context, String strContent) {
        try {
            //创建分享的Intent
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The same text goes both into EXTRA_TEXT and into the "Kdescription" extra, under a
            // wildcard type.
            intent.putExtra(Intent.EXTRA_TEXT, strContent);
            intent.putExtra("Kdescription", strContent);
            intent.setType("*/*");
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享文件到蓝牙
     *
     * @param activity
     * @param listPathDrawingFile
     */
    public void shareToBluetooth(Activity activity, ArrayList<String> listPathDrawingFile) {
        try {
            ArrayList<Uri> fileUris = new ArrayList<Uri>();
            // An empty list makes fileUris.get(0) in the single-file branch throw, and the catch
            // swallows it, so nothing is shown.
            for (String strDrawing : listPathDrawingFile) {
                Uri uri = GCFileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(strDrawing));
                fileUris.add(uri);
            }
            // Two or more files use ACTION_SEND_MULTIPLE with the Uri list. Exactly one uses
            // ACTION_SEND with a single stream. Both are aimed by explicit class name at the
            // system Bluetooth OPP launcher activity.
            if (fileUris.size() > 1) {
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setClassName("com.android.bluetooth",
                        "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
                intent.setType("*/*");
                activity.startActivity(Intent.createChooser(intent, "示例应用分享"));
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("*/*");
                intent.setClassName("com.android.bluetooth",
                        "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
                intent.putExtra(Intent.EXTRA_STREAM, fileUris.get(0));
                activity.startActivity(Intent.createChooser(intent, "示例应用分享"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享文件到邮箱
     *
     * @param activity
     * @param listPathDrawingFile
     */
    public void shareToEmailFile001(Activity activity, ArrayList<String> listPathDrawingFile) {
        try {
            String strMimeType = "*/*";
            ArrayList<Uri> fileUris = new ArrayList<Uri>();
            for (String strDrawing : listPathDrawingFile) {
                // strMimeType is overwritten on every pass, so it ends as the type of the last
                // path's extension. Only the single-file branch uses it.
                strMimeType = GCFileUtils.getFileMimeTypeFromExtension(GCFileUtils.getFileExtensionNoPoint(strDrawing));
                Uri uri = GCFileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(strDrawing));
                fileUris.add(uri);
            }
            // For example, two paths take the multi-send branch with a wildcard type, and one path
            // takes ACTION_SEND.
            boolean boolFileUris = fileUris.size() > 1 ? true : false;
            String strAddress = "mailto:user@mail.example";
            Uri uri = Uri.parse(strAddress);
            Intent intent = new Intent(boolFileUris ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Send from " + activity.getResources().getString(com.tp.adx.R.string.app_name) + "(Android)");

            // 文件
            if (boolFileUris) {
                intent.setType("*/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
            } else {
                // A single entry that is not an existing file is sent as plain text in the body,
                // with the string itself as the text.
                if (GCFileUtils.isFileExist(listPathDrawingFile.get(0))) {
                    intent.setType(strMimeType);
                    intent.putExtra(Intent.EXTRA_STREAM, fileUris.get(0));
                } else {
                    intent.setType("text/plain");//纯文本
                    intent.putExtra(Intent.EXTRA_TEXT, listPathDrawingFile.get(0));
                }
            }
            // The ACTION_SENDTO selector on a mailto Uri makes the system resolve handlers as mail
            // apps, while the attached send intent still carries the subject and streams.
            intent.setSelector(new Intent(Intent.ACTION_SENDTO, uri));
            activity.startActivity(Intent.createChooser(intent, "示例应用分享"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享内容到短信
     *
     * @param activity
     * @param strContent
     */
    public void shareToMessage001(Activity activity, String strContent) {
        try {
            //参数sms_body为短信内容
            Uri smsToUri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", strContent);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 为 true 时以 file:// Uri 分享文件，并放宽 StrictMode 的 VmPolicy
    private boolean boolStrictMode = false;

    /***
     * 分享其它系统应用
     */
    public void shareToSystem(Activity activity, String strPathFileOrContent, String strChooseTitle) {
        ((BaseActivity) activity).showSkipToOtherAppTips(activity, (dialog, which) -> {
            if (which == 1) {
                shareToSystem001(activity, strPathFileOrContent, strChooseTitle);
            }
        });
    }

    /***
     * 分享其它系统应用
     */
    public void shareToSystem001(Activity activity, String strPathFileOrContent, String strChooseTitle) {
        // Null or empty input returns early without starting anything, and this method has no
        // catch, so start failures reach the caller.
        if (TextUtils.isEmpty(strPathFileOrContent)) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The same argument is either a path or plain text. For example, "hello" with no such file
        // becomes text/plain EXTRA_TEXT, while an existing file path becomes a stream with the
        // file's MIME type.
        if (!GCFileUtils.isFileExist(strPathFileOrContent)) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, strPathFileOrContent);
        } else {
            // Only file shares record the contribution entry and the "OPEN_SHARE" analytics event.
            AppSharedPreferences.getInstance().addActivityContributionList(2, 0L);
            JNIMethodCall.setUmengDataAnalysis("OPEN_SHARE");
            String fileMimeType = GCFileUtils.getFileMimeTypeFromFile(strPathFileOrContent);
            // The size buckets are under 20, 20 to 49, and 50 or more MB. For example, 35 falls in
            // the middle bucket and 50 falls in the top one.
            long lFileSizeMB = GCFileUtils.getFileSizeMB(strPathFileOrContent, false);
            if (lFileSizeMB < 20) {
                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Share_Size", "小于20MB");
            } else if (lFileSizeMB >= 20 && lFileSizeMB < 50) {
                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Share_Size", "20MB到50MB");
            } else {
                BaseActivity.setUmengDataAnalysis("Gstarcad_Statistics_Share_Size", "大于50MB");
            }
            if (boolStrictMode) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(strPathFileOrContent)));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, GCFileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(strPathFileOrContent)));
            }
            intent.setType(fileMimeType);
        }
        intent.putExtra("Kdescription", strChooseTitle);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Send from " + activity.getResources().getString(com.tp.adx.R.string.app_name) + "(Android)");
        // setFlags replaces any existing flags with NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, strChooseTitle));
    }

    /***
     * 分享网页第三方平台
     * @param activity
     * @param strShareUrl
     * @param strShareTitle
     */
    public void shareToSystem_WebPage(Activity activity, String strShareUrl, String strShareTitle) {
        try {
            // The popup is a custom BasePopupView that inflates the bottom share layout, slides in
            // from the bottom, and closes on back press or outside touch.
            BasePopupView mXPopup = new XPopup.Builder(activity)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(true)
                    .asCustom(new BasePopupView(activity) {

                        @Override
                        protected int getInnerLayoutId() {
                            return R.layout.dialog_custom_bottom_share;
                        }

                        @Override
                        protected PopupAnimator getPopupAnimator() {
                            return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.TranslateFromBottom);
                        }
                    });
            // Each button dismisses the popup before acting, so the leave-app prompt opened next
            // does not stack on top of it.
            mXPopup.getPopupContentView().findViewById(R.id.textViewShareWechat).setOnClickListener(v -> {
                mXPopup.dismiss();
                shareToSystem_WebPage_ShareSDK(Wechat.NAME, activity, strShareUrl, strShareTitle);
            });
            mXPopup.getPopupContentView().findViewById(R.id.textViewShareWechatMoments).setOnClickListener(v -> {
                mXPopup.dismiss();
                shareToSystem_WebPage_ShareSDK(WechatMoments.NAME, activity, strShareUrl, strShareTitle);
            });
            mXPopup.getPopupContentView().findViewById(R.id.textViewShareQQ).setOnClickListener(v -> {
                mXPopup.dismiss();
                shareToSystem_WebPage_ShareSDK(QQ.NAME, activity, strShareUrl, strShareTitle);
            });
            // "More" passes the URL as content. Since it is not an existing file path,
            // shareToSystem001 sends it as text and uses the title as the chooser title.
            mXPopup.getPopupContentView().findViewById(R.id.textViewShareMore).setOnClickListener(v -> {
                mXPopup.dismiss();
                shareToSystem(activity, strShareUrl, strShareTitle);
            });
            mXPopup.getPopupContentView().findViewById(R.id.buttonShareCancel).setOnClickListener(v -> {
                mXPopup.dismiss();
            });
            mXPopup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 分享网页方法
     * Wechat
     * WechatMoments
     * QQ
     * @param activity
     */
    public void shareToSystem_WebPage_ShareSDK(String strTypeName, Activity activity, String strShareUrl, String strShareTitle) {
        ((BaseActivity) activity).showSkipToOtherAppTips(activity, (dialog, which) -> {
            // Same gate as shareToSystem: only which == 1 continues, and the activity must be a
            // BaseActivity.
            if (which == 1) {
                shareToSystem_WebPage_ShareSDK001(strTypeName, activity, strShareUrl, strShareTitle);
            }
        });
    }

    /***
     * 分享网页方法
     * Wechat
     * WechatMoments
     * QQ
     * @param activity
     */
    public void shareToSystem_WebPage_ShareSDK001(String strTypeName, Activity activity, String strShareUrl, String strShareTitle) {
        // strTypeName is expected to be one of the NAME constants passed from the popup, and
        // platform.getName() is compared against them below.
        Platform platform = ShareSDK.getPlatform(strTypeName);
        Platform.ShareParams param = new Platform.ShareParams();
        // Anything before the first "http" is cut off. For example, "Open: http…" becomes "http…".
        // A string without "http" is kept as is.
        if (strShareUrl.indexOf("http") >= 0) {
            strShareUrl = strShareUrl.substring(strShareUrl.indexOf("http"));
        }
        // An empty or null title falls back to the string resource share_third_party_title.
        param.setTitle(TextUtils.isEmpty(strShareTitle) ? activity.getString(R.string.share_third_party_title) : strShareTitle);
        param.setText(strShareUrl);
        param.setImageUrl("https://pp.myapp.com/ma_icon/0/icon_10129739_1569465166/96");
        // The three platform branches set the same values: the URL as title link and target, with
        // the webpage share type. Any other platform keeps only the title, text and image.
        if ("Wechat".equals(platform.getName())) {
            param.setTitleUrl(strShareUrl); // 标题的超链接
            param.setUrl(strShareUrl);
            param.setShareType(Platform.SHARE_WEBPAGE);
        }
        if ("WechatMoments".equals(platform.getName())) {
            param.setTitleUrl(strShareUrl); // 标题的超链接
            param.setUrl(strShareUrl);
            param.setShareType(Platform.SHARE_WEBPAGE);
        }
        if ("QQ".equals(platform.getName())) {
            param.setTitleUrl(strShareUrl); // 标题的超链接
            param.setUrl(strShareUrl);
            param.setShareType(Platform.SHARE_WEBPAGE);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int arg1) {
                GCLogUtils.d("ShareSDK", "onCancel ---->  分享取消");
            }
            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                GCLogUtils.d("ShareSDK", "onComplete ---->  分享成功");
            }
            @Override
            public void onError(Platform platform, int arg1, Throwable arg2) {
                // The cause is logged with toString, and the check for a missing client app looks
                // at both toString and the message.
                GCLogUtils.d("ShareSDK", "onError ---->  分享失败" + arg2.toString());
                boolean boolClientNotExist = arg2.toString().contains("ClientNotExistException")
                        || (arg2.getMessage() != null && arg2.getMessage().contains("ClientNotExistException"));
                if ("QQ".equals(platform.getName()) && boolClientNotExist) {
                    // The toast is posted with runOnUiThread so it shows on the main thread
                    // whatever thread delivers the callback. Other errors, and WeChat Moments
                    // errors, are only logged.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GCToastUtils.showToastPublic(activity.getString(R.string.app_service_qq_error));
                        }
                    });
                } else if ("Wechat".equals(platform.getName()) && boolClientNotExist) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GCToastUtils.showToastPublic(activity.getString(R.string.app_service_wx_error));
                        }
                    });
                }
            }
        });
        // The result comes back through the listener set above, not from this call.
        platform.share(param);
    }
}
