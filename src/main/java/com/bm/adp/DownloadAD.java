/*
 * Loads download-type ads for a placement id and reports their lifecycle. loadAD requests a bid
 * through b.a, hands each returned DownloadItem to SdkContext.dm and passes the list to the
 * DownloadAdListener, while a throttled background thread runs the expiry check. The static
 * methods look an item up in SdkContext.dm by its onlyID: onExposured fires impression URLs and
 * records touch positions, getDownloadInfo fires click URLs and resolves the download link on a
 * worker thread, and reportDownloadStatus advances the item's status and fires the matching
 * tracking URLs. The click and link requests send the item's mc, which onExposured replaces with a
 * fresh one.
 */
package com.bm.adp;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bm.adp.b.b;
import com.bm.adp.e.BidResponse;
import com.bm.adp.e.Tracking;
import com.bm.adp.e.mc;
import com.bm.adp.listener.DownloadAdListener;
import com.bm.adp.listener.DownloadInfoListener;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DownloadAD extends BaseAD {
    /**
     * Static constant that hides the instance TAG field inherited from BaseAD.
     */
    private static final String TAG = "DownloadAD";
    private Context context;
    private String pid;
    private DownloadAdListener adListener;
    /**
     * Cleared while an expiry-check thread is pending, so repeated loadAD calls start at most one
     * such thread at a time.
     */
    private boolean goCheckExpire = true;
    private PendingIntent mPendingIntent;
    /**
     * One hour in milliseconds; reportDownloadStatus and DownloadItem use the same 3600000 literal
     * for expiry.
     */
    public static final long EXPIRE_INVERVAL = 3600000L;
    /**
     * Items of this type keep their expiry on status reports and take the direct-link path in
     * getDownloadInfo.
     */
    public static final int TYPE_PEAR_APK = 2;

    public DownloadAD(Context context, String pid, DownloadAdListener listener, PendingIntent pIntent) {
        this.context = context;
        this.pid = pid;
        this.adListener = listener;
        this.mPendingIntent = pIntent;
    }

    public DownloadAD(Context context, String pid, DownloadAdListener listener) {
        this(context, pid, listener, (PendingIntent)null);
    }

    /**
     * Without every required permission the listener gets onADLoadFail(2005) and no request is
     * sent.
     */
    public void loadAD() {
        if(hasPermission(this.context)) {
            b.a(this.context, this.pid, new b.a<BidResponse>() {
                public void a(BidResponse t) {
                    List<DownloadItem> items = t.getDownloadItems();
                    // Items are stored in SdkContext.dm only when a listener exists; a null or
                    // empty list reports onNoAD(1000) instead.
                    if(items != null && items.size() > 0 && DownloadAD.this.adListener != null) {
                        Iterator iterator = items.iterator();

                        while(iterator.hasNext()) {
                            DownloadItem item = (DownloadItem)iterator.next();
                            SdkContext.dm.a(item);
                        }

                        DownloadAD.this.adListener.onADLoaded(items);
                    } else if(DownloadAD.this.adListener != null) {
                        DownloadAD.this.adListener.onNoAD(1000);
                    }

                }

                public void a(int code) {
                    if(DownloadAD.this.adListener != null) {
                        // Code 1000 goes to onNoAD, the same code the empty-response branch uses;
                        // every other code is reported as a load failure.
                        if(code == 1000) {
                            DownloadAD.this.adListener.onNoAD(code);
                        } else {
                            DownloadAD.this.adListener.onADLoadFail(code);
                        }
                    }

                }
            }, 0L, this.secret);
            // The flag is cleared on the calling thread before the thread starts, so a second
            // loadAD during the 5-second sleep skips scheduling.
            if(this.goCheckExpire) {
                this.goCheckExpire = false;
                // Delayed check for expired items, at most one at a time
                (new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(5000L);
                            SdkContext.dm.a();
                        } catch (Exception ex) {
                            com.bm.adp.util.b.a(ex, Integer.valueOf(100), new Object[0]);
                        }

                        // Placed after the try/catch, so a check that throws still lets the next
                        // loadAD schedule another one.
                        DownloadAD.this.goCheckExpire = true;
                    }
                })).start();
            }
        } else {
            if(this.adListener != null) {
                this.adListener.onADLoadFail(2005);
            }

            com.bm.adp.util.b.b(510, new Object[0]);
        }

    }

    public void setPendingIntent(PendingIntent mPendingIntent) {
        this.mPendingIntent = mPendingIntent;
    }

    /**
     * Status only moves forward: with the item at 2, a report of 1 or 2 is ignored while 3 is
     * applied. An unknown onlyID does nothing, and any exception is logged and swallowed.
     */
    public static void reportDownloadStatus(String onlyID, int status) {
        try {
            DownloadItem item = SdkContext.dm.a(onlyID);
            if(item != null && status > item.getStatus()) {
                item.setStatus(status);
                // Non-type-2 items get their expiry reset to one hour after this report, e.g. a
                // report at time T gives T + 3600000.
                if(item.getType() != 2) {
                    item.setExpireTime(System.currentTimeMillis() + 3600000L);
                }

                // Statuses 1 to 3 resubmit the item to SdkContext.dm; 4 or any other value skips
                // that call but still reaches the tracking step.
                switch(status) {
                    case 1:
                        SdkContext.dm.a(item);
                        break;
                    case 2:
                        SdkContext.dm.a(item);
                        break;
                    case 3:
                        SdkContext.dm.a(item);
                        break;
                    case 4:
                }

                Tracking target = null;
                List trackings = item.getTrackings();
                if(trackings == null) {
                    return;
                }

                Iterator iterator = trackings.iterator();

                while(iterator.hasNext()) {
                    Tracking t = (Tracking)iterator.next();
                    // Only the first Tracking whose key equals the new status is used.
                    if(t.getTracking_key() == status) {
                        target = t;
                        break;
                    }
                }

                if(target != null) {
                    String[] trackingValue = target.getTracking_value();
                    if(trackingValue.length > 0) {
                        // The clickID stored on the item by getGDTAd is sent along with the
                        // tracking URLs.
                        b.a(trackingValue, item.getClickID());
                    }
                }
            }
        } catch (Exception ex) {
            com.bm.adp.util.b.a(ex, Integer.valueOf(100), new Object[0]);
        }

    }

    /**
     * An unknown onlyID reports onFailed synchronously on the caller's thread; otherwise click
     * URLs fire at once and the link is resolved on a new thread, so onSuccess or onFailed arrives
     * off the caller's thread.
     */
    public static void getDownloadInfo(String onlyID, final DownloadInfoListener infoListener) {
        final DownloadItem item = SdkContext.dm.a(onlyID);
        if(item == null) {
            com.bm.adp.util.b.b(539, new Object[0]);
            if(infoListener != null) {
                infoListener.onFailed();
            }
        } else {
            handleClick(item);
            (new Thread(new Runnable() {
                public void run() {
                    try {
                        // Type-2 items already carry their download URL; SdkContext.dm.a(item)
                        // must also return true before onSuccess is called.
                        if(item.getType() == 2) {
                            if(infoListener != null && !TextUtils.isEmpty(item.getDUrl()) && SdkContext.dm.a(item)) {
                                infoListener.onSuccess(item.getDUrl());
                            } else if(infoListener != null) {
                                infoListener.onFailed();
                            }
                        } else {
                            DownloadAD.getGDTAd(item, infoListener);
                        }
                    } catch (Exception ex) {
                        if(infoListener != null) {
                            infoListener.onFailed();
                        }

                        com.bm.adp.util.b.a(ex, Integer.valueOf(100), new Object[0]);
                    }

                }
            })).start();
        }

    }

    /**
     * Requests the click response for dUrl and stores the returned clickid and dstlink on the
     * item; success needs both to be non-empty and SdkContext.dm.a(item) to return true.
     */
    private static void getGDTAd(DownloadItem item, DownloadInfoListener infoListener) throws Exception {
        String clickId = null;
        String dstLink = null;
        String durl = item.getDUrl();
        if(TextUtils.isEmpty(durl)) {
            if(infoListener != null) {
                infoListener.onFailed();
            }
            return;
        } else {
            // Sets the acttype parameter: "a=1&acttype=&b=2" becomes "a=1&acttype=1&b=2", while a
            // URL with no "acttype=" is left unchanged.
            if(!durl.contains("acttype=1")) {
                durl = durl.replace("acttype=", "acttype=1");
            }

            // The rewritten URL is saved before the request, so later calls find it already
            // containing acttype=1.
            item.setDUrl(durl);
            String result = b.a(durl, item.getMc());
            if(TextUtils.isEmpty(result)) {
                if(infoListener != null) {
                    infoListener.onFailed();
                }

                return;
            }

            com.bm.adp.util.b.a(804, new Object[]{result});
            JSONObject json = new JSONObject(result);
            // org.json's getJSONObject and getString throw JSONException when a key is missing,
            // and that exception propagates to the caller.
            JSONObject data = json.getJSONObject("data");
            if(data != null) {
                clickId = data.getString("clickid");
                dstLink = data.getString("dstlink");
                item.setClickID(clickId);
                item.setDstLink(dstLink);
            }
        }

        if(infoListener != null) {
            if(!TextUtils.isEmpty(dstLink) && !TextUtils.isEmpty(clickId) && SdkContext.dm.a(item)) {
                infoListener.onSuccess(dstLink);
            } else {
                infoListener.onFailed();
            }
        }

    }

    /**
     * Runs once per item: the exposured flag is set before the remaining steps, so later calls
     * return at once. A new mc replaces any existing one and takes its lat and lon from c_2.a when
     * that is non-null.
     */
    public static void onExposured(View view, String onlyID) {
        try {
            final DownloadItem item = SdkContext.dm.a(onlyID);
            if(item == null || item.getExposured()) {
                return;
            }

            item.setExposured(true);
            mc views = new mc();
            item.setMc(views);
            if(c_2.a != null) {
                views.setLat(c_2.a.getLat());
                views.setLon(c_2.a.getLon());
            }

            final String[] murl = item.getMurl();
            if(view != null) {
                final mc views1 = item.getMc();
                // Records touch-down and touch-up coordinates of the ad view
                view.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View presView, MotionEvent event) {
                        if(views1 != null && item != null) {
                            int action = event.getAction();
                            switch(action) {
                                case 0:
                                    views1.setDown_x(event.getRawX());
                                    views1.setDown_y(event.getRawY());
                                    break;
                                case 1:
                                    views1.setUp_x(event.getRawX());
                                    views1.setUp_y(event.getRawY());
                            }

                            SdkContext.dm.a(item);
                        }

                        // Returning false leaves the touch to the view's own handling.
                        return false;
                    }
                });
            }

            if(murl.length > 0) {
                b.a(murl, views);
            }
        } catch (Exception ex) {
            com.bm.adp.util.b.a(ex, Integer.valueOf(100), new Object[0]);
        }

    }

    /**
     * Fires the click-monitor URLs with the item's current mc; a null or empty list sends nothing,
     * and errors are only logged.
     */
    private static void handleClick(DownloadItem item) {
        try {
            String[] murl = item.getCmurl();
            mc views = item.getMc();
            if(murl != null && murl.length > 0) {
                b.a(murl, views);
            }
        } catch (Exception ex) {
            com.bm.adp.util.b.a(ex, Integer.valueOf(100), new Object[0]);
        }

    }
}
