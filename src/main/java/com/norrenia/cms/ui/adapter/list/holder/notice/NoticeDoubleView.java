/*
 * Renders a notice block: the column's icon next to a ViewFlipper that cycles one title per page
 * every 4 seconds. A tap on the whole item opens the column's list screen. covertData looks the
 * column up by id in ColumnBasicListManager; if it is not found, no icon, titles or click handler
 * are set. initFlipperText stops and empties the flipper before refilling it, so repeated binds
 * replace pages rather than append them.
 */
package com.norrenia.cms.ui.adapter.list.holder.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.emergency.EmergencyListFragment;
import com.norrenia.cms.ui.fragment.recommend.RecommendFragment;
import com.norrenia.core.base.activity.DzTopBarActivity;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.PixelUtil;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

/**
 *  @description 通告类板块
 */

public class NoticeDoubleView implements INoticeView {

    ImageView imageEmergency;
    ViewFlipper flipperText;

    @Override
    public int getViewLayout() {
        return R.layout.cms_list_notice_double;
    }

    @Override
    public void covertData(View view, // 整个item
                           ContentCmsEntry entry,
                           int position) {
        imageEmergency = view.findViewById(R.id.image_emergency);
        flipperText = view.findViewById(R.id.flipper_text);
        LinearLayout noticeLl = view.findViewById(R.id.notice_ll);
        View noticeLineView = view.findViewById(R.id.notice_line_view);
        // For one build type the block is restyled: rounded background, 17dp side margins, new
        // padding and a hidden divider. This runs before the column lookup, so it applies even
        // when that lookup fails.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN) {
            noticeLl.setBackground (view.getContext().getResources().getDrawable(R.drawable.bg_corner8_fcf));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) noticeLl.getLayoutParams();
            layoutParams.leftMargin = PixelUtil.dp2px (view.getContext(),17);
            layoutParams.rightMargin = PixelUtil.dp2px(view.getContext(),17);
            noticeLl.setPadding(PixelUtil.dp2px(view.getContext(),9),PixelUtil.dp2px(view.getContext(),18),PixelUtil.dp2px(view.getContext(),10),PixelUtil.dp2px(view.getContext(),18));
            noticeLineView.setVisibility(View.GONE);
        }
        ColumnCmsEntry column = ColumnBasicListManager.getInstance().findEntryById(entry.getColumnId());
        // An unknown column id leaves the item without an icon, titles or tap handling.
        if (column == null) return;
        ImageManager.getImageLoader().loadImage(imageEmergency, column.getIcon_url());
        initFlipperText(view.getContext(), entry.getContentCmsEntries());

        view.setOnClickListener(v -> {
            // 跳转到栏目列表页面
            Bundle bundle = DzTopBarActivity.getTitleBundle(0, entry.getColumn_name());
            // The column id goes under "columnId"; the build type decides which list fragment
            // opens.
            bundle.putLong("columnId",entry.getColumnId());
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                DzTopBarActivity.start(view.getContext(), EmergencyListFragment.class.getName(), new Intent().putExtras(bundle));
            } else {
                DzTopBarActivity.start(view.getContext(), RecommendFragment.class.getName(), new Intent().putExtras(bundle));
            }
        });
    }

    // 显示公告流程
    private void initFlipperText(Context context, List<ContentCmsEntry> entries) {
        // Old pages, animation and the flip timer are cleared first, so a rebound view does not
        // keep the previous titles running.
        flipperText.removeAllViews();
        flipperText.clearAnimation();
        flipperText.setAutoStart(false);
        flipperText.stopFlipping();
        // With a null list the flipper stays empty and stopped.
        if (entries == null) return;

        for (ContentCmsEntry cmsEntry : entries)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.item_flipper_text_double, null);
            TextView text_title = view.findViewById(R.id.text_title);
            text_title.setText(cmsEntry.getTitle());
            flipperText.addView(view);
        }

        flipperText.onFinishTemporaryDetach();
        flipperText.invalidate();
        // showNext runs before the in and out animations are assigned, so this first advance
        // happens without them.
        flipperText.showNext();
        flipperText.setInAnimation(context, R.anim.notice_in);
        flipperText.setOutAnimation(context, R.anim.notice_out);
        flipperText.setAutoStart(true);
        // Each title stays for 4000 ms.
        flipperText.setFlipInterval(4000);
        flipperText.startFlipping();
    }
}
