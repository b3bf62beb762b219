/*
 * Holds one download ad: its creative fields, its tracking URL lists, and the mutable state
 * DownloadAD updates over its life, namely status, expiry, the exposure flag, the mc touch record,
 * and the clickID and dstLink resolved from the click response. A new item expires one hour after
 * construction unless the full constructor supplies an expiry. Status uses the DOWNLOAD_* codes 1
 * to 4, and reportDownloadStatus only moves it upward.
 */
package com.bm.adp;

import com.bm.adp.e.Bid;
import com.bm.adp.e.Tracking;
import com.bm.adp.e.mc;

import java.util.Arrays;
import java.util.List;

public class DownloadItem {
    private static final long serialVersionUID = -1543228504794147837L;
    private Long id;
    int h;
    /**
     * Type 2 (DownloadAD.TYPE_PEAR_APK) uses dUrl as the final link and keeps its expiry on status
     * reports; other types resolve dstLink through a click request.
     */
    int type;
    int w;
    int stype;
    String[] aurl;
    String title;
    String text;
    String cUrl;
    /**
     * For non-type-2 items this is the click request URL, rewritten in place to carry acttype=1;
     * for type 2 it is the download link itself.
     */
    String dUrl;
    /**
     * Impression URLs, fired once by DownloadAD.onExposured.
     */
    String[] murl;
    /**
     * Click URLs, fired by getDownloadInfo before the link is resolved.
     */
    String[] cmurl;
    boolean used;
    Long bid_id;
    /**
     * Location and touch coordinates sent with impression and click requests; onExposured replaces
     * it with a new instance.
     */
    mc mc;
    Bid bid;
    /**
     * Key DownloadAD's static methods use to look the item up in SdkContext.dm.
     */
    private String onlyID;
    /**
     * Starts at 0 in the shorter constructors, below every DOWNLOAD_* code, so the first report of
     * any of them is accepted.
     */
    private int status;
    /**
     * Epoch milliseconds; set one hour ahead at construction and again on each status report for
     * non-type-2 items.
     */
    private long expireTime;
    /**
     * Filled from the click response's clickid and sent with the tracking URLs.
     */
    private String clickID;
    private String dstLink;
    /**
     * Once true, onExposured ignores the item.
     */
    private boolean exposured;
    String adid;
    /**
     * The key of each Tracking is compared with a newly reported status to pick the URLs to fire.
     */
    private List<Tracking> trackings;
    private String appMd5;
    private String packageName;
    /**
     * Status codes compared numerically, with each later step having a larger value.
     */
    public static final int DOWNLOAD_STARTED = 1;
    public static final int DOWNLOAD_FINISHED = 2;
    public static final int DOWNLOAD_INSTALL_STARTED = 3;
    public static final int DOWNLOAD_INSTALLED = 4;

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getAppMd5() {
        return this.appMd5;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String[] getCmurl() {
        return this.cmurl;
    }

    public DownloadItem() {
        // Expiry defaults to construction time plus one hour (3600000 ms).
        this.expireTime = System.currentTimeMillis() + 3600000L;
        this.exposured = false;
    }

    public DownloadItem(Bid bid) {
        this.expireTime = System.currentTimeMillis() + 3600000L;
        this.exposured = false;
        this.bid = bid;
    }

    public DownloadItem(Long id, int h, int type, int w, int stype, String[] aurl, String title, String text, String cUrl, String dUrl, String[] murl, String[] cmurl, boolean used, Long bid_id, mc mc, String onlyID, int status, long expireTime, String clickID, String dstLink, boolean exposured, String adid, List<Tracking> trackings, String packageName, String appMd5) {
        // These two defaults are overwritten below by the expireTime and exposured arguments.
        this.expireTime = System.currentTimeMillis() + 3600000L;
        this.exposured = false;
        this.id = id;
        this.h = h;
        this.type = type;
        this.w = w;
        this.stype = stype;
        this.aurl = aurl;
        this.title = title;
        this.text = text;
        this.cUrl = cUrl;
        this.dUrl = dUrl;
        this.murl = murl;
        this.cmurl = cmurl;
        this.used = used;
        this.bid_id = bid_id;
        this.mc = mc;
        this.onlyID = onlyID;
        this.status = status;
        // The caller's expiry replaces the one-hour default set above.
        this.expireTime = expireTime;
        this.clickID = clickID;
        this.dstLink = dstLink;
        this.exposured = exposured;
        this.adid = adid;
        this.trackings = trackings;
        this.packageName = packageName;
        this.appMd5 = appMd5;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getClickID() {
        return this.clickID;
    }

    public void setClickID(String clickID) {
        this.clickID = clickID;
    }

    public String getDstLink() {
        return this.dstLink;
    }

    public void setDstLink(String dstLink) {
        this.dstLink = dstLink;
    }

    public List<Tracking> getTrackings() {
        return this.trackings;
    }

    public void setTrackings(List<Tracking> trackings) {
        this.trackings = trackings;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAdid() {
        return this.adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getOnlyID() {
        return this.onlyID;
    }

    public void setOnlyID(String onlyID) {
        this.onlyID = onlyID;
    }

    /**
     * Arrays are printed element by element; mc, bid and the tracking list rely on their own
     * toString.
     */
    public String toString() {
        return "DownloadItem{id=" + this.id + ", h=" + this.h + ", type=" + this.type + ", w=" + this.w + ", stype=" + this.stype + ", aurl=" + Arrays.toString(this.aurl) + ", title='" + this.title + '\'' + ", text='" + this.text + '\'' + ", cUrl='" + this.cUrl + '\'' + ", dUrl='" + this.dUrl + '\'' + ", murl=" + Arrays.toString(this.murl) + ", cmurl=" + Arrays.toString(this.cmurl) + ", used=" + this.used + ", bid_id=" + this.bid_id + ", mc=" + this.mc + ", bid=" + this.bid + ", onlyID='" + this.onlyID + '\'' + ", status=" + this.status + ", expireTime=" + this.expireTime + ", clickID='" + this.clickID + '\'' + ", dstLink='" + this.dstLink + '\'' + ", exposured=" + this.exposured + ", adid='" + this.adid + '\'' + ", trackings=" + this.trackings + ", appMd5=" + this.appMd5 + ", packageName=" + this.packageName + '}';
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getH() {
        return this.h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getW() {
        return this.w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getStype() {
        return this.stype;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public String[] getAurl() {
        return this.aurl;
    }

    public void setAurl(String[] aurl) {
        this.aurl = aurl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCUrl() {
        return this.cUrl;
    }

    public void setCUrl(String cUrl) {
        this.cUrl = cUrl;
    }

    public String getDUrl() {
        return this.dUrl;
    }

    public void setDUrl(String dUrl) {
        this.dUrl = dUrl;
    }

    public boolean getUsed() {
        return this.used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public Long getBid_id() {
        return this.bid_id;
    }

    public void setBid_id(Long bid_id) {
        this.bid_id = bid_id;
    }

    public String[] getMurl() {
        return this.murl;
    }

    public void setMurl(String[] murl) {
        this.murl = murl;
    }

    public mc getMc() {
        return this.mc;
    }

    public void setMc(mc mc) {
        this.mc = mc;
    }

    public void setCmurl(String[] cmurl) {
        this.cmurl = cmurl;
    }

    public boolean getExposured() {
        return this.exposured;
    }

    public void setExposured(boolean exposured) {
        this.exposured = exposured;
    }
}
