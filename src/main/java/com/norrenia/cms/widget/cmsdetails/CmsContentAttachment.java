/*
 * Lists a content item's files as tappable text rows, one per file group entry, and stays hidden
 * when the entry has none. Each row shows the file name followed by a fixed clickable label.
 * Tapping the label passes that file's URL to CommonExtensionMethods.openUrlFromBrowse.
 */
package com.norrenia.cms.widget.cmsdetails;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.activity.details.detail.BlockType;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;

import javax.annotation.Nonnull;

public class CmsContentAttachment extends LinearLayout implements ICmsContentView {
    public CmsContentAttachment(Context context) {
        this(context, null);
    }

    public CmsContentAttachment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsContentAttachment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setPadding(Util.dp2px(context, 16), Util.dp2px(context, 13), Util.dp2px(context, 16), 0);
        // Hidden by default. setContentEntry shows it only when the file list passes
        // CommonExtensionMethods.isValid; otherwise the current state is left alone.
        setVisibility(GONE);
    }



    @Override
    public void setContentEntry(@Nonnull ContentCmsInfoEntry contentCmsInfoEntry) {
        if (CommonExtensionMethods.isValid(contentCmsInfoEntry.getFileGroups())) {
            // Old rows are cleared first, so calling this again for the same or another entry does
            // not stack duplicate rows.
            removeAllViews();
            setVisibility(VISIBLE);
            for (ContentCmsInfoEntry.FileBean fileBean : contentCmsInfoEntry.getFileGroups()) {
                TextView textView=new TextView(getContext());
                textView.setTextSize(16);
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.black_33));
                int dp16 = Util.dp2px(getContext(), 16);
                textView.setPadding(dp16, dp16, dp16, dp16);
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cms_flie_details_bg));
                LayoutParams params=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                // Each row gets 16dp inner padding and a 16dp gap above it, on top of the
                // container's 13dp top padding.
                params.topMargin=dp16;
                textView.setLayoutParams(params);
                addView(textView);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(fileBean.getName());
                // Only the appended label carries the span, so taps on the file name itself do
                // nothing; the span covers exactly the label's characters.
                builder.append("(点击下载)", new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        CommonExtensionMethods.openUrlFromBrowse(getContext(), fileBean.getUrl());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The label is drawn in a fixed blue with no underline, overriding the
                        // default link style set by the super call.
                        ds.setColor(Color.parseColor("#FF4C80EF"));
                        ds.setUnderlineText(false);
                    }
                },Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
                // LinkMovementMethod is what routes taps to the ClickableSpan; without it the
                // label would not respond.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public BlockType getType() {
        return BlockType.attachment;
    }
}
