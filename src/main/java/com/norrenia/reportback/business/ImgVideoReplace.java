/*
 * Acts as a replace callback: each call gets one matched media tag and returns its replacement.
 * The counters persist across calls, so one instance serves a single pass over one text.
 */
package com.norrenia.reportback.business;

import com.norrenia.cms.business.details.StringReplaceHelper;

import java.util.ArrayList;

/**
 * 上传正文前替换其中的本地媒体：第 n 个 <img src="本地文件"...> 换成第 n 张上传后的图片地址，
 * 第 n 个 <video src="本地文件"...> 换成第 n 个视频的组件占位 <!--video#id-->。
 */
public class ImgVideoReplace implements StringReplaceHelper.ReplaceString {

    private final ArrayList<String> images;
    private final ArrayList<Long> videoIds;
    private int imageIndex;
    private int videoIndex;

    public ImgVideoReplace(ArrayList<String> images, ArrayList<Long> videoIds) {
        this.images = images;
        this.videoIds = videoIds;
    }

    @Override
    public String replace(String... groups) {
        // groups[0] is the whole matched tag.
        String tag = groups[0];
        // The check ignores case; any tag not starting with <img is treated as a video.
        if (tag.toLowerCase().startsWith("<img")) {
            // With two images, a third img tag gets an empty string and is dropped.
            return imageIndex < images.size() ? "<img src=\"" + images.get(imageIndex++) + "\">" : "";
        }
        // Video tags beyond the number of ids are likewise dropped.
        return videoIndex < videoIds.size() ? "<!--video#" + videoIds.get(videoIndex++) + "-->" : "";
    }
}
