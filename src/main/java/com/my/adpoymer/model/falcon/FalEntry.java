/*
 * Holds a parsed ad response as a tree of plain beans, where each field's @JsonNode key names the
 * JSON property it maps to. The root keeps status, message, version and a DataBean. DataBean keeps
 * a list of AdspaceBean, each AdspaceBean keeps a list of CreativeBean, and each CreativeBean
 * holds its Banner, AppBean, VideoBean and lists of AdNativeBean, EventBean and Tracking entries.
 * No method does more than read or assign one field, so nothing is checked, copied or derived
 * here. Whatever the filler of the tree stores is what readers get back, and unset fields keep
 * Java defaults (0, false or null).
 */
package com.my.adpoymer.model.falcon;

import com.my.adpoymer.json.JsonNode;

import java.util.List;

/**
 * Root of the tree. Callers reach the creatives through getData().getAdspace() and then each
 * entry's getCreative(). Any step may return null, because no field here is initialized.
 */
public class FalEntry {

    /**
     * Null until set, and it holds the whole ad payload, so every deeper lookup has to check it
     * first.
     */
    @JsonNode(key = "data")
    private DataBean data;
    @JsonNode(key = "message")
    private String message;
    /**
     * A primitive int, so an unset status reads as 0 and cannot be told apart from a status of 0
     * that was actually stored.
     */
    @JsonNode(key = "status")
    private int status;
    /**
     * Stored as a double so that both setVersion overloads can write it; setVersion(2) stores 2.0
     * and getVersion then returns 2.0.
     */
    @JsonNode(key = "version")
    private double version;

    /**
     * Returns the stored DataBean itself, so changes made through it are seen by every other
     * holder of this FalEntry.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getVersion() {
        return version;
    }

    /**
     * An overload taking an int, which widens to double on assignment. A call with an int argument
     * such as setVersion(3) binds here rather than to the double overload, and getVersion then
     * returns 3.0.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The overload for fractional values; 1.5 is stored unchanged. Both overloads write the same
     * field, so whichever call runs last decides the value.
     */
    public void setVersion(double version) {
        this.version = version;
    }

    /**
     * Sits between the root and the ad spaces, and its only content is the adspace list.
     */
    public static class DataBean {

        /**
         * Kept by reference: setAdspace stores the caller's list itself, so later changes to that
         * list show up through getAdspace, and passing null leaves the field null.
         */
        @JsonNode(key = "adspace")
        private List<AdspaceBean> adspace;

        /**
         * Returns the live list rather than a copy, so adding or removing items through it changes
         * this bean.
         */
        public List<AdspaceBean> getAdspace() {
            return adspace;
        }

        public void setAdspace(List<AdspaceBean> adspace) {
            this.adspace = adspace;
        }

        /**
         * One ad space in the response, carrying its aid, its adformat and the creatives that may
         * fill it.
         */
        public static class AdspaceBean {
            /**
             * aid and adformat are both primitive ints, so each reads 0 until set.
             */
            @JsonNode(key = "aid")
            private int aid;
            @JsonNode(key = "adformat")
            private int adformat;
            /**
             * An ordered list of candidate creatives for this space. It may be null or empty, and
             * the bean itself never picks one of them.
             */
            @JsonNode(key = "creative")
            private List<CreativeBean> creative;

            public int getAid() {
                return aid;
            }

            public void setAid(int aid) {
                this.aid = aid;
            }

            public int getAdformat() {
                return adformat;
            }

            public void setAdformat(int adformat) {
                this.adformat = adformat;
            }

            /**
             * Returns the stored list itself, so callers iterating it see exactly what was last
             * set, including null.
             */
            public List<CreativeBean> getCreative() {
                return creative;
            }

            public void setCreative(List<CreativeBean> creative) {
                this.creative = creative;
            }

            /**
             * One creative inside an ad space. Its display content can come from banner, video or
             * ad_native, and its reporting strings from click, impression, event and tracking. The
             * bean holds all of them side by side without checking which ones are set.
             */
            public static class CreativeBean {

