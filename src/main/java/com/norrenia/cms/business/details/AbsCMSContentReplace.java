/*
 * Turns one matched placeholder into HTML: it parses the component id, compares the type name
 * case-insensitively, and asks the subclass for a picture or audio URL or for the whole video
 * markup. An empty URL drops the placeholder, so subclasses decide what survives in the output.
 */
package com.norrenia.cms.business.details;

import android.text.TextUtils;

/**
 * 正文里组件占位(如 "<!--picture#12-->"、"<!--video#501,1,2-->"、"<!--audio#7-->")的替换：
 * groups[1] 为组件类型，groups[2] 为组件 id，groups[3] 为视频的 ",宽,高"；未知类型替换为空串。
 */
public abstract class AbsCMSContentReplace implements StringReplaceHelper.ReplaceString {

    public abstract String getAudioPath(long audioId);

    public abstract String getPicturePath(long pictureId);

    public abstract String replaceVideo(long videoId, int videoWidth, int videoHeight);

    @Override
    public String replace(String... groups) {
        // An empty id group becomes 0 instead of failing, so subclasses then receive a lookup for
        // id 0.
        long id = TextUtils.isEmpty(groups[2]) ? 0 : Long.parseLong(groups[2]);
        if ("picture".equalsIgnoreCase(groups[1])) {
            String url = getPicturePath(id);
            return TextUtils.isEmpty(url) ? "" : "<p><img src=\"" + url + "\" style=\"max-width:100%; height:auto\"/></p>";
        } else if ("audio".equalsIgnoreCase(groups[1])) {
            String url = getAudioPath(id);
            return TextUtils.isEmpty(url) ? "" : "<p><audio id=\"" + id + "\" src=\"" + url + "\" controls=\"controls\"></audio></p>";
        } else if ("video".equalsIgnoreCase(groups[1])) {
            int width = 0;
            int height = 0;
            if (groups[3] != null) {
                // groups[3] begins with the comma, so substring(1) drops it: ",1,2" gives width 1
                // and height 2; when the group is absent both stay 0.
                String[] size = groups[3].substring(1).split(",");
                width = Integer.parseInt(size[0]);
                height = Integer.parseInt(size[1]);
            }
            return replaceVideo(id, width, height);
        }
        return "";
    }
}
