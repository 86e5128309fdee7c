/*
 * Builds the HTML for the detail body: readStringFromAssets loads the template, set_geComtenInfo
 * must be called first with the entry, and findReplaceString rewrites each placeholder through
 * MediaReplace before inserting the body. Only video placeholders can produce markup, using the
 * videoGroups already filled on the entry; picture and audio placeholders always become empty.
 */
package com.norrenia.cms.business.details;

import android.content.Context;
import android.text.TextUtils;

import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 详情正文页：读取 assets 中的正文模板，把内容的正文(组件占位换成播放器等)填进模板的 {{body}}。
 */
public class WebMediaReplacelHelper {

    private static final String TEMPLATE = "cms_detail_template.html";

    private final Context mContext;
    private ContentCmsInfoEntry contentInfo;

    public WebMediaReplacelHelper(Context context) {
        mContext = context;
    }

    public void set_geComtenInfo(ContentCmsInfoEntry contentInfo) {
        this.contentInfo = contentInfo;
    }

    public String readStringFromAssets() {
        // try-with-resources closes the asset stream; a read failure returns an empty template,
        // and findReplaceString then returns empty HTML because there is no {{body}} to fill.
        try (InputStream in = mContext.getAssets().open(TEMPLATE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String findReplaceString(String template) {
        // A null body is treated as empty, so the template still has its placeholder replaced.
        String body = contentInfo.getBody() == null ? "" : contentInfo.getBody();
        body = new StringReplaceHelper().replaceAllContentString(body, new MediaReplace());
        // String.replace swaps every {{body}} occurrence, not only the first.
        return template.replace("{{body}}", body);
    }

    /**
     * 视频取详情里已取回的正文视频(videoGroups)；图片、音频不在详情数据中，占位去掉
     */
    private class MediaReplace extends AbsCMSContentReplace {

        @Override
        public String getAudioPath(long audioId) {
            return "";
        }

        @Override
        public String getPicturePath(long pictureId) {
            return "";
        }

        @Override
        public String replaceVideo(long videoId, int videoWidth, int videoHeight) {
            if (contentInfo.getVideoGroups() != null) {
                for (ContentCmsInfoEntry.VideosBean video : contentInfo.getVideoGroups()) {
                    // A video is shown only when its id matches and it has a non-empty url; the
                    // first match wins, and with no match the placeholder disappears.
                    if (video.getId() == videoId && video.getVersions() != null && !TextUtils.isEmpty(video.getVersions().getUrl())) {
                        return "<p><video id=\"" + videoId + "\" src=\"" + video.getVersions().getUrl() + "\" controls=\"controls\""
                                + " preload=\"none\" poster=\"" + video.getCoverUrl() + "\" style=\"max-width:100%; height:auto\"></video></p>";
                    }
                }
            }
            return "";
        }
    }
}
