/*
 * Parses one VAST XML string with Android's pull parser into a VAST bean, keeping only the first
 * Ad and the first InLine inside it. Each Creative tag appends a new creative. Later tags fill in
 * the newest creative: its Linear block (Duration, MediaFiles, Tracking URLs, ClickThrough) and
 * its first companion resource. All element text is trimmed. XML errors are not caught here; they
 * reach the caller as exceptions.
 */
package com.alsatro.sdk.ads.utils;

import android.util.Xml;

import com.alsatro.sdk.ads.bean.VAST;
import com.alsatro.sdk.ads.bean.VAST.Ad.InLine.Creatives.Creative;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * The VAST parser of the alsatro ad module: getInstance() is the parser, parse(xml) reads one VAST
 * document (the first Ad's InLine with its creatives).
 */
public class VastParser {

    /**
     * One shared instance. parse keeps all of its working state in local variables, so separate
     * calls share nothing.
     */
    private static final VastParser INSTANCE = new VastParser();

    public static VastParser getInstance() {
        return INSTANCE;
    }

    public VAST parse(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        VAST vast = new VAST();
        VAST.Ad.InLine inLine = null;
        Creative creative = null;
        boolean inCompanion = false;
        // Walks every parser event until END_DOCUMENT. The end-tag checks come before the
        // start-tag filter because they act on END_TAG events, which the filter would skip.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Leaving CompanionAds clears the flag, so a later tag whose name ends in Resource is
            // not read as a companion.
            if (event == XmlPullParser.END_TAG && "CompanionAds".equals(parser.getName())) {
                inCompanion = false;
            }
            // Stops after the first Ad that produced an InLine. An Ad without one does not stop
            // the loop, so an InLine in a later Ad is attached to the Ad bean made first.
            if (event == XmlPullParser.END_TAG && "Ad".equals(parser.getName()) && inLine != null) {
                break;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Only the first Ad tag creates the bean; later Ad tags fall through to the branches
            // below.
            if ("Ad".equals(name) && vast.getAd() == null) {
                vast.setAd(new VAST.Ad());
            } else if ("InLine".equals(name) && vast.getAd() != null && inLine == null) {
                inLine = new VAST.Ad.InLine();
                inLine.setCreatives(new VAST.Ad.InLine.Creatives());
                vast.getAd().setInLine(inLine);
            } else if (inLine == null) {
                continue;
            } else if ("Creative".equals(name)) {
                creative = new Creative();
                inLine.getCreatives().getCreativeList().add(creative);
            } else if (creative == null) {
                continue;
            } else if ("Linear".equals(name)) {
                Creative.Linear linear = new Creative.Linear();
                linear.setMediaFiles(new Creative.Linear.MediaFiles());
                linear.setTrackingEvents(new Creative.Linear.TrackingEvents());
                creative.setLinear(linear);
            } else if ("CompanionAds".equals(name)) {
                creative.setCompanionAds(new Creative.CompanionAds());
                inCompanion = true;
            } else if (inCompanion && name.endsWith("Resource")) {
                if (creative.getCompanionAds().getCompanion() == null) {
                    creative.getCompanionAds().setCompanion(parser.nextText().trim());
                }
            } else if (creative.getLinear() != null) {
                Creative.Linear linear = creative.getLinear();
                if ("Duration".equals(name)) {
                    linear.setDuration(parser.nextText().trim());
                } else if ("MediaFile".equals(name)) {
                    // The type attribute is null when the MediaFile tag has none. It is stored as
                    // found.
                    String type = parser.getAttributeValue(null, "type");
                    linear.getMediaFiles().getMediaFileList().add(new Creative.Linear.MediaFiles.MediaFile(type, parser.nextText().trim()));
                } else if ("Tracking".equals(name)) {
                    // Only the tracking URL text is kept. The event attribute is not read, so the
                    // list holds URLs in document order.
                    linear.getTrackingEvents().getTrackingList().add(parser.nextText().trim());
                } else if ("ClickThrough".equals(name)) {
                    linear.setVideoClicks(parser.nextText().trim());
                }
            }
        }
        return vast;
    }
}
