/*
 * Renders a notice block as the column's icon plus a ViewFlipper that shows one title per page,
 * changing every 4 seconds. covertData resolves the column by id through ColumnBasicListManager;
 * if it is missing, no icon, titles or tap handler are set. A tap on the item opens the column's
 * list screen, with the target fragment chosen by build type. initFlipperText clears the flipper
 * before adding one single-line page per entry.
 */
package com.norrenia.cms.ui.adapter.list.holder.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

/**
 *  @description 通告类板块，每次展示一条，轮流滚动
 */

public class NoticeSingleView implements INoticeView {

    ImageView imageEmergency;
    ViewFlipper flipperText;

    @Override
    public int getViewLayout() {
        return R.layout.cms_list_notice_single;
    }

    @Override
    public void covertData(View view, ContentCmsEntry entry, int position) {
        imageEmergency = view.findViewById(R.id.image_emergency);
        flipperText = view.findViewById(R.id.flipper_text);
        ColumnCmsEntry column = ColumnBasicListManager.getInstance().findEntryById(entry.getColumnId());
        // An unknown column id skips the icon, the titles and the tap handler.
        if (column == null) return;
        ImageManager.getImageLoader().loadImage(imageEmergency, column.getIcon_url());
        initFlipperText(view.getContext(), entry.getContentCmsEntries());
        view.setOnClickListener(v -> {
            Bundle bundle = DzTopBarActivity.getTitleBundle(0, entry.getColumn_name());
            // The column id is passed under "columnId".
            bundle.putLong("columnId",entry.getColumnId());
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                DzTopBarActivity.start(view.getContext(), EmergencyListFragment.class.getName(), new Intent().putExtras(bundle));
            } else {
                DzTopBarActivity.start(view.getContext(), RecommendFragment.class.getName(), new Intent().putExtras(bundle));
            }
        });
    }

    private void initFlipperText(Context context, List<ContentCmsEntry> entries) {
        // Stops and empties the flipper first, so a rebound view does not keep the previous titles
        // or flip timer.
        flipperText.removeAllViews();
        flipperText.clearAnimation();
        flipperText.setAutoStart(false);
        flipperText.stopFlipping();
        // With a null list the flipper stays empty and stopped.
        if (entries == null) return;
        for (ContentCmsEntry cmsEntry : entries)
        {
            View view = LayoutInflater.from(context).inflate(R.layout.item_flipper_text_single, null);
            TextView text_title = view.findViewById(R.id.text_title);
            text_title.setText(cmsEntry.getTitle());
            flipperText.addView(view);
        }

        flipperText.onFinishTemporaryDetach();
        flipperText.invalidate();
        // showNext runs before the animations are assigned, so this first advance happens without
        // them.
        flipperText.showNext();
        flipperText.setInAnimation(context, R.anim.notice_in);
        flipperText.setOutAnimation(context, R.anim.notice_out);
        flipperText.setAutoStart(true);
        // Each title stays for 4000 ms.
        flipperText.setFlipInterval(4000);
        flipperText.startFlipping();
    }
}
