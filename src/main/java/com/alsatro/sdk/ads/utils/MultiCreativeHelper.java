/*
 * Turns a list of bids into ad material for up to three VAST offers. Each bid's markup is sorted:
 * markup holding a VAST tag is parsed into InLine entries, and any other markup counts as an image
 * bid. The async entry point reports video results ahead of image results through the callback. A
 * later call maps the InLine list, with the bids at matching positions, into one
 * MultiCreativeMaterial. When a Context is given, that call also matches each offer's video URL
 * against files already in a local folder.
 */
package com.alsatro.sdk.ads.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alsatro.sdk.ads.bean.MultiCreativeMaterial;
import com.alsatro.sdk.ads.bean.VAST;
import com.alsatro.sdk.common.core.PlatformSdk;
import com.alsatro.sdk.common.proto.AdData;
import com.alsatro.sdk.util.SdkFolders;
import com.alsatro.sdk.util.SdkLog;
import com.alsatro.sdk.util.VideoCacheName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiCreativeHelper {

    /**
     * Prefix for every message passed to SdkLog, so all of this class's output shares one marker.
     */
    private static final String TAG = "多Offer解析->";

    /**
     * Runs both extractions inside a task submitted to PlatformSdk.getExecutor() and posts exactly
     * one callback to the Handler from PlatformSdk.MainThread.getHandler(). If any VAST InLine was
     * found, only callback.onVideoOffers runs, and image bids in the same list are dropped. For
     * example, one VAST bid plus two image bids yields onVideoOffers(one InLine), never
     * onImageBids.
     */
    public static void extractInLinesFromBidsAsync(List<AdData.BidResponse.SeatBid.Bid> bids, OfferExtractCallback callback) {
        if (bids == null || bids.isEmpty()) {
            if (callback != null) {
                // Even the empty-input failure goes through the Handler, so the callback is never
                // invoked on the caller's stack. No task is submitted in this case.
                PlatformSdk.MainThread.getHandler().post(() -> {
                    callback.onFailed("Bid列表为空");
                });
            }
            return;
        }
        PlatformSdk.getExecutor().submit(() -> {
            try {
                List<VAST.Ad.InLine> inLines = extractInLinesFromBids(bids);
                List<AdData.BidResponse.SeatBid.Bid> imageBids = extractImageBidsFromBids(bids);
                // Both extract methods return null rather than an empty list, so the null check is
                // what decides these flags.
                boolean hasVideo = inLines != null && !inLines.isEmpty();
                boolean hasImage = imageBids != null && !imageBids.isEmpty();

                if (callback != null) {
                    Handler handler = PlatformSdk.MainThread.getHandler();
                    if (hasVideo) {
                        handler.post(() -> callback.onVideoOffers(inLines));
                    } else if (hasImage) {
                        handler.post(() -> callback.onImageBids(imageBids));
                    } else {
                        handler.post(() -> callback.onFailed("未找到有效的视频或图片广告"));
                    }
                }
            } catch (Exception e) {
                SdkLog.e(TAG + "异步提取多Offer失败: " + e);
                if (callback != null) {
                    Handler handler = PlatformSdk.MainThread.getHandler();
                    // Built outside the lambda so the posted Runnable captures a fixed string. The
                    // message of an exception with no text becomes the literal suffix "null".
                    String errorMsg = "提取异常: " + e.getMessage();
                    handler.post(() -> callback.onFailed(errorMsg));
                }
            }
        });
    }

    /**
     * Public entry: parses first, then attaches local video files only when a Context is present.
     * With a null Context the material still comes back, but its video file fields stay unset.
     * Returns null when inLines is null or empty.
     */
    public static MultiCreativeMaterial parseMultiOfferFromInLineList(Context context, List<VAST.Ad.InLine> inLines, List<AdData.BidResponse.SeatBid.Bid> bids) {
        MultiCreativeMaterial material = parseMultiOfferFromInLineList(inLines, bids);
        if (material != null && context != null) {
            findLocalVideoFiles(context, material);
        }
        return material;
    }

    /**
     * Maps by position: InLine 0 fills the first offer, InLine 1 fills the second, and InLine 2
     * contributes only its companion as the dual end card. The bid and price for each offer are
     * taken from the same index of bids, and only when that index exists. Only the first creative
     * of each InLine is read.
     */
    private static MultiCreativeMaterial parseMultiOfferFromInLineList(List<VAST.Ad.InLine> inLines, List<AdData.BidResponse.SeatBid.Bid> bids) {
        if (inLines == null || inLines.isEmpty()) {
            return null;
        }

        MultiCreativeMaterial material = new MultiCreativeMaterial();

        // Two or more InLines mark the material as multi. For example, a size of 3 gives true, and
        // a size of 1 gives false with only the first-offer fields filled.
        boolean isMultiOffer = inLines.size() >= 2;
        material.setMulti(isMultiOffer);

        // Always true here because of the early return above, so the first InLine is always
        // stored.
        if (!inLines.isEmpty()) {
            VAST.Ad.InLine firstInLine = inLines.get(0);
            material.setFirstInLine(firstInLine);
            if (bids != null && !bids.isEmpty()) {
                material.setFirstAd(bids.get(0));
                material.setFirstPrice(bids.get(0).getPrice());
            }

            if (firstInLine != null && firstInLine.getCreatives() != null) {
                List<VAST.Ad.InLine.Creatives.Creative> creatives = firstInLine.getCreatives().getCreativeList();
                if (creatives != null && !creatives.isEmpty()) {
                    VAST.Ad.InLine.Creatives.Creative creative = creatives.get(0);
                    if (creative != null && creative.getLinear() != null) {
                        VAST.Ad.InLine.Creatives.Creative.Linear linear = creative.getLinear();
                        material.setFirstLinear(linear);

                        VAST.Ad.InLine.Creatives.Creative.Linear.MediaFiles mediaFiles = linear.getMediaFiles();
                        // Picks the first media file whose type starts with "video" and whose URL
                        // is non-empty. For example, [image/jpeg, video/mp4 with an empty URL,
                        // video/webm with URL X] gives X. If none match, the first video URL stays
                        // unset.
                        if (mediaFiles != null && mediaFiles.getMediaFileList() != null && !mediaFiles.getMediaFileList().isEmpty()) {
                            for (VAST.Ad.InLine.Creatives.Creative.Linear.MediaFiles.MediaFile mediaFile : mediaFiles.getMediaFileList()) {
                                if (mediaFile != null && mediaFile.getType() != null && mediaFile.getType().startsWith("video")) {
                                    String videoUrl = mediaFile.getVideoUrl();
                                    if (!TextUtils.isEmpty(videoUrl)) {
                                        material.setFirstVideoUrl(videoUrl);
                                        SdkLog.d(TAG + "第一个 Offer 视频 URL: " + videoUrl);
                                        break;
                                    }
                                }
                            }
                        }

                        // Stored even when null; only the linear itself was checked for null.
                        material.setFirstVideoClicks(linear.getVideoClicks());

                        VAST.Ad.InLine.Creatives.Creative.Linear.TrackingEvents trackingEvents = linear.getTrackingEvents();
                        if (trackingEvents != null) {
                            material.setFirstTrackingList(trackingEvents.getTrackingList());
                        }

                        // The end card comes from the same first creative as the linear, so a
                        // companion in a later creative is ignored.
                        VAST.Ad.InLine.Creatives.Creative.CompanionAds companionAds = creative.getCompanionAds();
                        if (companionAds != null && companionAds.getCompanion() != null) {
                            material.setFirstEndCard(companionAds.getCompanion());
                        }
                    }
                }
            }
        }

        // Same extraction as the first offer, applied to index 1. A second bid is attached only
        // when bids has at least two entries.
        if (inLines.size() > 1) {
            VAST.Ad.InLine secondInLine = inLines.get(1);
            material.setSecondInLine(secondInLine);
            if (bids != null && bids.size() > 1) {
                material.setSecondAd(bids.get(1));
                material.setSecondPrice(bids.get(1).getPrice());
            }

            if (secondInLine != null && secondInLine.getCreatives() != null) {
                List<VAST.Ad.InLine.Creatives.Creative> creatives = secondInLine.getCreatives().getCreativeList();
                if (creatives != null && creatives.size() > 0) {
                    VAST.Ad.InLine.Creatives.Creative creative = creatives.get(0);
                    if (creative != null && creative.getLinear() != null) {
                        VAST.Ad.InLine.Creatives.Creative.Linear linear = creative.getLinear();
                        material.setSecondLinear(linear);

                        VAST.Ad.InLine.Creatives.Creative.Linear.MediaFiles mediaFiles = linear.getMediaFiles();
                        if (mediaFiles != null && mediaFiles.getMediaFileList() != null && mediaFiles.getMediaFileList().size() > 0) {
                            for (VAST.Ad.InLine.Creatives.Creative.Linear.MediaFiles.MediaFile mediaFile : mediaFiles.getMediaFileList()) {
                                if (mediaFile != null && mediaFile.getType() != null && mediaFile.getType().startsWith("video")) {
                                    String videoUrl = mediaFile.getVideoUrl();
                                    if (!TextUtils.isEmpty(videoUrl)) {
                                        material.setSecondVideoUrl(videoUrl);
                                        SdkLog.d(TAG + "第二个 Offer 视频 URL: " + videoUrl);
                                        break;
                                    }
                                }
                            }
                        }

                        material.setSecondVideoClicks(linear.getVideoClicks());

                        VAST.Ad.InLine.Creatives.Creative.Linear.TrackingEvents trackingEvents = linear.getTrackingEvents();
                        if (trackingEvents != null) {
                            material.setSecondTrackingList(trackingEvents.getTrackingList());
                        }

                        VAST.Ad.InLine.Creatives.Creative.CompanionAds companionAds = creative.getCompanionAds();
                        if (companionAds != null && companionAds.getCompanion() != null) {
                            material.setSecondEndCard(companionAds.getCompanion());
                        }
                    }
                }
            }
        }

        // A third InLine supplies no linear, video, bid or price, only its first creative's
        // companion. A fourth or later InLine is ignored entirely.
        if (inLines.size() > 2) {
            VAST.Ad.InLine dualOfferInLine = inLines.get(2);
            if (dualOfferInLine != null && dualOfferInLine.getCreatives() != null) {
                List<VAST.Ad.InLine.Creatives.Creative> creatives = dualOfferInLine.getCreatives().getCreativeList();
                if (creatives != null && creatives.size() > 0) {
                    VAST.Ad.InLine.Creatives.Creative creative = creatives.get(0);
                    if (creative != null) {
                        VAST.Ad.InLine.Creatives.Creative.CompanionAds companionAds = creative.getCompanionAds();
                        if (companionAds != null && companionAds.getCompanion() != null) {
                            material.setDualEndCard(companionAds.getCompanion());
                        }
                    }
                }
            }
        }
        // May return material with only the multi flag and first InLine set, when the creatives
        // lack a linear.
        return material;
    }

    /**
     * Treats every bid with non-empty markup that contains neither "<VAST" nor "<vast" as an image
     * bid. Markup written as "<Vast" therefore counts as an image. Null bids and empty markup are
     * skipped, and the result is null instead of an empty list.
     */
    public static List<AdData.BidResponse.SeatBid.Bid> extractImageBidsFromBids(List<AdData.BidResponse.SeatBid.Bid> bids) {
        if (bids == null || bids.isEmpty()) {
            return null;
        }

        List<AdData.BidResponse.SeatBid.Bid> imageBids = new ArrayList<>();

        for (AdData.BidResponse.SeatBid.Bid bid : bids) {
            if (bid != null && !TextUtils.isEmpty(bid.getAdm())) {
                String admContent = bid.getAdm();
                if (!admContent.contains("<VAST") && !admContent.contains("<vast")) {
                    imageBids.add(bid);
                    SdkLog.d(TAG + "检测到图片广告 Bid: " + bid.getId());
                }
            }
        }

        return imageBids.isEmpty() ? null : imageBids;
    }

    /**
     * bids must be non-null because it is iterated without a check; the async caller guards this.
     * An InLine is kept only when it has a non-empty creative list. A failure on one bid is
     * reported through SdkLog.e and skipped, so the remaining bids are still processed. Returns null
     * when nothing qualifies.
     */
    public static List<VAST.Ad.InLine> extractInLinesFromBids(List<AdData.BidResponse.SeatBid.Bid> bids) {
        List<VAST.Ad.InLine> inLines = new ArrayList<>();
        for (AdData.BidResponse.SeatBid.Bid bid : bids) {
            if (bid != null && !TextUtils.isEmpty(bid.getAdm())) {
                String admContent = bid.getAdm();
                if (admContent.contains("<VAST") || admContent.contains("<vast")) {
                    try {
                        VAST vastData = VastParser.getInstance().parse(admContent);
                        if (vastData != null && vastData.getAd() != null) {
                            VAST.Ad.InLine inLine = vastData.getAd().getInLine();
                            if (inLine != null && inLine.getCreatives() != null) {
                                List<VAST.Ad.InLine.Creatives.Creative> creativeList = inLine.getCreatives().getCreativeList();
                                if (creativeList != null && !creativeList.isEmpty()) {
                                    inLines.add(inLine);
                                }
                            }
                        }
                    } catch (Exception e) {
                        SdkLog.e(TAG + "解析Bid的VAST失败: " + e);
                    }
                }
            }
        }
        return inLines.isEmpty() ? null : inLines;
    }

    private static File findLocalVideoFileByUrl(Context context, String videoUrl) {
        if (context == null || TextUtils.isEmpty(videoUrl)) {
            return null;
        }

        try {
            // The name VideoCacheName.fromUrl derives from the URL is used only as a prefix, so a
            // stored file may carry any suffix after it.
            String expectedFileName = VideoCacheName.fromUrl(videoUrl);
            if (TextUtils.isEmpty(expectedFileName)) {
                return null;
            }

            // Any missing, non-directory or empty folder yields null rather than an exception.
            File folder = SdkFolders.getVideoCacheDir(context);
            if (folder == null || !folder.exists() || !folder.isDirectory()) {
                return null;
            }

            File[] files = folder.listFiles();
            if (files == null || files.length <= 0) {
                return null;
            }

            // Returns the first match in listFiles order, which is unspecified, so when several
            // files share the prefix, which one wins is not fixed.
            for (File file : files) {
                if (file != null && file.exists() && file.isFile()) {
                    String fileName = file.getName();
                    // Skip files that are still being downloaded
                    if (!TextUtils.isEmpty(fileName) && !fileName.endsWith(".download")) {
                        if (fileName.startsWith(expectedFileName)) {
                            SdkLog.d(TAG + "找到本地视频文件: " + fileName + " (URL: " + videoUrl + ")");
                            return file;
                        }
                    }
                }
            }
        } catch (Exception e) {
            SdkLog.e(TAG + "查找本地视频文件异常: " + videoUrl + ", 错误: " + e);
        }
        return null;
    }

    /**
     * Looks up each offer independently, so a missing first file does not stop the second lookup.
     * An exception in the first lookup skips the second. Fields are set only on a hit, so earlier
     * values are never cleared.
     */
    private static void findLocalVideoFiles(Context context, MultiCreativeMaterial material) {
        if (context == null || material == null) {
            return;
        }

        try {
            String firstVideoUrl = material.getFirstVideoUrl();
            if (!TextUtils.isEmpty(firstVideoUrl)) {
                File firstFile = findLocalVideoFileByUrl(context, firstVideoUrl);
                if (firstFile != null) {
                    material.setFirstVideoFile(firstFile);
                    SdkLog.d(TAG + "找到第一个 Offer 本地视频文件: " + firstFile.getAbsolutePath());
                }
            }

            String secondVideoUrl = material.getSecondVideoUrl();
            if (!TextUtils.isEmpty(secondVideoUrl)) {
                File secondFile = findLocalVideoFileByUrl(context, secondVideoUrl);
                if (secondFile != null) {
                    material.setSecondVideoFile(secondFile);
                    SdkLog.d(TAG + "找到第二个 Offer 本地视频文件: " + secondFile.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            SdkLog.e(TAG + "查找本地视频文件异常: " + e);
        }
    }
}
