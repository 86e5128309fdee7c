/*
 * Holds one live room's details as a mutable bean, with nested beans for the preview video, view
 * streams, advanced config and ads. Helper methods turn the state and type codes into drawables
 * and labels and choose a playable URL. getValidStreamUrl reads the selected entry of
 * multilinesBeanList whenever the multiline flag is set, so setMultilines must have filled that
 * list, with the position in range, before that call. Value equality covers the stored room fields
 * but leaves out the multiline flag, the multiline list and the selected position.
 */
package com.norrenia.modulecommon.liveshop.model;

import android.text.TextUtils;

import com.norrenia.R;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LiveInfoDetailBean {

    private long id;
    /**
     * Read by getLiveTypeDrawable, which recognises 2, 3 and 4 and treats every other value like
     * 2.
     */
    private int type;
    private String title;
    private long owner_id;
    private String owner_username;
    private String owner_nickname;
    private String owner_avatar_url;
    private long owner_level_id;
    private String category_key;
    private String category_name;
    private boolean password;
    private int current_visitor_count;
    private int current_online_count;
    private int like_count;
    private int playback_state;//回放状态
    private long creation_time;
    private double price;
    private boolean forenotice;
    private int state;//1：预告，2：正在直播，3：回放
    private int screen_mode;//1：横屏
    private double total_coins;
    private boolean has_paid;
    private String cover_url;//直播间封面
    private String forenotice_picture_url;//预告封面
    private long forenotice_picture_id;//预告封面
    private String share_cover_url;//分享封面
    private String owner_signature;
    private String introduction;//直播间介绍
    private long plan_start_time;
    private long forenotice_video_id;
    /**
     * Consulted by getValidStreamUrl only in state 1 and only while the multiline flag is off.
     * forenotice_video_id is stored separately, and nothing here checks that it matches this
     * bean's id.
     */
    private ForenoticeVideoBean forenotice_video;
    private long start_time;

    /**
     * Starts as an empty string rather than null, so an unset duration equals another unset one,
     * and an explicit "", in equals and hashCode.
     */
    private String endDuration = "";//回放时长

    private AdvanceConfigBean advance_config;
    private List<String> tags;
    /**
     * getValidStreamUrl walks this list in order and takes the first non-empty play_address. It
     * treats a null list like an empty one.
     */
    private List<ViewStreamsBean> view_streams;

    /**
     * Defaults to false and takes part in equals and hashCode, unlike the three multiline fields
     * below.
     */
    private boolean isSubscription = false;

    /**
     * Changed only through setMulitlineLive; setMultilines does not touch it. When true, it
     * overrides the state-based choice in getValidStreamUrl.
     */
    private boolean isMulitlineLive;//是否是多线直播
    /**
     * Public and 0 by default, so a bean with the multiline flag set reads index 0 unless a caller
     * stores another index. -1 makes getValidStreamUrl return null instead of reading the list.
     */
    public int multilinesSelectPosition;//多线线路选择的位置
    /**
     * Public and null until setMultilines or the setter runs. getValidStreamUrl indexes it
     * directly, with no null or range check.
     */
    public List<MultilinesBean> multilinesBeanList;//多线的播放流 封面
    /**
     * Package-private, unlike its neighbours. setMultilines and getValidStreamUrl read entries
     * through getFiles and use only the first file of an entry.
     */
    List<PlaybackInfoBean> playbackInfo;//回放信息

    public int getMultilinesSelectPosition() {
        return multilinesSelectPosition;
    }

    public void setMultilinesSelectPosition(int multilinesSelectPosition) {
        this.multilinesSelectPosition = multilinesSelectPosition;
    }

    public boolean isMulitlineLive() {
        return isMulitlineLive;
    }

    public void setMulitlineLive(boolean mulitlineLive) {
        isMulitlineLive = mulitlineLive;
    }

    public List<MultilinesBean> getMultilinesBeanList() {
        return multilinesBeanList;
    }

    public void setMultilinesBeanList(List<MultilinesBean> multilinesBeanList) {
        this.multilinesBeanList = multilinesBeanList;
    }

    public List<PlaybackInfoBean> getPlaybackInfo() {
        return playbackInfo;
    }

    public void setPlaybackInfo(List<PlaybackInfoBean> playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    /**
     * Rebuilds multilinesBeanList from scratch, dropping any earlier list and its selection flags.
     * In state 2 it maps each view stream with a non-empty play address to a line. In state 3 it
     * maps each playback entry whose file list passes isValid to a line that uses its first file.
     * Every other state stores an empty list. multilinesSelectPosition is left unchanged, so an
     * index chosen against the old list may be out of range for the new one.
     */
    public void setMultilines() {
        List<MultilinesBean> multilinesBeanList = new ArrayList<>();
        // Example: state 2 with view streams whose play addresses are "a", "" and "c" yields two
        // lines, a at index 0 and c at index 1, so line indexes do not match view_streams indexes.
        if (state == 2){
            if (CommonExtensionMethods.isValid(view_streams)) {
                for (ViewStreamsBean viewStreamsBean : view_streams) {
                    if (!TextUtils.isEmpty(viewStreamsBean.getPlay_address())) {
                        MultilinesBean multilinesBean = new MultilinesBean();
                        multilinesBean.setCoverUrl(viewStreamsBean.getCover_url());
                        multilinesBean.setPlayUrl(viewStreamsBean.getPlay_address());
                        // Every new line starts unselected; nothing here marks the line at
                        // multilinesSelectPosition.
                        multilinesBean.setSelect(false);
                        multilinesBeanList.add(multilinesBean);
                    }
                }
            }
        }else if (state == 3){
            // Playback entries without files are skipped, so, as with streams, line indexes can
            // differ from playbackInfo indexes.
            if (CommonExtensionMethods.isValid(playbackInfo)){
                for (int i=0;i < playbackInfo.size();i++){
                    if (CommonExtensionMethods.isValid(playbackInfo.get(i).getFiles())) {
                        MultilinesBean multilinesBean = new MultilinesBean();
                        multilinesBean.setCoverUrl(playbackInfo.get(i).getCover_url());
                        multilinesBean.setPlayUrl(playbackInfo.get(i).getFiles().get(0).getFileUrl());
                        multilinesBean.setSelect(false);
                        multilinesBeanList.add(multilinesBean);
                    }
                }
            }
        }
        // A new list object is stored even when no line qualified, so readers see an empty list,
        // not null, after this call.
        setMultilinesBeanList(multilinesBeanList);
    }



    /**
     * 获取有效的直播地址
     * @return
     */
    public String getValidStreamUrl() {
        // The multiline flag is checked before state, so while it is set none of the state-based
        // sources below is consulted, whatever the state.
        if (isMulitlineLive) {
            // Any index other than -1 is read straight from multilinesBeanList, so the caller must
            // keep it inside the list that setMultilines built. With the default 0 and an empty
            // list, get throws IndexOutOfBoundsException.
            if (multilinesSelectPosition != -1) {
                return multilinesBeanList.get(multilinesSelectPosition).getPlayUrl();
            }else return null;
        } else if (state==1) {
            if (forenotice_video != null) {
                return forenotice_video.getValidUrl();
            }
        }
        else if (state==3) {
            // Only the first playback entry is examined. With playbackInfo [entry with no files,
            // entry with one file], this branch fails and the method returns null.
            if (CommonExtensionMethods.isValid(playbackInfo) && CommonExtensionMethods.isValid(playbackInfo.get(0).getFiles())) {
                return playbackInfo.get(0).getFiles().get(0).getFileUrl();
            }
        }
        else if (view_streams != null && view_streams.size() > 0) {
            for (ViewStreamsBean viewStreamsBean : view_streams) {
                if (!TextUtils.isEmpty(viewStreamsBean.getPlay_address())) {
                    return viewStreamsBean.getPlay_address();
                }
            }
        }
        return null;
    }

    /**
     * Maps types 3, 2 and 4 to their icons. Any other type, including the default 0, gets the same
     * icon as type 2.
     */
    public int getLiveTypeDrawable() {
        if (type == 3) {
            return R.drawable.ic_type_picture_and__articel_live;
        } else if (type == 2) {
            return R.drawable.ic_type_activity_live;
        } else if (type == 4) {
            return R.drawable.ic_type_live_broadcast;
        }
        return R.drawable.ic_type_activity_live;
    }

    /**
     * Any state outside 1 to 3, including the default 0, gets the same icon as state 2.
     */
    public int getStateDrawable() {
        if (state == 1) {
            return R.drawable.ic_live_no_start;
        } else if (state == 2) {
            return R.drawable.ic_living_on;
        } else if (state == 3) {
            return R.drawable.ic_back_live;
        }
        return R.drawable.ic_living_on;

    }

    /**
     * Unknown states, including the default 0, fall back to the state 2 label, matching the
     * fallback of getStateDrawable.
     */
    public String getLiveTypeString() {
        if (state == 1) {
            return "预告";
        } else if (state == 2) {
            return "正在直播";
        } else if (state == 3) {
            return "回放";
        }
        return "正在直播";

    }

    /**
     * Same mapping as getLiveTypeString, except that state 2 and the fallback use a shorter
     * two-character label.
     */
    public String getLiangShanLiveTypeString() {
        if (state == 1) {
            return "预告";
        } else if (state == 2) {
            return "直播";
        } else if (state == 3) {
            return "回放";
        }
        return "直播";

    }


    public boolean isSubscription() {
        return isSubscription;
    }

    public void setSubscription(boolean subscription) {
        isSubscription = subscription;
    }

    public String getForenotice_picture_url() {
        return forenotice_picture_url;
    }

    public void setForenotice_picture_url(String forenotice_picture_url) {
        this.forenotice_picture_url = forenotice_picture_url;
    }

    public long getForenotice_picture_id() {
        return forenotice_picture_id;
    }

    public void setForenotice_picture_id(long forenotice_picture_id) {
        this.forenotice_picture_id = forenotice_picture_id;
    }

    /**
     * Only screen_mode 1 counts as horizontal; the default 0 and any other value read as not
     * horizontal.
     */
    public boolean isHorizontalScreen() {
        return screen_mode == 1;
    }

    public String getEndDuration() {
        return endDuration;
    }

    public void setEndDuration(String endDuration) {
        this.endDuration = endDuration;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(long owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwner_signature() {
        return owner_signature;
    }

    public void setOwner_signature(String owner_signature) {
        this.owner_signature = owner_signature;
    }

    public String getOwner_username() {
        return owner_username;
    }

    public void setOwner_username(String owner_username) {
        this.owner_username = owner_username;
    }

    public String getOwner_nickname() {
        return owner_nickname;
    }

    public void setOwner_nickname(String owner_nickname) {
        this.owner_nickname = owner_nickname;
    }

    public String getOwner_avatar_url() {
        return owner_avatar_url;
    }

    public void setOwner_avatar_url(String owner_avatar_url) {
        this.owner_avatar_url = owner_avatar_url;
    }

    public long getOwner_level_id() {
        return owner_level_id;
    }

    public void setOwner_level_id(long owner_level_id) {
        this.owner_level_id = owner_level_id;
    }

    public String getCategory_key() {
        return category_key;
    }

    public void setCategory_key(String category_key) {
        this.category_key = category_key;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public boolean isPassword() {
        return password;
    }

    public void setPassword(boolean password) {
        this.password = password;
    }

    public int getCurrent_visitor_count() {
        return current_visitor_count;
    }

    public void setCurrent_visitor_count(int current_visitor_count) {
        this.current_visitor_count = current_visitor_count;
    }

    public int getCurrent_online_count() {
        return current_online_count;
    }

    public void setCurrent_online_count(int current_online_count) {
        this.current_online_count = current_online_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getPlayback_state() {
        return playback_state;
    }

    public void setPlayback_state(int playback_state) {
        this.playback_state = playback_state;
    }

    public long getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(long creation_time) {
        this.creation_time = creation_time;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isForenotice() {
        return forenotice;
    }

    public void setForenotice(boolean forenotice) {
        this.forenotice = forenotice;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getScreen_mode() {
        return screen_mode;
    }

    public void setScreen_mode(int screen_mode) {
        this.screen_mode = screen_mode;
    }

    public double getTotal_coins() {
        return total_coins;
    }

    public void setTotal_coins(double total_coins) {
        this.total_coins = total_coins;
    }

    public boolean isHas_paid() {
        return has_paid;
    }

    public void setHas_paid(boolean has_paid) {
        this.has_paid = has_paid;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getShare_cover_url() {
        return share_cover_url;
    }

    public void setShare_cover_url(String share_cover_url) {
        this.share_cover_url = share_cover_url;
    }

    public long getPlan_start_time() {
        return plan_start_time;
    }

    public void setPlan_start_time(long plan_start_time) {
        this.plan_start_time = plan_start_time;
    }

    public long getForenotice_video_id() {
        return forenotice_video_id;
    }

    public void setForenotice_video_id(long forenotice_video_id) {
        this.forenotice_video_id = forenotice_video_id;
    }

    public ForenoticeVideoBean getForenotice_video() {
        return forenotice_video;
    }

    public void setForenotice_video(ForenoticeVideoBean forenotice_video) {
        this.forenotice_video = forenotice_video;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public AdvanceConfigBean getAdvance_config() {
        return advance_config;
    }

    public void setAdvance_config(AdvanceConfigBean advance_config) {
        this.advance_config = advance_config;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<ViewStreamsBean> getView_streams() {
        return view_streams;
    }

    public void setView_streams(List<ViewStreamsBean> view_streams) {
        this.view_streams = view_streams;
    }


    /**
     * Preview video with its encoded versions. getValidVersion picks one version by URL extension,
     * and getValidUrl exposes that version's URL to getValidStreamUrl while the room is in state
     * 1.
     */
    public static class ForenoticeVideoBean {
        private long id;
        private String title;
        private int duration;
        private String cover_url;
        private List<VersionsBean> versions;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public List<VersionsBean> getVersions() {
            return versions;
        }

        /**
         * Returns null when CommonExtensionMethods.isValid rejects versions. Otherwise the loop
         * keeps a running choice and stops early only on an mp4.
         */
        public VersionsBean getValidVersion() {
            VersionsBean validVersion = null;
            if (!CommonExtensionMethods.isValid(versions)) {
                return validVersion;
            }
            // mp4 优先，其次最后一个 m3u8，否则取第一个
            for (VersionsBean versionsBean : versions) {
                // Matching lowercases the URL and uses contains, so ".MP4" matches, and so does
                // ".mp4" anywhere in the URL, not only at its end.
                if (!TextUtils.isEmpty(versionsBean.getUrl()) && versionsBean.getUrl().toLowerCase().contains(".mp4")) {
                    validVersion = versionsBean;
                    break;
                } else if (!TextUtils.isEmpty(versionsBean.getUrl()) && versionsBean.getUrl().toLowerCase().contains(".m3u8")) {
                    // An m3u8 replaces any earlier m3u8 or fallback without breaking, so a later
                    // mp4 can still win. Example: [a.flv, b.m3u8, c.M3U8] gives c.M3U8, and
                    // [a.flv, b.m3u8, c.mp4] gives c.mp4.
                    validVersion = versionsBean;
                } else if (validVersion == null) {
                    validVersion = versionsBean;
                }
            }
            return validVersion;
        }

        /**
         * Returns null when no version is chosen, and otherwise the chosen version's URL as
         * stored, which can itself be null or empty for a fallback entry.
         */
        public String getValidUrl() {
            VersionsBean vb = getValidVersion();
            if (vb != null) {
                return vb.getUrl();
            }
            return null;
        }

        public void setVersions(List<VersionsBean> versions) {
            this.versions = versions;
        }

        /**
         * One encoding of the preview video. Only url drives the choice in getValidVersion; name,
         * width, height and bitrate are carried as-is and count in equality.
         */
        public static class VersionsBean {

            private String name;
            private int width;
            private int height;
            private double bitrate;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public double getBitrate() {
                return bitrate;
            }

            public void setBitrate(double bitrate) {
                this.bitrate = bitrate;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Double.compare makes two NaN bitrates equal and makes 0.0 differ from -0.0. This
             * agrees with the boxed Double that Objects.hash uses in hashCode.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof VersionsBean)) return false;
                VersionsBean that = (VersionsBean) o;
                return width == that.width && height == that.height && Double.compare(bitrate, that.bitrate) == 0 &&
                        Objects.equals(name, that.name) && Objects.equals(url, that.url);
            }

            @Override
            public int hashCode() {
                return Objects.hash(name, width, height, bitrate, url);
            }
        }

        /**
         * Versions are compared by List equality, so two videos are equal only if their versions
         * match element by element, in the same order.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ForenoticeVideoBean)) return false;
            ForenoticeVideoBean that = (ForenoticeVideoBean) o;
            return id == that.id && duration == that.duration && Objects.equals(title, that.title) &&
                    Objects.equals(cover_url, that.cover_url) && Objects.equals(versions, that.versions);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, title, duration, cover_url, versions);
        }
    }

    /**
     * One viewable stream of a live room; setMultilines and getValidStreamUrl use only entries
     * with a non-empty play_address. Its id is a String, unlike the long ids elsewhere in this
     * file.
     */
    public static class ViewStreamsBean {

        private String id;
        private String name;
        private String play_address;
        private String cover_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlay_address() {
            return play_address;
        }

        public void setPlay_address(String play_address) {
            this.play_address = play_address;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        /**
         * All four fields take part, so two streams with the same address but different names or
         * covers are unequal. That in turn changes list equality of view_streams in the outer
         * equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ViewStreamsBean)) return false;
            ViewStreamsBean that = (ViewStreamsBean) o;
            return Objects.equals(id, that.id) && Objects.equals(name, that.name) &&
                    Objects.equals(play_address, that.play_address) && Objects.equals(cover_url, that.cover_url);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, name, play_address, cover_url);
        }
    }

    /**
     * Advanced room settings: flags for showing view and like counts, the room notice, four ad
     * beans, plugin lists and fan groups. Its equals and hashCode recurse into every nested bean
     * and list, and each nested bean defines its own value equality below.
     */
    public static class AdvanceConfigBean {
        private boolean show_view_count;
        private boolean show_like_count;
        private String room_notice;//直播间公告
        private BannerAdBean banner_ad;
        private QrAdBean qr_ad;
        private EntryAdBean entry_ad;
        private MoveAdBean move_ad;
        /**
         * plugins holds PluginsBean objects while enable_plugins holds plain strings; nothing in
         * this class links the two lists.
         */
        private List<PluginsBean> plugins;
        private List<String> enable_plugins;
        private List<FansGroupBean> fans_groups;

        public boolean isShow_view_count() {
            return show_view_count;
        }

        public void setShow_view_count(boolean show_view_count) {
            this.show_view_count = show_view_count;
        }

        public boolean isShow_like_count() {
            return show_like_count;
        }

        public void setShow_like_count(boolean show_like_count) {
            this.show_like_count = show_like_count;
        }

        public String getRoom_notice() {
            return room_notice;
        }

        public void setRoom_notice(String room_notice) {
            this.room_notice = room_notice;
        }

        public BannerAdBean getBanner_ad() {
            return banner_ad;
        }

        public void setBanner_ad(BannerAdBean banner_ad) {
            this.banner_ad = banner_ad;
        }

        public QrAdBean getQr_ad() {
            return qr_ad;
        }

        public void setQr_ad(QrAdBean qr_ad) {
            this.qr_ad = qr_ad;
        }

        public EntryAdBean getEntry_ad() {
            return entry_ad;
        }

        public void setEntry_ad(EntryAdBean entry_ad) {
            this.entry_ad = entry_ad;
        }

        public MoveAdBean getMove_ad() {
            return move_ad;
        }

        public void setMove_ad(MoveAdBean move_ad) {
            this.move_ad = move_ad;
        }

        public List<PluginsBean> getPlugins() {
            return plugins;
        }

        public void setPlugins(List<PluginsBean> plugins) {
            this.plugins = plugins;
        }

        public List<String> getEnable_plugins() {
            return enable_plugins;
        }

        public void setEnable_plugins(List<String> enable_plugins) {
            this.enable_plugins = enable_plugins;
        }

        public List<FansGroupBean> getFans_groups() {
            return fans_groups;
        }

        public void setFans_groups(List<FansGroupBean> fans_groups) {
            this.fans_groups = fans_groups;
        }

        /**
         * Objects.equals treats null as equal only to null, so two configs differ when an ad is
         * present in one and null in the other.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AdvanceConfigBean)) return false;
            AdvanceConfigBean that = (AdvanceConfigBean) o;
            return show_view_count == that.show_view_count && show_like_count == that.show_like_count &&
                    Objects.equals(room_notice, that.room_notice) && Objects.equals(banner_ad, that.banner_ad) &&
                    Objects.equals(qr_ad, that.qr_ad) && Objects.equals(entry_ad, that.entry_ad) &&
                    Objects.equals(move_ad, that.move_ad) && Objects.equals(plugins, that.plugins) &&
                    Objects.equals(enable_plugins, that.enable_plugins) && Objects.equals(fans_groups, that.fans_groups);
        }

        @Override
        public int hashCode() {
            return Objects.hash(show_view_count, show_like_count, room_notice, banner_ad, qr_ad, entry_ad, move_ad, plugins, enable_plugins, fans_groups);
        }

        /**
         * Fan group with a long id but a String picture_id; all four fields take part in equality.
         */
        public static class FansGroupBean {
            private long id;
            private String name;
            private String picture_id;
            private String picture_url;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicture_id() {
                return picture_id;
            }

            public void setPicture_id(String picture_id) {
                this.picture_id = picture_id;
            }

            public String getPicture_url() {
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof FansGroupBean)) return false;
                FansGroupBean that = (FansGroupBean) o;
                return id == that.id && Objects.equals(name, that.name) &&
                        Objects.equals(picture_id, that.picture_id) && Objects.equals(picture_url, that.picture_url);
            }

            @Override
            public int hashCode() {
                return Objects.hash(id, name, picture_id, picture_url);
            }
        }


        /**
         * Plugin entry compared by its type string and display name only.
         */
        public static class PluginsBean {

            private String type;
            private String show_name;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getShow_name() {
                return show_name;
            }

            public void setShow_name(String show_name) {
                this.show_name = show_name;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PluginsBean)) return false;
                PluginsBean that = (PluginsBean) o;
                return Objects.equals(type, that.type) && Objects.equals(show_name, that.show_name);
            }

            @Override
            public int hashCode() {
                return Objects.hash(type, show_name);
            }
        }

        /**
         * Ad with text content and a link; two are equal when both strings match, with null
         * matching null.
         */
        public static class MoveAdBean {

            private String content;
            private String url;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof MoveAdBean)) return false;
                MoveAdBean that = (MoveAdBean) o;
                return Objects.equals(content, that.content) && Objects.equals(url, that.url);
            }

            @Override
            public int hashCode() {
                return Objects.hash(content, url);
            }
        }

        /**
         * Entry ad made of a picture URL and a link URL, compared field by field.
         */
        public static class EntryAdBean {
            private String picture_url;
            private String url;

            public String getPicture_url() {
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof EntryAdBean)) return false;
                EntryAdBean that = (EntryAdBean) o;
                return Objects.equals(picture_url, that.picture_url) && Objects.equals(url, that.url);
            }

            @Override
            public int hashCode() {
                return Objects.hash(picture_url, url);
            }
        }

        /**
         * QR ad with a picture URL and a description. It has no link field, unlike the other ad
         * beans.
         */
        public static class QrAdBean {
            private String picture_url;
            private String description;

            public String getPicture_url() {
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof QrAdBean)) return false;
                QrAdBean that = (QrAdBean) o;
                return Objects.equals(picture_url, that.picture_url) && Objects.equals(description, that.description);
            }

            @Override
            public int hashCode() {
                return Objects.hash(picture_url, description);
            }
        }

        /**
         * Banner ad; allow_close defaults to false and counts in equality along with both URLs.
         */
        public static class BannerAdBean {
            private String picture_url;
            private String url;
            private boolean allow_close;

            public String getPicture_url() {
                return picture_url;
            }

            public void setPicture_url(String picture_url) {
                this.picture_url = picture_url;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean isAllow_close() {
                return allow_close;
            }

            public void setAllow_close(boolean allow_close) {
                this.allow_close = allow_close;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof BannerAdBean)) return false;
                BannerAdBean that = (BannerAdBean) o;
                return allow_close == that.allow_close && Objects.equals(picture_url, that.picture_url) &&
                        Objects.equals(url, that.url);
            }

            @Override
            public int hashCode() {
                return Objects.hash(picture_url, url, allow_close);
            }
        }
    }

    /**
     * Reads fields through getters and negates one chain of difference checks, so it returns true
     * only when none of the listed fields differ. isMulitlineLive, multilinesSelectPosition and
     * multilinesBeanList are not compared, so two beans that differ only in line selection are
     * equal. Doubles use Double.compare, so NaN equals NaN.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LiveInfoDetailBean)) return false;
        LiveInfoDetailBean that = (LiveInfoDetailBean) o;
        return !(getId() != that.getId() ||
                getType() != that.getType() ||
                getOwner_id() != that.getOwner_id() ||
                getOwner_level_id() != that.getOwner_level_id() ||
                isPassword() != that.isPassword() ||
                getCurrent_visitor_count() != that.getCurrent_visitor_count() ||
                getCurrent_online_count() != that.getCurrent_online_count() ||
                getLike_count() != that.getLike_count() ||
                getPlayback_state() != that.getPlayback_state() ||
                getCreation_time() != that.getCreation_time() ||
                Double.compare(that.getPrice(), getPrice()) != 0 ||
                isForenotice() != that.isForenotice() ||
                getState() != that.getState() ||
                getScreen_mode() != that.getScreen_mode() ||
                Double.compare(that.getTotal_coins(), getTotal_coins()) != 0 ||
                isHas_paid() != that.isHas_paid() ||
                getForenotice_picture_id() != that.getForenotice_picture_id() ||
                getPlan_start_time() != that.getPlan_start_time() ||
                getForenotice_video_id() != that.getForenotice_video_id() ||
                getStart_time() != that.getStart_time() ||
                isSubscription() != that.isSubscription() ||
                !Objects.equals(getTitle(), that.getTitle()) ||
                !Objects.equals(getOwner_username(), that.getOwner_username()) ||
                !Objects.equals(getOwner_nickname(), that.getOwner_nickname()) ||
                !Objects.equals(getOwner_avatar_url(), that.getOwner_avatar_url()) ||
                !Objects.equals(getCategory_key(), that.getCategory_key()) ||
                !Objects.equals(getCategory_name(), that.getCategory_name()) ||
                !Objects.equals(getCover_url(), that.getCover_url()) ||
                !Objects.equals(getForenotice_picture_url(), that.getForenotice_picture_url()) ||
                !Objects.equals(getShare_cover_url(), that.getShare_cover_url()) ||
                !Objects.equals(getOwner_signature(), that.getOwner_signature()) ||
                !Objects.equals(getIntroduction(), that.getIntroduction()) ||
                !Objects.equals(getForenotice_video(), that.getForenotice_video()) ||
                !Objects.equals(getAdvance_config(), that.getAdvance_config()) ||
                !Objects.equals(getTags(), that.getTags()) ||
                !Objects.equals(getView_streams(), that.getView_streams()) ||
                !Objects.equals(getEndDuration(), that.getEndDuration()) ||
                !Objects.equals(getPlaybackInfo(), that.getPlaybackInfo()));
    }

    /**
     * Hashes exactly the 38 fields that equals compares and none of the multiline fields, so equal
     * beans get equal hashes. Changing any of those fields while the bean is a HashMap key or sits
     * in a HashSet leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId(), getType(), getTitle(), getOwner_id(), getOwner_username(), getOwner_nickname(), getOwner_avatar_url(), getOwner_level_id(), getCategory_key(), getCategory_name(), isPassword(), getCurrent_visitor_count(), getCurrent_online_count(), getLike_count(), getPlayback_state(), getCreation_time(), getPrice(), isForenotice(), getState(), getScreen_mode(), getTotal_coins(), isHas_paid(), getCover_url(), getForenotice_picture_url(), getForenotice_picture_id(), getShare_cover_url(), getOwner_signature(), getIntroduction(), getPlan_start_time(), getForenotice_video_id(), getForenotice_video(), getStart_time(), getAdvance_config(), getTags(), getView_streams(), getEndDuration(), getPlaybackInfo(), isSubscription());
    }

    /**
     * One selectable playback line that setMultilines builds from a view stream or a playback
     * entry. It overrides neither equals nor hashCode, so lines compare by identity; the outer
     * equals ignores the list anyway.
     */
    public static class MultilinesBean {
        private String playUrl;// 直播播放流
        private String coverUrl;// 直播封面
        /**
         * setMultilines always stores false here. Nothing in this class ties the flag to
         * multilinesSelectPosition, so the two can disagree.
         */
        private boolean isSelect;//该线路是否被选中

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
