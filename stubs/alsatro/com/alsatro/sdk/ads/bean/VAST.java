// Replacement for parts of the alsatro ad SDK that its VAST code in the project uses.
package com.alsatro.sdk.ads.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A VAST document as the module reads it: one Ad with its InLine, whose creatives carry the
 * linear video (duration, media files, tracking, click-through) and the companion end card.
 */
public class VAST {

    private Ad ad;

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public static class Ad {

        private InLine inLine;

        public InLine getInLine() {
            return inLine;
        }

        public void setInLine(InLine inLine) {
            this.inLine = inLine;
        }

        public static class InLine {

            private Creatives creatives;

            public Creatives getCreatives() {
                return creatives;
            }

            public void setCreatives(Creatives creatives) {
                this.creatives = creatives;
            }

            public static class Creatives {

                private final List<Creative> creativeList = new ArrayList<>();

                public List<Creative> getCreativeList() {
                    return creativeList;
                }

                public static class Creative {

                    private Linear linear;
                    private CompanionAds companionAds;

                    public Linear getLinear() {
                        return linear;
                    }

                    public void setLinear(Linear linear) {
                        this.linear = linear;
                    }

                    public CompanionAds getCompanionAds() {
                        return companionAds;
                    }

                    public void setCompanionAds(CompanionAds companionAds) {
                        this.companionAds = companionAds;
                    }

                    /** The end card: the companion's resource (an image URL or HTML). */
                    public static class CompanionAds {

                        private String companion;

                        public String getCompanion() {
                            return companion;
                        }

                        public void setCompanion(String companion) {
                            this.companion = companion;
                        }
                    }

                    public static class Linear {

                        private String duration;
                        private MediaFiles mediaFiles;
                        private TrackingEvents trackingEvents;
                        private String videoClicks;

                        public String getDuration() {
                            return duration;
                        }

                        public void setDuration(String duration) {
                            this.duration = duration;
                        }

                        public MediaFiles getMediaFiles() {
                            return mediaFiles;
                        }

                        public void setMediaFiles(MediaFiles mediaFiles) {
                            this.mediaFiles = mediaFiles;
                        }

                        public TrackingEvents getTrackingEvents() {
                            return trackingEvents;
                        }

                        public void setTrackingEvents(TrackingEvents trackingEvents) {
                            this.trackingEvents = trackingEvents;
                        }

                        /** The click-through URL of the video. */
                        public String getVideoClicks() {
                            return videoClicks;
                        }

                        public void setVideoClicks(String videoClicks) {
                            this.videoClicks = videoClicks;
                        }

                        public static class MediaFiles {

                            private final List<MediaFile> mediaFileList = new ArrayList<>();

                            public List<MediaFile> getMediaFileList() {
                                return mediaFileList;
                            }

                            public static class MediaFile {

                                private final String type;
                                private final String videoUrl;

                                public MediaFile(String type, String videoUrl) {
                                    this.type = type;
                                    this.videoUrl = videoUrl;
                                }

                                public String getType() {
                                    return type;
                                }

                                public String getVideoUrl() {
                                    return videoUrl;
                                }
                            }
                        }

                        /** The tracking URLs of the video's events. */
                        public static class TrackingEvents {

                            private final List<String> trackingList = new ArrayList<>();

                            public List<String> getTrackingList() {
                                return trackingList;
                            }
                        }
                    }
                }
            }
        }
    }
}
