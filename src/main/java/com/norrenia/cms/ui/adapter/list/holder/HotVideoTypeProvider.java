/*
 * Binds a hot-video row for items of view type 10: a header with the column's icon and name, a
 * more link, and a horizontal strip of video cards. convert resolves the column into the col field
 * before building cards, because createHotVideoView copies col into each card's click listener.
 * Layouts and click targets differ by build: LIANGSHAN uses its own card layout and opens
 * HotVideoMoreListFragment for more and VideoPagerActivity for a card, while other builds use
 * RecommendFragment and NavigationManager. On LUZHOU, card titles show the subtitle when there is
 * one.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.activity.video.VideoPagerActivity;
import com.norrenia.cms.ui.fragment.hotvideo.HotVideoMoreListFragment;
import com.norrenia.cms.ui.fragment.recommend.RecommendFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.io.Serializable;
import java.util.List;

public class HotVideoTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    public HotVideoTypeProvider() {
    }

    /**
     * Column of the row being bound; click listeners keep their own copy taken when they are
     * created.
     */
    ColumnCmsEntry col;

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.news_list_hot_video;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, final int position) {
        // An empty or missing child list, or an unknown column, returns before anything is set, so
        // a recycled view keeps its previous header and cards.
        if (CollectionUtil.isEmpty(data.getContentCmsEntries()))
            return;
        col = ColumnBasicListManager.getInstance().findEntryById(data.getColumnId());
        if (col == null) {
            return;
        }
        if(!TextUtils.isEmpty(col.getIcon_url())){
            ImageView titleImage = helper.getView(R.id.text_title_icon);
            ImageManager.getImageLoader().loadImage(titleImage, col.getIcon_url());
        }
        helper.setText(R.id.text_title, col.getName());
        // The local copy fixes the column for this listener even if col is reassigned by a later
        // bind.
        final ColumnCmsEntry column = col;
        helper.getView(R.id.text_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN){
                    Bundle bundle = new Bundle();
                    bundle.putLong("columnId", column.getId());
                    WhiteTopBarActRouter.routeAct(mContext, HotVideoMoreListFragment.class.getName(), column.getName(), "", bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("columnId", column.getId());
                    WhiteTopBarActRouter.routeAct(mContext, RecommendFragment.class.getName(), column.getName(), "", bundle);
                }
            }
        });

        LinearLayout container = helper.getView(R.id.special_scroll);
        // Clearing keeps a recycled row from appending a second set of cards after the old ones.
        if (container.getChildCount() > 0)
            container.removeAllViews();
        // The index i becomes the card's position, so on LIANGSHAN tapping the third card opens
        // the pager with position 2 of the same list.
        for (int i = 0; i < data.getContentCmsEntries().size(); i++) {
            container.addView(createHotVideoView(container, data.getContentCmsEntries().get(i), i, data.getContentCmsEntries()));
        }
    }

    /**
     * Inflates one card without attaching it; the caller adds it. Depends on convert having set
     * col for the current row before the loop.
     */
    private View createHotVideoView(LinearLayout layout, final ContentCmsEntry data, final int position, List<ContentCmsEntry> contentCmsEntries) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView;
        if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN){
            itemView = inflater.inflate(R.layout.item_liangshan_hot_video, layout, false);
        }else{
            itemView = inflater.inflate(R.layout.item_hot_video, layout, false);
        }
        QMUIRadiusImageView2 thumbImage = itemView.findViewById(R.id.image_thumbnail);
        TextView title = itemView.findViewById(R.id.text_title);
        ImageManager.getImageLoader().loadImage(thumbImage, data.getThumb(), true);
        title.setText(data.getTitle());
        // Unlike BigTypeProvider this changes only the TextView, so the entry's own title is left
        // as it was.
        if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU){
            if(!TextUtils.isEmpty(data.getSubtitle())){
                title.setText(data.getSubtitle());
            }
        }
        // Captured here so the column stays tied to this card after col moves on to another row.
        final ColumnCmsEntry column = col;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN){
                    // The pager receives the column id, the tapped index and the whole sibling
                    // list, cast to Serializable so it can travel as an Intent extra.
                    Intent intent = new Intent(mContext, VideoPagerActivity.class);
                    intent.putExtra("columnId", column.getId());
                    intent.putExtra("position", position);
                    intent.putExtra("listData", (Serializable) contentCmsEntries);
                    mContext.startActivity(intent);
                }else{
                    // Other builds open the single tapped entry through NavigationManager, using
                    // the clicked view's context rather than mContext.
                    NavigationManager.navigation(v.getContext(), data);
                }
            }
        });

        return itemView;
    }

}