                @JsonNode(key = "cid")
                private int cid;
                @JsonNode(key = "source")
                private int source;
                /**
                 * Named is_html after the JSON key. The getter follows the boolean bean pattern,
                 * so it is isIs_html rather than getIs_html.
                 */
                @JsonNode(key = "is_html")
                private boolean is_html;
                /**
                 * banner, app and video are object references and stay null until set, so each
                 * must be checked before its own fields are read.
                 */
                @JsonNode(key = "banner")
                private Banner banner;
                @JsonNode(key = "app")
                private AppBean app;
                /**
                 * click and impression are plain string lists kept by reference; both are null
                 * until set, and an empty list is kept as empty.
                 */
                @JsonNode(key = "click")
                private List<String> click;
                @JsonNode(key = "impression")
                private List<String> impression;
                /**
                 * A primitive int defaulting to 0, and a separate value from the index field
                 * inside AdNativeBean.
                 */
                @JsonNode(key = "index")
                private int index;
                @JsonNode(key = "admark")
                private String admark;
                @JsonNode(key = "video")
                private VideoBean video;

                public int getCid() {
                    return cid;
                }

                public void setCid(int cid) {
                    this.cid = cid;
                }

                public int getSource() {
                    return source;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                public boolean isIs_html() {
                    return is_html;
                }

                public void setIs_html(boolean is_html) {
                    this.is_html = is_html;
                }

                public Banner getBanner() {
                    return banner;
                }

                public void setBanner(Banner banner) {
                    this.banner = banner;
                }

                public AppBean getApp() {
                    return app;
                }

                public void setApp(AppBean app) {
                    this.app = app;
                }

                /**
                 * Returns the list that was stored, not a copy, so changes through it affect this
                 * creative.
                 */
                public List<String> getClick() {
                    return click;
                }

                public void setClick(List<String> click) {
                    this.click = click;
                }

                public List<String> getImpression() {
                    return impression;
                }

                public void setImpression(List<String> impression) {
                    this.impression = impression;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public String getAdmark() {
                    return admark;
                }

                public void setAdmark(String admark) {
                    this.admark = admark;
                }

                public VideoBean getVideo() {
                    return video;
                }

                public void setVideo(VideoBean video) {
                    this.video = video;
                }

                /**
                 * These three lists are stored and returned by reference in the same way as click
                 * and impression, and each is null until set.
                 */
                @JsonNode(key = "ad_native")
                private List<AdNativeBean> ad_native;
                @JsonNode(key = "event")
                private List<EventBean> event;
                @JsonNode(key = "tracking")
                private List<Tracking> tracking;

                public List<AdNativeBean> getAd_native() {
                    return ad_native;
                }

                public void setAd_native(List<AdNativeBean> ad_native) {
                    this.ad_native = ad_native;
                }

                public List<EventBean> getEvent() {
                    return event;
                }

                public void setEvent(List<EventBean> event) {
                    this.event = event;
                }

                public List<Tracking> getTracking() {
                    return tracking;
                }

                public void setTracking(List<Tracking> tracking) {
                    this.tracking = tracking;
                }

                /**
                 * Display fields of a banner creative: width, height, type and creative_url, all
                 * objects that may be null.
                 */
                public static class Banner {

                    /**
                     * A boxed Integer rather than an int, so an unset width is null instead of 0.
                     * Unboxing it, for example with int w = banner.getWidth(), then throws
                     * NullPointerException. The height field below behaves the same way.
                     */
                    @JsonNode(key = "width")
                    private Integer width;
                    @JsonNode(key = "creative_url")
                    private String creative_url;
                    @JsonNode(key = "height")
                    private Integer height;
                    @JsonNode(key = "type")
                    private String type;

                    /**
                     * Returns the boxed value as stored, so a null width reaches the caller
                     * unchanged.
                     */
                    public Integer getWidth() {
                        return width;
                    }

                    public void setWidth(Integer width) {
                        this.width = width;
                    }

                    public String getCreative_url() {
                        return creative_url;
                    }

                    public void setCreative_url(String creative_url) {
                        this.creative_url = creative_url;
                    }

                    public Integer getHeight() {
                        return height;
                    }

                    public void setHeight(Integer height) {
                        this.height = height;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }

                /**
                 * App details attached to a creative: name, package, category and app_size.
                 */
                public static class AppBean {

                    @JsonNode(key = "app_name")
                    private String app_name;
                    @JsonNode(key = "app_package")
                    private String app_package;
                    @JsonNode(key = "app_category")
                    private String app_category;
                    /**
                     * A primitive int, so a value of 0 means either unset or a stored size of 0.
                     */
                    @JsonNode(key = "app_size")
                    private int app_size;

                    public String getApp_name() {
                        return app_name;
                    }

                    public void setApp_name(String app_name) {
                        this.app_name = app_name;
                    }

                    public String getApp_package() {
                        return app_package;
                    }

                    public void setApp_package(String app_package) {
                        this.app_package = app_package;
                    }

                    public String getApp_category() {
                        return app_category;
                    }

                    public void setApp_category(String app_category) {
                        this.app_category = app_category;
                    }

                    public int getApp_size() {
                        return app_size;
                    }

                    public void setApp_size(int app_size) {
                        this.app_size = app_size;
                    }
                }

                /**
                 * One named group of strings: tracking_key labels the group and tracking_value
                 * lists its entries. Nothing here stops two entries in the list from carrying the
                 * same key, and this bean offers no lookup by key.
                 */
                public static class Tracking {

                    @JsonNode(key = "tracking_key")
                    private String tracking_key;
                    @JsonNode(key = "tracking_value")
                    private List<String> tracking_value;

                    public String getTracking_key() {
                        return tracking_key;
                    }

                    public void setTracking_key(String tracking_key) {
                        this.tracking_key = tracking_key;
                    }

                    public List<String> getTracking_value() {
                        return tracking_value;
                    }

                    public void setTracking_value(List<String> tracking_value) {
                        this.tracking_value = tracking_value;
                    }
                }

                /**
                 * Pairs an int event_key with a single string event_value. Unlike Tracking, the
                 * key is numeric and the value is one string rather than a list.
                 */
                public static class EventBean {
                    @JsonNode(key = "event_key")
                    private int event_key;
                    @JsonNode(key = "event_value")
                    private String event_value;

                    public int getEvent_key() {
                        return event_key;
                    }

                    public void setEvent_key(int event_key) {
                        this.event_key = event_key;
                    }

                    public String getEvent_value() {
                        return event_value;
                    }

                    public void setEvent_value(String event_value) {
                        this.event_value = event_value;
                    }
                }
                /**
                 * One element of a native ad layout. It carries a template_id, a type, an index
                 * with its index_value, an action_type, and a required_field with its
                 * required_value. The int fields default to 0 until set.
                 */
                public static class AdNativeBean {
                    @JsonNode(key = "template_id")
                    private String template_id;
                    @JsonNode(key = "type")
                    private String type;
                    @JsonNode(key = "index")
                    private int index;
                    @JsonNode(key = "index_value")
                    private String index_value;
                    @JsonNode(key = "action_type")
                    private int action_type;
                    @JsonNode(key = "required_field")
                    private int required_field;
                    @JsonNode(key = "required_value")
                    private String required_value;

                    public String getTemplate_id() {
                        return template_id;
                    }

                    public void setTemplate_id(String template_id) {
                        this.template_id = template_id;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public int getIndex() {
                        return index;
                    }

                    public void setIndex(int index) {
                        this.index = index;
                    }

                    public String getIndex_value() {
                        return index_value;
                    }

                    public void setIndex_value(String index_value) {
                        this.index_value = index_value;
                    }

                    public int getAction_type() {
                        return action_type;
                    }

                    public void setAction_type(int action_type) {
                        this.action_type = action_type;
                    }

                    public int getRequired_field() {
                        return required_field;
                    }

                    public void setRequired_field(int required_field) {
                        this.required_field = required_field;
                    }

                    public String getRequired_value() {
                        return required_value;
                    }

                    public void setRequired_value(String required_value) {
                        this.required_value = required_value;
                    }
                }
                /**
                 * Video content of a creative, together with its title, description, icon,
                 * background image, sizes, timing, an optional html_snippet and the video_tracking
                 * lists.
                 */
                public static class VideoBean {

                    @JsonNode(key = "creative_url")
                    private String creative_url;
                    @JsonNode(key = "icon")
                    private String icon;
                    @JsonNode(key = "title")
                    private String title;
                    @JsonNode(key = "description")
                    private String description;
                    /**
                     * keep_second and duration are plain ints, and this bean applies no unit
                     * conversion or range check to them.
                     */
                    @JsonNode(key = "keep_second")
                    private int keep_second;
                    /**
                     * height and width here are primitive ints, unlike the boxed ones in Banner,
                     * so an unset size reads as 0 instead of null.
                     */
                    @JsonNode(key = "height")
                    private int height;
                    @JsonNode(key = "width")
                    private int width;
                    @JsonNode(key = "duration")
                    private int duration;
                    @JsonNode(key = "screen_oriented")
                    private String screen_oriented;
                    @JsonNode(key = "background_image")
                    private String background_image;
                    @JsonNode(key = "html_snippet")
                    private String html_snippet;
                    /**
                     * Null until set, so readers must check it before reaching the four string
                     * lists inside.
                     */
                    @JsonNode(key = "video_tracking")
                    private VideoTrackingBean video_tracking;

                    public String getCreative_url() {
                        return creative_url;
                    }

                    public void setCreative_url(String creative_url) {
                        this.creative_url = creative_url;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public int getKeep_second() {
                        return keep_second;
                    }

                    public void setKeep_second(int keep_second) {
                        this.keep_second = keep_second;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public int getDuration() {
                        return duration;
                    }

                    public void setDuration(int duration) {
                        this.duration = duration;
                    }

                    public String getScreen_oriented() {
                        return screen_oriented;
                    }

                    public void setScreen_oriented(String screen_oriented) {
                        this.screen_oriented = screen_oriented;
                    }

                    public String getBackground_image() {
                        return background_image;
                    }

                    public void setBackground_image(String background_image) {
                        this.background_image = background_image;
                    }

                    public String getHtml_snippet() {
                        return html_snippet;
                    }

                    public void setHtml_snippet(String html_snippet) {
                        this.html_snippet = html_snippet;
                    }

                    public VideoTrackingBean getVideo_tracking() {
                        return video_tracking;
                    }

                    public void setVideo_tracking(VideoTrackingBean video_tracking) {
                        this.video_tracking = video_tracking;
                    }

                    /**
                     * Four string lists under the keys vs, vi, vc and lpgclose. Each is stored and
                     * returned by reference and is null until set.
                     */
                    public static class VideoTrackingBean {
                        @JsonNode(key = "vs")
                        private List<String> vs;
                        @JsonNode(key = "vi")
                        private List<String> vi;
                        @JsonNode(key = "vc")
                        private List<String> vc;
                        @JsonNode(key = "lpgclose")
                        private List<String> lpgclose;

                        public List<String> getVs() {
                            return vs;
                        }

                        public void setVs(List<String> vs) {
                            this.vs = vs;
                        }

                        public List<String> getVi() {
                            return vi;
                        }

                        public void setVi(List<String> vi) {
                            this.vi = vi;
                        }

                        public List<String> getVc() {
                            return vc;
                        }

                        public void setVc(List<String> vc) {
                            this.vc = vc;
                        }

                        /**
                         * Returns the stored list itself, like the other three getters in this
                         * class.
                         */
                        public List<String> getLpgclose() {
                            return lpgclose;
                        }

                        public void setLpgclose(List<String> lpgclose) {
                            this.lpgclose = lpgclose;
                        }
                    }
                }
            }
        }
    }
}
