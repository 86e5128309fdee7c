/*
 * Binds a sticky item of view type 16 whose child entries scroll through a ViewFlipper one at a
 * time, one inflated row per child. convert stores the holder's flipper in a field and, when the
 * item has children, rebuilds it with the LIANGSHAN variant or the default one depending on the
 * build. Both variants remove old rows and stop flipping, then add a clickable title row per child
 * that navigates to that child. They then restart flipping every 5000 ms with the notice in/out
 * animations. The init methods read the flipper field, so convert sets it before calling them.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.widget.StickRoundRectBackgroundSpan;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.PixelUtil;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

public class RollStickyTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    @Override
    public int viewType() {
        return 16;
    }

    @Override
    public int layout() {
        return R.layout.cms_list_roll_sticky_single;
    }

    /**
     * Flipper of the most recently bound row; the init methods use this field rather than a
     * parameter.
     */
    ViewFlipper flipperText;
    ImageView imageEmergency;
    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, int position) {
        flipperText = helper.itemView.findViewById(R.id.flipper_text);
        // Nothing is rebuilt when the item's child list is null or empty.
        if (data.getContentCmsEntries() != null && !data.getContentCmsEntries().isEmpty()) {
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN) {
                initLiangShanFlipperText(mContext, data.getContentCmsEntries());
            } else {
                initFlipperText(mContext, data.getContentCmsEntries());
            }
        }
    }

    private void initFlipperText(Context context, List<ContentCmsEntry> textList) {
        // Old rows, animations and auto-start are cleared first, so a recycled holder does not
        // keep the previous item's rows or flip twice.
        flipperText.removeAllViews();
        flipperText.clearAnimation();
        flipperText.setAutoStart(false);
        flipperText.stopFlipping();

        for (ContentCmsEntry entry : textList) {
            View view = LayoutInflater.from(context).inflate(R.layout.liangshan_item_flipper_text_single, null);
            TextView textTitle = view.findViewById(R.id.text_title);
            TextView stick_text = view.findViewById(R.id.sticky_text);


            textTitle.setText(entry.getTitle());
            // In the LUZHOU build a non-empty subtitle replaces only the displayed text; the model
            // is not changed.
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                if (!TextUtils.isEmpty(entry.getSubtitle())) {
                    textTitle.setText(entry.getSubtitle());
                }
            }

            // Runs after layout, once the line count is known. A single-line title moves the
            // sticky label to 10dp left and 27dp top, and the listener then removes itself so
            // later layouts skip it.
            textTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(textTitle.getLineCount() == 1){
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stick_text.getLayoutParams();
                        layoutParams.setMargins(PixelUtil.dp2px(mContext,10),PixelUtil.dp2px(mContext,27),0,0);
                    }
                    textTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // Each row's click navigates to the child captured in this loop iteration.
            textTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationManager.navigation(view.getContext(), entry);
                }
            });
            flipperText.addView(view);

        }
        /** 设置进入屏幕的动画效果*/
        flipperText.setInAnimation(context, R.anim.notice_in);
        flipperText.setOutAnimation(context, R.anim.notice_out);
        // Auto-start is turned back on and flipping begins immediately, advancing every 5000 ms.
        flipperText.setAutoStart(true);
        flipperText.setFlipInterval(5000);
        flipperText.startFlipping();

    }

    private void initLiangShanFlipperText(Context context, List<ContentCmsEntry> textList) {
        flipperText.removeAllViews();
        flipperText.clearAnimation();
        flipperText.setAutoStart(false);
        flipperText.stopFlipping();

        for (ContentCmsEntry entry : textList) {
            // The LIANGSHAN variant uses its own row layout and prefixes each title with a sticky
            // label.
            View view = LayoutInflater.from(context).inflate(R.layout.item_roll_flipper_text_single, null);
            TextView textTitle = view.findViewById(R.id.text_title);
            // This plain title is replaced a few lines below by the spanned text.
            textTitle.setText(entry.getTitle());

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The label is drawn by StickRoundRectBackgroundSpan in the public_purple_bkg color.
            // With SPAN_INCLUSIVE_EXCLUSIVE, text appended at its end is not covered, so the title
            // that follows stays unstyled.
            spannableStringBuilder.append("置顶", new StickRoundRectBackgroundSpan(textTitle.getContext(), mContext.getResources().getColor(R.color.public_purple_bkg)), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(entry.getTitle());
            textTitle.setText(spannableStringBuilder);

            textTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationManager.navigation(view.getContext(), entry);
                }
            });
            flipperText.addView(view);

        }

        /** 设置进入屏幕的动画效果*/
        flipperText.setInAnimation(context, R.anim.notice_in);
        flipperText.setOutAnimation(context, R.anim.notice_out);

        // Same timing as the default variant: auto-start on and a 5000 ms interval.
        flipperText.setAutoStart(true);
        flipperText.setFlipInterval(5000);
        flipperText.startFlipping();

    }

}
