/*
 * Gson model of one media attachment, either an image or a video, told apart by mType compared
 * against TYPE_IMAGE and TYPE_VIDEO. For videos, the parsed versions list overrides the top-level
 * size: width and height come from the first version. findVersion picks a playback version by URL
 * extension, and getValidVideoUrl returns that version's URL or null.
 */
package com.norrenia.serviceaccounts.net.response;

import android.text.TextUtils;

import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/***
 * 多媒体资源实体信息解析
 *
 */

public class AttachmentsResponse {

    /**
     * These constants are compared against mType, which is parsed from the key type; only
     * TYPE_VIDEO changes how getters behave.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

        @SerializedName("id")
        private long mId;
        //图片或者是视频
        @SerializedName("type")
        private int mType;
        @SerializedName("name")
        private String mName;
        @SerializedName("url")
        private String mUrl;
        @SerializedName("width")
        private int mWidth;
        @SerializedName("height")
        private int mHeight;
        //视频长度
        @SerializedName("duration")
        private long duration;

        public long getId() {
            return mId;
        }

        public int getType() {
            return mType;
        }

        public String getName() {
            return mName;
        }

        public String getUrl() {
            return mUrl;
        }

    public long getDuration() {
        return duration;
    }

    public String getThumbUrl() {
        return mThumbUrl;
    }

    @SerializedName("thumbnail_url")
        private String mThumbUrl;

        /**
         * For a video, when CommonExtensionMethods.isValid accepts mVersions and its first entry
         * is non-null, that entry's width is used. Images, and videos without such a version, fall
         * back to the top-level width.
         */
        public int getWidth() {
                //视频优先取第一个版本的尺寸
                if (mType == TYPE_VIDEO) {
                    if (CommonExtensionMethods.isValid(mVersions)) {
                        Versions versions = mVersions.get(0);
                        if (versions != null) {
                            return versions.getWidth();
                        }
                    }
                }
            return mWidth;
        }

        public int getHeight() {
                // Mirrors getWidth, so width and height always come from the same source.
                if (mType == TYPE_VIDEO && CommonExtensionMethods.isValid(mVersions)) {
                    Versions versions = mVersions.get(0);
                    if (versions != null) {
                        return versions.getHeight();
                    }
                }
                return mHeight;
        }

        @SerializedName("versions")
        private List<Versions> mVersions;

        public List<Versions> getVersions() {return mVersions;}


    /**
     * 返回有效的视频版本：优先mp4，其次最后一个m3u8，否则第一个有效地址
     * @return
     */
    public Versions findVersion() {
        // The loop ranks versions, with an mp4 taking priority over an m3u8. For [a.m3u8, b.m3u8,
        // c.mp4] the result is c, and for [x.flv, a.m3u8, b.m3u8] it is b. A non-matching URL is
        // kept only while nothing is chosen yet, and the result is null when the list fails
        // CollectionUtil.isValid or every URL is empty.
        Versions targetVersion = null;
        if (CollectionUtil.isValid(mVersions)) {
            String url;
            for (Versions ver : mVersions) {
                if (TextUtils.isEmpty(ver.getUrl())) continue;
                // Lowercasing lets ".MP4" or ".M3U8" match. Because the m3u8 test runs first, a
                // URL containing both strings counts as m3u8.
                url = ver.getUrl().toLowerCase();
                if (url.contains(".m3u8")) {
                    targetVersion = ver;
                } else if (url.contains(".mp4")) {
                    targetVersion = ver;
                    break;
                } else {
                    if (targetVersion == null) {
                        targetVersion = ver;
                    }
                }
            }
        }

        return targetVersion;
    }

    /**
     * Returns null, not an empty string, when findVersion finds nothing.
     */
    public String getValidVideoUrl() {
        Versions targetVersion = findVersion();
        if (targetVersion != null) {
            return targetVersion.getUrl();
        }
        return null;
    }
}
