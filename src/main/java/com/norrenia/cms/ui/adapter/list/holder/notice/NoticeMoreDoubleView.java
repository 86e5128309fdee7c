/*
 * Works like the single notice block, but each flipper page shows two titles, one above the other.
 * initFlipperText groups the entries into pairs in their original order, keyed in a LinkedHashMap,
 * and inflates one two-line page per pair. The pages then flip every 5 seconds. The column lookup,
 * the icon and the tap behaviour follow the same path as the other notice views: an unknown column
 * skips everything, and a tap opens the column's list screen.
 */
package com.norrenia.cms.ui.adapter.list.holder.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *  @description 通告类板块 好几条，分左右两行
 */

public class NoticeMoreDoubleView implements INoticeView {

    ImageView imageEmergency;
    ViewFlipper flipperText;

    @Override
    public int getViewLayout() {
        return R.layout.cms_list_notice_double;
    }

    @Override
    public void covertData(View view, ContentCmsEntry entry, int position) {
        imageEmergency = view.findViewById(R.id.image_emergency);
        flipperText = view.findViewById(R.id.flipper_text);
        ColumnCmsEntry column = ColumnBasicListManager.getInstance().findEntryById(entry.getColumnId());
        // An unknown column id leaves the item without an icon, titles or tap handling.
        if (column == null) return;
        ImageManager.getImageLoader().loadImage(imageEmergency, column.getIcon_url());
        initFlipperText(view.getContext(), entry.getContentCmsEntries());

        // 跳转
        view.setOnClickListener(v -> {
            Bundle bundle = DzTopBarActivity.getTitleBundle(0, entry.getColumn_name());
            // The column id goes under "columnId"; the build type picks the target fragment.
            bundle.putLong("columnId",entry.getColumnId());
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                DzTopBarActivity.start(view.getContext(), EmergencyListFragment.class.getName(), new Intent().putExtras(bundle));
            } else {
                DzTopBarActivity.start(view.getContext(), RecommendFragment.class.getName(), new Intent().putExtras(bundle));
            }
        });
    }

    private void initFlipperText(Context context, List<ContentCmsEntry> entries) {
        // Stops and empties the flipper first, so a rebound view does not keep old pages or a
        // running timer.
        flipperText.removeAllViews();
        flipperText.clearAnimation();
        flipperText.setAutoStart(false);
        flipperText.stopFlipping();
        if (entries == null) return;

        // An odd count above 2 is made even by appending the list to itself. For example, 5
        // entries become 10, which gives 5 pages, each title appearing twice. The append changes
        // the entry's own list.
        if (entries.size() > 2 && entries.size() % 2 != 0) {
            entries.addAll(entries);
        }

        Map<String, List<ContentCmsEntry>> mapContent = new LinkedHashMap<>();

        // Two or fewer entries fit on a single page.
        if (entries.size() <= 2) {
            mapContent.put("0", entries);
        } else {
            List<ContentCmsEntry> entryCache = new ArrayList<>();
            for (int i = 0; i < entries.size(); i ++) {
                // For one build type a non-empty subtitle replaces the title on the entry object
                // itself.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                    if (!TextUtils.isEmpty(entries.get(i).getSubtitle())) {
                        entries.get(i).setTitle(entries.get(i).getSubtitle());
                    }
                }
                entryCache.add(entries.get(i));
                // Each full pair is stored under the index of its second entry ("1", "3", ...), so
                // keys are unique and the LinkedHashMap keeps page order.
                if (entryCache.size() == 2) {
                    mapContent.put(""+i, entryCache);
                    entryCache = new ArrayList<>();
                } else if (i == entries.size() - 1) {
                    mapContent.put("" + i, entryCache);
                }
            }
        }

        Iterator iterator = mapContent.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry item = (Map.Entry) iterator.next();

            View view = LayoutInflater.from(context).inflate(R.layout.item_flipper_text_more_double, null);
            TextView textTitle1 = view.findViewById(R.id.text_title1);
            TextView textTitle2 = view.findViewById(R.id.text_title2);

            List<ContentCmsEntry> itemEntry = (List) item.getValue();
            // A full pair shows both lines; a lone entry hides the second line.
            if (itemEntry.size() == 2) {
                textTitle1.setText(itemEntry.get(0).getTitle());
                textTitle2.setText(itemEntry.get(1).getTitle());
                textTitle1.setVisibility(View.VISIBLE);
                textTitle2.setVisibility(View.VISIBLE);
            } else if (itemEntry.size() == 1) {
                    textTitle1.setText(itemEntry.get(0).getTitle());
                    textTitle2.setVisibility(View.GONE);
            }

            flipperText.addView(view);
        }

        flipperText.setInAnimation(context, R.anim.notice_in);
        flipperText.setOutAnimation(context, R.anim.notice_out);
        flipperText.setAutoStart(true);
        // Each pair stays for 5000 ms.
        flipperText.setFlipInterval(5000);
        flipperText.startFlipping();
    }
}
