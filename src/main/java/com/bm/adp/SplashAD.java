/*
 * Loads and shows one splash ad for a placement id, choosing at run time between an in-house image
 * view, a local video player and three third-party splash SDKs (com.qq.e, bytedance openadsdk,
 * Baidu mobads). The constructor defers work to the UI queue. loadAD either shows bids from the
 * response cached under "bid_res" and refreshes that cache, or fetches a fresh response first.
 * solveAD then takes bids one at a time from bid_list, and initAD renders each according to its
 * ext type; every failure path goes through solveNoAD back to solveAD until the list is empty and
 * onNoAD(1000) is sent. Per-bid fields (click, monitor and impression URLs, trackings) and the
 * shared macros object carry data from the chosen bid into the reporting helpers and the click
 * handlers. Countdown timers and the MediaPlayer are torn down through countDestroy and
 * releaseMediaPlayer.
 */
package com.bm.adp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Keep;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.bm.adp.e.Bid;
import com.bm.adp.e.BidExt;
import com.bm.adp.e.BidResponse;
import com.bm.adp.e.SeatBid;
import com.bm.adp.e.Tracking;
import com.bm.adp.e.mc;
import com.bm.adp.listener.AbstractMediaListener;
import com.bm.adp.listener.AbstractSurfaceCallBack;
import com.bm.adp.listener.SplashADListener;
import com.bm.adp.util.b;
import com.bm.adp.util.f;
import com.bm.adp.util.g;
import com.bm.adp.util.j;
import com.bm.adp.util.l;
import com.bm.adp.util.m;
import com.bm.adp.util.n;
import com.bm.adp.util.o;
import com.bm.adp.util.p;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.qq.e.ads.cfg.GDTAD;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SplashAD extends BaseAD {

    /**
     * Read once, when the class loads; a cached splash video is saved directly under this
     * directory, using a name taken from its URL.
     */
    private final static String SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Third-party SDK splash objects are kept in fields and are not read again by this class.
     */
    com.qq.e.ads.splash.SplashAD spa;
    com.baidu.mobads.SplashAd spaBd;
    /**
     * Click URL of the current bid; it is passed to o.a with macros and sent to AppActivity as
     * "extra_ad_url".
     */
    private String cUrls;
    /**
     * Optional; when set through setPendingIntent it is attached to the AppActivity intent on
     * click.
     */
    private PendingIntent mPendingIntent;
    /**
     * Selects the render path in initAD: 101, 103, 104 and 5 have their own branches and every
     * other value uses SplashView. On an image click, 105 goes to b.a instead of AppActivity.
     */
    private int type;
    private String dUrl;
    /**
     * True only when the bids came from the cached response; initAD then skips any bid whose ext
     * storage is "no".
     */
    private boolean local = false;
    /**
     * Request timeout passed to the fetch and to the SDK loaders; the constructor keeps it at no
     * less than 3000.
     */
    private int fetchDelay;
    private ViewGroup adContainer;
    private String pid;
    private String appID, posID;
    private View skipContainer;
    private RelativeLayout adVideoContainer;
    /**
     * Collects raw touch coordinates and, when c_2.a is available, lat/lon; it travels with every
     * URL array sent for clicks, impressions and video progress.
     */
    private mc macros;
    /**
     * Once set, the SplashView and skip-view countdowns no longer fire onADDismissed when they
     * finish or are skipped.
     */
    private boolean ad_clicked = false;
    private Timer timer;
    /**
     * Remaining countdown in milliseconds. The default is 5000; the video path overwrites it with
     * the clip duration, and each timer tick subtracts 1000.
     */
    private int count_time = 5000;
    private TextView tv_time_count_splash;
    private long duration;
    /**
     * Polls playback every 50 ms to detect the video midpoint; it is cancelled by
     * releaseMediaPlayer and surfaceDestroyed.
     */
    private Timer mediaplayer_time;
    /**
     * Ensures the midpoint tracking is sent at most once per video.
     */
    private boolean middle_report;
    private SurfaceView sv;
    private AbstractSurfaceCallBack ac;
    private SurfaceHolder sh;
    private AbstractMediaListener ml;
    private MediaPlayer mp;
    /**
     * Trackings of the current bid. reportStatus looks them up by key, while the video path uses
     * positions 0, 1 and 2 for start, midpoint and end.
     */
    private List<Tracking> tracking_value;
    private SplashView splashView;
    private Activity activity;
    private SplashADListener adListener;
    private Bid bid;
    /**
     * Creative URLs; initSplashView needs at least one, and the video path plays the first.
     */
    private String[] aUrls;
    private SplashView.TimeCountListener timeCountListener;
    private String[] cmUrls;
    /**
     * Queue of bids still to try; solveAD removes from the front, so each bid is attempted at most
     * once.
     */
    private List<Bid> bid_list;
    /**
     * Status keys matched against Tracking keys in reportStatus: requested before an SDK load,
     * success on present, fail before moving to the next bid.
     */
    private static final int STATUS_AD_REQUESTED = 9;
    private static final int STATUS_AD_LOAD_SUCCESS = 10;
    private static final int STATUS_AD_LOAD_FAIL = 11;

    /**
     * The convenience constructors pass null for skipContainer and/or 0 for fetchDelay, which the
     * main constructor raises to 3000.
     */
    public SplashAD(Activity activity, final ViewGroup adContainer, final String pid, SplashADListener listener) {
        this(activity, adContainer, null, pid, listener, 0);
    }

    public SplashAD(Activity activity, final ViewGroup adContainer, final View skipContainer, final String pid, SplashADListener listener) {
        this(activity, adContainer, skipContainer, pid, listener, 0);
    }

    public SplashAD(final Activity activity, ViewGroup adContainer, String pid, final SplashADListener listener, int fetchDelay) {
        this(activity, adContainer, null, pid, listener, fetchDelay);
    }

    /**
     * Stores the arguments and posts loading to adContainer, so loadAD runs later on the UI thread
     * rather than inside the constructor. Without permission, only onADLoadFail(2005) is sent.
     */
    public SplashAD(final Activity activity, ViewGroup adContainer, View skipContainer, final String pid, final SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.pid = pid;
        // Example: 0 becomes 3000, 3000 stays 3000 and 5000 stays 5000.
        this.fetchDelay = fetchDelay > 3000 ? fetchDelay : 3000;
        this.adListener = listener;
        this.skipContainer = skipContainer;
        macros = new mc();
        // Full-size holder for the video SurfaceView and the default countdown label; it is added
        // to adContainer only in the video path.
        adVideoContainer = new RelativeLayout(activity);
        adVideoContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer.post(new Runnable() {
            public void run() {
                if (hasPermission(activity)) {
                    loadAD();
                } else {
                    if (listener != null)
                        listener.onADLoadFail(2005);
                }
            }
        });
    }

    /**
     * Builds the in-house SplashView and wires click, touch and countdown handling; it must run
     * before showAD, because showAD uses splashView.
     */
    private void initViews() {
        splashView = new SplashView(activity, p.a(activity, adContainer), skipContainer);
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before anything else so that a countdown ending after the click does not
                // also report a dismiss.
                ad_clicked = true;
                if (null != adListener)
                    adListener.onADClicked();
                // When c_2.a is non-null, its lat and lon are copied into macros before the click
                // URLs are handled.
                if (c_2.a != null) {
                    macros.setLat(c_2.a.getLat());
                    macros.setLon(c_2.a.getLon());
                }
                o.a(cUrls, macros);
                reportClick();
                // For type 105, b.a is called only when dUrl, appID and posID are all non-empty;
                // otherwise nothing is opened. All other types open AppActivity with the click
                // URL.
                if (type == 105) {
                    if (!TextUtils.isEmpty(dUrl) && !TextUtils.isEmpty(appID) && !TextUtils.isEmpty(posID))
                        b.a(activity, appID, posID, dUrl);
                } else {
                    Intent intent = new Intent(activity, AppActivity.class);
                    intent.setAction("action.ad.splash");
                    intent.putExtra("extra_ad_url", cUrls);
                    if (null != mPendingIntent)
                        intent.putExtra("notification_pending_intent", mPendingIntent);
                    activity.startActivity(intent);
                }
            }
        });
        // Records the raw screen coordinates of press and release into macros for click reporting.
        // Returning false leaves the event unconsumed, so the click listener still fires.
        splashView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        macros.setDown_x(motionEvent.getRawX());
                        macros.setDown_y(motionEvent.getRawY());
                        break;
                    case MotionEvent.ACTION_UP:
                        macros.setUp_x(motionEvent.getRawX());
                        macros.setUp_y(motionEvent.getRawY());
                        break;
                }
                return false;
            }
        });
        // Both the natural end of the countdown and a tap on its label dismiss, unless the ad was
        // clicked.
        splashView.setTimeCountListener(new SplashView.TimeCountListener() {
            @Override
            public void onTimeCountFinish() {
                if (null != adListener && !ad_clicked) {
                    adListener.onADDismissed();
                }
            }

            @Override
            public void onTimeCount(long total) {
                if (null != adListener)
                    adListener.onADTick(total);
            }

            @Override
            public void onTimeClick() {
                if (null != adListener && !ad_clicked) {
                    adListener.onADDismissed();
                }
            }
        });
    }

    /**
     * Example: a cached response whose reqmode is "local" and that has a seat bid sets local,
     * shows its bids at once through solveAD, then calls requestAD(false) only to refresh the
     * cache. Any other cache state calls requestAD(true). Any exception thrown here, including
     * JSON parse errors or errors raised synchronously by solveAD, becomes onNoAD(1000).
     */
    private void loadAD() {
        try {
            String bid_json = l.a(activity).b("bid_res", "");
            BidResponse bidResponse = !TextUtils.isEmpty(bid_json) ? BidResponse.parse(new JSONObject(bid_json)) : null;
            SeatBid seatBid = null;
            String reqmode = null;
            // Only the first seat bid is ever used.
            if (null != bidResponse && bidResponse.getSeatbid().size() > 0) {
                seatBid = bidResponse.getSeatbid().get(0);
                reqmode = bidResponse.getReqmode();
            }
            if (null != seatBid && !TextUtils.isEmpty(reqmode) && reqmode.equals("local")) {
                local = true;
                bid_list = seatBid.getBid();
                solveAD();
                //show local ad immediately
                requestAD(false);
            } else {
                requestAD(true);
            }
        } catch (Exception e) {
            //开屏广告加载因解析失败也认为是无AD状态
            if (null != adListener)
                adListener.onNoAD(1000);
        }
    }

    /**
     * first_request decides whether the response drives display and listener callbacks; with
     * false, a successful response only rewrites the "bid_res" entry that loadAD reads on the next
     * launch.
     */
    private void requestAD(final boolean first_request) {
        if (hasPermission(activity))
            com.bm.adp.b.b.a(activity, pid, new com.bm.adp.b.b.a<BidResponse>() {
                @Override
                public void a(BidResponse bidResponse) {
                    List<SeatBid> list = bidResponse.getSeatbid();
                    if (list != null && list.size() > 0) {
                        SeatBid seat = list.get(0);
                        // The response is written back whenever it has at least one seat bid,
                        // before the first-request check, so the background refresh also updates
                        // it.
                        l.a(activity).a("bid_res", f.a(bidResponse).toString());
                        if (first_request) {
                            bid_list = seat.getBid();
                            solveAD();
                        }
                    } else {
                        // An empty or null seat bid list counts as no ad, but only the first
                        // request reports it.
                        if (null != adListener && first_request)
                            adListener.onNoAD(1000);
                    }
                }

                @Override
                public void a(int errorCode) {
                    g.b((Object) "SplashAD load error!");
                    if (null != adListener && first_request) {
                        // Error code 1000 is reported as no ad; every other code is reported as a
                        // load failure.
                        if (errorCode == 1000) {
                            adListener.onNoAD(errorCode);
                        } else {
                            adListener.onADLoadFail(errorCode);
                        }
                    }
                }
            }, fetchDelay, secret);

        else {
            if (null != adListener && first_request)
                adListener.onADLoadFail(2005);
            g.b((Object) "权限不足！");
        }
    }

    /**
     * bd is true for the Baidu and com.qq.e paths and false for bytedance, video and image. The
     * success tracking of the current bid is sent each time this runs.
     */
    private void onPresent(boolean bd) {
        if (null != adListener)
            adListener.onADPresent(bd);
        reportStatus(STATUS_AD_LOAD_SUCCESS);
    }

    /**
     * Called with the bid's murl array as soon as the bid is chosen, before its creative loads, so
     * a bid that later fails has already sent these URLs.
     */
    private void onExposured(String[] impressions) {
        if (impressions.length > 0) {
            com.bm.adp.b.b.a(impressions, macros);
        }
    }

    /**
     * Runs while tracking_value still belongs to the failed bid, so the fail status goes to that
     * bid's trackings before initAD replaces them with the next bid's.
     */
    private void solveNoAD() {
        reportStatus(STATUS_AD_LOAD_FAIL);
        solveAD();
    }

    /**
     * Example: with three bids, up to three initAD attempts are made; when a fourth call finds the
     * list empty, onNoAD(1000) is sent.
     */
    private void solveAD() {
        if (bid_list.size() > 0) {
            Bid ad_bid = bid_list.remove(0);
            initAD(ad_bid);
        } else {
            if (null != adListener)
                adListener.onNoAD(1000);
        }
    }

    /**
     * Copies the bid's ext fields into the shared per-bid fields, fires impressions and dispatches
     * on type. A null ext, or a missing SDK class, id or URL, moves on to the next bid without a
     * fail status.
     */
    private void initAD(Bid bid) {
        BidExt bidExt = bid.getExt();
        if (null != bidExt) {
            // Cached bids marked storage "no" are skipped silently, before any of their fields are
            // copied or impressions sent.
            if (local && !TextUtils.isEmpty(bidExt.getStorage()) && bidExt.getStorage().equals("no")) {
                solveAD();
                return;
            }
            cUrls = bidExt.getCurl();
            cmUrls = bidExt.getCmurl();
            aUrls = bidExt.getAurl();
            dUrl = bidExt.getDurl();
            type = bidExt.getType();
            appID = bidExt.getAppid();
            posID = bidExt.getPosid();
            String[] murls = bidExt.getMurl();
            tracking_value = bidExt.getTrackings();
            onExposured(murls);
            this.bid = bid;
            // The GDTAD static names are filled from the bid only when m.a accepts both field
            // names, at least one static is empty and the bid provides both values; names already
            // set are kept.
            if (type == 101) {
                if (!m.a("com.qq.e.ads.splash.SplashAD")) {
                    g.b((Object) "without class com.qq.e.ads.splash.SplashAD");
                    solveAD();
                } else {
                    String app_name = bidExt.getAppName();
                    String pkg_name = bidExt.getPkgName();
                    if (m.a("com.qq.e.ads.cfg.GDTAD", "APP_NAME")
                            && m.a("com.qq.e.ads.cfg.GDTAD", "PKG_NAME"))
                        if ((TextUtils.isEmpty(GDTAD.APP_NAME) || TextUtils.isEmpty(GDTAD.PKG_NAME))
                                && !TextUtils.isEmpty(app_name) && !TextUtils.isEmpty(pkg_name)) {
                            GDTAD.APP_NAME = app_name;
                            GDTAD.PKG_NAME = pkg_name;
                        }
                    if (!TextUtils.isEmpty(appID) && !TextUtils.isEmpty(posID))
                        initSplashG(bidExt, appID, posID);
                    else
                        solveAD();

                }
            } else if (type == 103) {
                // Hidden before the class check, so the skip view stays hidden even if this bid
                // falls through to the next one; initSplashG makes it visible again if a later bid
                // uses that path.
                hideSkipContainer();
                if (!m.a("com.bytedance.sdk.openadsdk.TTSplashAd")) {
                    g.b((Object) "without class com.bytedance.sdk.openadsdk.TTSplashAd");
                    solveAD();
                } else {
                    String app_name = bidExt.getAppName();
                    if (!TextUtils.isEmpty(appID) && !TextUtils.isEmpty(posID) && !TextUtils.isEmpty(app_name))
                        initSplashJ(appID, posID, app_name);
                    else
                        solveAD();
                }
            } else if (type == 104) {
                if (!m.a("com.baidu.mobads.SplashAd")) {
                    g.b((Object) "without class com.baidu.mobads.SplashAd");
                    solveAD();
                } else {
                    if (!TextUtils.isEmpty(appID) && !TextUtils.isEmpty(posID))
                        initSplashB(posID, appID);
                    else
                        solveAD();
                }
            } else if (type == 5) {
                // Video bids play the first creative URL on the UI thread; with no URL, the next
                // bid is tried.
                if (aUrls != null && aUrls.length > 0) {
                    final String url = aUrls[0];
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initSplahVideo(url);
                        }
                    });
                } else {
                    solveAD();
                }
            } else {
                // All remaining types, 105 included, render through SplashView.
                initSplashView(bidExt);
            }
        } else {
            solveAD();
        }
    }

    /**
     * Visibility changes are posted to the UI thread, because initAD can run on the fetch
     * callback's thread.
     */
    private void hideSkipContainer() {
        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != skipContainer)
                        skipContainer.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Reports the requested status and sets the app sid, then creates the Baidu splash on the UI
     * thread with a 50 MB video cache. On present it starts this class's own countdown; a load
     * failure moves on to the next bid only when a listener is set.
     */
    private void initSplashB(final String posId, final String appId) {
        reportStatus(STATUS_AD_REQUESTED);
        com.baidu.mobads.AdView.setAppSid(activity, appId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SplashAd.setMaxVideoCacheCapacityMb(50);
                spaBd = new SplashAd(activity, adContainer, new SplashAdListener() {

                    @Override
                    public void onAdPresent() {
                        onPresent(true);
                        // initTimeCount is posted to the UI thread, where it builds the label or
                        // binds the caller's skip view.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initTimeCount(activity);
                            }
                        });
                    }

                    @Override
                    public void onAdDismissed() {
                        if (null != adListener)
                            adListener.onADDismissed();
                    }

                    @Override
                    public void onAdFailed(String s) {
                        if (null != adListener)
                            solveNoAD();
                    }

                    @Override
                    public void onAdClick() {
                        // Marks the click so that the skip-view countdown does not also dismiss.
                        ad_clicked = true;
                        reportClick();
                        if (null != adListener)
                            adListener.onADClicked();
                    }
                }, posId);
            }
        });

    }

    /**
     * Reports the requested status, then on the UI thread makes the caller's skip view visible and
     * hands it, the container, the ids and fetchDelay to the com.qq.e splash. Its callbacks are
     * forwarded to adListener, and no-ad goes to solveNoAD.
     */
    private void initSplashG(final BidExt bidExt, final String appId, final String posId) {
        reportStatus(STATUS_AD_REQUESTED);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != skipContainer)
                    skipContainer.setVisibility(View.VISIBLE);
                spa = new com.qq.e.ads.splash.SplashAD(activity, adContainer, skipContainer, appId, posId, new com.qq.e.ads.splash.SplashADListener() {
                    @Override
                    public void onADDismissed() {
                        if (null != adListener)
                            adListener.onADDismissed();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        g.b((Object) adError.getErrorMsg());
                        solveNoAD();

                    }

                    @Override
                    public void onADPresent() {
                        onPresent(true);
                    }

                    @Override
                    public void onADClicked() {
                        reportClick();
                        if (null != adListener)
                            adListener.onADClicked();
                    }

                    @Override
                    public void onADTick(long l) {
                        if (null != adListener)
                            adListener.onADTick(l);
                    }

                    @Override
                    @Keep
                    public void onADExposure() {
                        if (null != adListener)
                            adListener.onADExposure();
                    }

                }, fetchDelay);

            }
        });
    }

    /**
     * Initialises the bytedance SDK with the bid's app id and name on every call, then loads a
     * 1080x1920 splash with fetchDelay as the timeout. Error, timeout and a null ad each fall
     * through to the next bid.
     */
    private void initSplashJ(final String appId, final String posId, final String appName) {
        reportStatus(STATUS_AD_REQUESTED);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdSdk.init(activity, new TTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(false)
                        .appName(appName)
                        .debug(true)
                        .directDownloadNetworkType(4, 5, 3)
                        .supportMultiProcess(false)
                        .build());

                TTAdNative.SplashAdListener splashAdListener = new TTAdNative.SplashAdListener() {
                    @Override
                    @MainThread
                    public void onError(int i, String s) {
                        solveNoAD();

                    }

                    @Override
                    @MainThread
                    public void onTimeout() {
                        solveNoAD();
                    }

                    @Override
                    @MainThread
                    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                        if (ttSplashAd == null) {
                            solveNoAD();
                            return;
                        }
                        View view = ttSplashAd.getSplashView();
                        // Clears the container first, so the loaded splash view is its only child.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                reportClick();
                                if (null != adListener)
                                    adListener.onADClicked();

                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                // Showing counts as presentation; skip and time-over both end the
                                // splash through onADDismissed.
                                onPresent(false);
                            }

                            @Override
                            public void onAdSkip() {
                                if (null != adListener)
                                    adListener.onADDismissed();
                            }

                            @Override
                            public void onAdTimeOver() {
                                if (null != adListener)
                                    adListener.onADDismissed();
                            }
                        });
                    }
                };
                TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
                mTTAdNative.loadSplashAd(new AdSlot.Builder()
                        .setCodeId(posId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .build(), splashAdListener, fetchDelay);

            }

        });

    }

    /**
     * Sends every URL of the first Tracking whose key equals trackingKey. Example: with trackings
     * keyed 9 and 10, reportStatus(10) fires the second one's URLs; with no match, or no
     * trackings, nothing is sent.
     */
    private void reportStatus(int trackingKey) {
        Tracking target = null;
        if (tracking_value != null && tracking_value.size() > 0)
            for (Tracking tracking : tracking_value)
                if (tracking.getTracking_key() == trackingKey) {
                    target = tracking;
                    break;
                }
        if (target != null) {
            String[] trackingUrls = target.getTracking_value();
            // 如果监测地址非空
            if (trackingUrls.length > 0) {
                // 发送监测请求
                for (String trackingUrl : trackingUrls)
                    com.bm.adp.b.b.a(trackingUrl);
            }
        }

    }

    /**
     * Sends the click monitor URLs with the current macros; this is shared by every click path.
     */
    private void reportClick() {
        if (null != cmUrls && cmUrls.length > 0) {
            com.bm.adp.b.b.a(cmUrls, macros);
        }
    }

    /**
     * An image ad needs at least one creative URL and a click URL; otherwise it is treated as a
     * failed bid. The views are then built and shown on the UI thread, in that order.
     */
    private void initSplashView(BidExt attr) {
        if ((null == attr.getAurl() || attr.getAurl().length == 0) || null == cUrls) {
            solveNoAD();
        } else {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    initViews();
                    showAD(adListener);
                }
            });
        }
    }

    /**
     * Plays a video from the cache directory if it is already stored there; otherwise it starts a
     * download and dismisses at once. Example: a URL ending in "/v/a.mp4" gives fileName "/a.mp4"
     * (the slash is kept) and path SAVE_PATH + "//a.mp4".
     */
    private void initSplahVideo(final String aurl) {
        String url = aurl;
        String fileName;
        if (url != null && !TextUtils.isEmpty(url)) {
            fileName = url.substring(url.lastIndexOf("/"));
            g.a("KG_SDK_TAG", "fileName=" + fileName);
            if (!TextUtils.isEmpty(fileName)) {
                final String videoLoaclPath = SAVE_PATH + "/" + fileName;
                File video = new File(videoLoaclPath);
                g.a("KG_SDK_TAG", "video info " + video.getAbsolutePath());
                if (!video.exists()) {
                    // download the video for a later launch and skip the splash this time
                    a_2 task = new a_2(new Runnable() {
                        @Override
                        public void run() {
                            j.a(aurl, new File(videoLoaclPath), null, 1);
                        }
                    });
                    task.d();

                    // On a cache miss no status, present or countdown is reported; the caller sees
                    // only the dismiss.
                    if (adListener != null)
                        adListener.onADDismissed();
                    return;
                } else {
                    // The player is given the local file path in place of the remote URL.
                    url = videoLoaclPath;
                }
            }
        }

        try {
            sv = new SurfaceView(activity);
            sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            sv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike the image path, a video click dismisses at the same time and always
                    // opens AppActivity, whatever the bid type.
                    ad_clicked = true;
                    if (adListener != null) {
                        adListener.onADClicked();
                        adListener.onADDismissed();
                    }
                    if (c_2.a != null) {
                        macros.setLat(c_2.a.getLat());
                        macros.setLon(c_2.a.getLon());
                    }
                    o.a(cUrls, macros);
                    reportClick();
                    Intent intent = new Intent(activity, AppActivity.class);
                    intent.setAction("action.ad.splash");
                    intent.putExtra("extra_ad_url", cUrls);
                    if (null != mPendingIntent)
                        intent.putExtra("notification_pending_intent", mPendingIntent);
                    activity.startActivity(intent);
                }
            });
            sh = sv.getHolder();

            // mp is assigned further down in this block, before sv is added to the container, so
            // it exists by the time the surface is created and preparation can start.
            ac = new AbstractSurfaceCallBack() {
                @Override
                public void surfaceCreated(SurfaceHolder arg0) {
                    if (mp != null && !mp.isPlaying()) {
                        mp.prepareAsync();
                        mp.setDisplay(arg0);
                    }
                }

                // Stopping also clears mp, so the midpoint timer and later releases see no player.
                @Override
                public void surfaceDestroyed(SurfaceHolder arg0) {
                    if (mp != null && mp.isPlaying()) {
                        mp.pause();
                        mp.stop();
                        mp = null;
                    }
                    if (mediaplayer_time != null) {
                        mediaplayer_time.purge();
                        mediaplayer_time.cancel();
                    }
                }
            };
            sh.addCallback(ac);
            mp = new MediaPlayer();
            mp.setDataSource(activity, Uri.parse(url));

            ml = new AbstractMediaListener() {

                // The countdown is rescaled to the clip length before it starts. Example: an 8000
                // ms video sets count_time to 8000, so the default label counts from 8. The first
                // tracking entry is sent as the start report.
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    duration = SplashAD.this.mp.getDuration();
                    count_time = (int) duration;
                    initTimeCount(activity);
                    onPresent(false);
                    if (tracking_value != null && tracking_value.size() >= 1) {
                        com.bm.adp.b.b.a(tracking_value.get(0).getTracking_value(), macros);
                        g.a((Object) "start report");
                    }
                }

                // Releases the player and dismisses; the third tracking entry, if present, is sent
                // as the end report.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    super.onCompletion(mp);
                    releaseMediaPlayer();
                    if (adListener != null) {
                        adListener.onADDismissed();
                    }
                    if (tracking_value != null && tracking_value.size() >= 3) {
                        com.bm.adp.b.b.a(tracking_value.get(2).getTracking_value(), macros);
                        g.a((Object) "end report");
                    }
                }

                // Any playback error dismisses, and the return value is left to the base listener.
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (null != adListener) {
                        adListener.onADDismissed();
                    }
                    return super.onError(mp, what, extra);
                }

            };

            mediaplayer_time = new Timer();
            mediaplayer_time.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The field is copied into a local so that a null assigned on another thread
                    // between the check and the call is not dereferenced; a player in a state that
                    // rejects the position query simply skips that tick.
                    MediaPlayer player = mp;
                    if (player == null) {
                        return;
                    }
                    long current;
                    try {
                        current = player.getCurrentPosition();
                    } catch (IllegalStateException e) {
                        return;
                    }
                    // Example: with duration 8000, the midpoint report fires on the first poll at
                    // or after 4000 ms. While duration is still 0, before onPrepared, no report is
                    // made.
                    if (duration != 0 && current >= (duration / 2) && !middle_report) {
                        if (tracking_value != null && tracking_value.size() >= 2) {
                            com.bm.adp.b.b.a(tracking_value.get(1).getTracking_value(), macros);
                            middle_report = true;
                            g.a((Object) "mid report");
                        }
                    }
                }
            }, 0, 50);

            // One listener object handles all six player callbacks.
            mp.setOnCompletionListener(ml);
            mp.setOnInfoListener(ml);
            mp.setOnErrorListener(ml);
            mp.setOnSeekCompleteListener(ml);
            mp.setOnPreparedListener(ml);
            mp.setOnVideoSizeChangedListener(ml);
            // Attaching the SurfaceView to the window triggers surfaceCreated, which starts
            // preparation.
            adVideoContainer.addView(sv);
            adContainer.addView(adVideoContainer);
        } catch (IOException e) {
            e.printStackTrace();
            releaseMediaPlayer();
            if (adListener != null)
                adListener.onADDismissed();
        } catch (Exception e) {
            e.printStackTrace();
            releaseMediaPlayer();
            if (adListener != null)
                adListener.onADDismissed();
        }
    }

    /**
     * A new Timer is created on each call. With no caller skip view a default label is built;
     * otherwise the caller's view drives the countdown.
     */
    private void initTimeCount(Context context) {
        timer = new Timer();
        if (skipContainer == null)
            initCountViewDefault(context);
        else
            initUserSkip(context);
    }

    /**
     * The dismissed flag stops a skip tap and the timer's end from both dismissing. Example with
     * 5000: ticks report 4000, 3000, 2000, 1000 and 0, and the next tick calls countDestroy, which
     * ends in onTimeCountFinish.
     */
    private void initUserSkip(Context context) {
        timeCountListener = new SplashView.TimeCountListener() {
            private boolean dismissed;

            @Override
            public void onTimeCountFinish() {
                if (null != adListener && !ad_clicked && !dismissed) {
                    dismissed = true;
                    adListener.onADDismissed();
                }
            }

            @Override
            public void onTimeCount(long total) {
                if (null != adListener)
                    adListener.onADTick(total);
            }

            @Override
            public void onTimeClick() {
                if (null != adListener && !ad_clicked && !dismissed) {
                    dismissed = true;
                    adListener.onADDismissed();
                }
            }
        };
        // A skip tap dismisses through onTimeClick first; countDestroy then calls
        // onTimeCountFinish, which finds dismissed already set.
        skipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeCountListener != null)
                    timeCountListener.onTimeClick();
                countDestroy();
            }
        });

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each tick is posted to the skip view, so count_time is read and changed on the
                // UI thread.
                skipContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (count_time > 0) {
                            count_time = count_time - 1000;
                            timeCountListener.onTimeCount(count_time);
                        } else {
                            countDestroy();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Builds a "跳过" label in adVideoContainer, 200 px in from the right edge and 20 px from the
     * top (on a 1080 px wide screen, leftMargin is 880). It stays hidden until the first tick.
     */
    private void initCountViewDefault(Context context) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = w - 200;
        layoutParams.topMargin = 20;
        tv_time_count_splash = new TextView(context);
        tv_time_count_splash.setPadding(p.a(context, 10f), p.a(context, 5f), p.a(context, 10f), p.a(context, 5f));
        tv_time_count_splash.setLayoutParams(layoutParams);
        tv_time_count_splash.setGravity(Gravity.CENTER);
        tv_time_count_splash.setTextColor(Color.WHITE);
        tv_time_count_splash.setBackgroundResource(n.c(context, "ad_max_count_corner_bg_white"));
        tv_time_count_splash.setEllipsize(TextUtils.TruncateAt.END);
        tv_time_count_splash.setVisibility(View.GONE);
        tv_time_count_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label dismisses directly and then stops the countdown.
                if (adListener != null)
                    adListener.onADDismissed();
                countDestroy();
            }
        });
        adVideoContainer.addView(tv_time_count_splash);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tv_time_count_splash.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example with 5000: the label shows 5, 4, 3, 2, 1 and 0; at -1000
                        // countDestroy runs. Because timeCountListener is set only by
                        // initUserSkip, this path's natural end only hides the label.
                        if (count_time >= 0) {
                            tv_time_count_splash.setVisibility(View.VISIBLE);
                            tv_time_count_splash.setText((count_time / 1000) + "  " + "跳过");
                            count_time = count_time - 1000;
                        } else {
                            countDestroy();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Public teardown: releases the player, cancels and nulls the timer, hides the default label
     * and then notifies the skip-view listener. Repeated calls find the timer already null.
     */
    public void countDestroy() {
        g.a((Object) "TIME_COUNT_FINISH");
        releaseMediaPlayer();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (tv_time_count_splash != null)
            tv_time_count_splash.setVisibility(View.GONE);
        if (timeCountListener != null)
            timeCountListener.onTimeCountFinish();
    }

    /**
     * Stops the player if it is playing, then releases it and clears mp. A second call finds mp
     * null and only cancels the midpoint timer again.
     */
    private void releaseMediaPlayer() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.pause();
                mp.stop();
            }
            mp.release();
            mp = null;
        }
        if (mediaplayer_time != null) {
            mediaplayer_time.purge();
            mediaplayer_time.cancel();
        }
    }

    /**
     * Hands the current bid, container, fetchDelay and a prepare listener to splashView.
     * Preparation failure goes to solveNoAD, and success reports presentation with bd false.
     */
    public void showAD(SplashADListener listener) {
        splashView.a(bid, adContainer, new SplashView.SplashPrepareListener() {
            @Override
            public void onADLoadFail() {
                solveNoAD();
            }

            @Override
            public void onADPrepared() {
                onPresent(false);
            }
        }, fetchDelay);
    }

    /**
     * Must be set before the user clicks for it to reach AppActivity.
     */
    public void setPendingIntent(PendingIntent pendingIntent) {
        mPendingIntent = pendingIntent;
    }

}
