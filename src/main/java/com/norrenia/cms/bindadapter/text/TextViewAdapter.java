/*
 * Sets a TextView's text in one of four ways: empty for null content, the StringUtil.getStringByEm
 * result when both em markers appear, the tag prepended and drawn with a RoundedBackgroundSpan
 * when a tag is given, or the plain content.
 */
package com.norrenia.cms.bindadapter.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.norrenia.cms.widget.span.RoundedBackgroundSpan;
import com.norrenia.core.utils.StringUtil;

public class TextViewAdapter {
    public static void setText(TextView textView, String content, String tag) {
        if (content == null) {
            textView.setText("");
        } else if (content.contains("<em>") && content.contains("</em>")) {
            textView.setText(StringUtil.getStringByEm(content));
        } else if (!TextUtils.isEmpty(tag)) {
            CharSequence tagSpan = new SpannableStringBuilder(tag).append(content);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tagSpan);
            // For tag "Hot" and content "News" the text is "HotNews" and the span covers indices 0
            // to 3, only the tag.
            spannableStringBuilder.setSpan(new RoundedBackgroundSpan(textView.getContext()), 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        } else {
            textView.setText(content);
        }
    }
}
