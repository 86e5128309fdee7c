package com.norrenia.core.utils;

public class EMTextUtil {

    /**
     * 把搜索高亮的 <em>…</em> 换成红色字，供 Html.fromHtml 显示。
     */
    public static String getShowTitleHtmlString(String text) {
        // Only exact lowercase <em> and </em> are replaced; tags with attributes or in uppercase
        // are left as they are.
        if (text == null) {
            return "";
        }
        return text.replace("<em>", "<font color='#E53935'>").replace("</em>", "</font>");
    }
}
