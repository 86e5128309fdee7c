/*
 * Binds the audio home page as a multi-type list with three registered row types: a banner
 * carousel (0), a three-column grid of topic entries (1) and a horizontal strip of playable
 * entries (2). Each row is fed from its own ContentCmsEntry list. Types 1 and 2 nest an
 * AudioIndexNewsAdapter and pass the row type through, so the child picks its sizing and labels.
 * Audio and live clicks leave through OnAudioItemClickListener, which the host must set. Topic,
 * column and "more" clicks open AudioInfoTablayoutFragment or AudioSpecialGridFragment directly
 * with a Bundle.
 */
package com.norrenia.cms.audio.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.audio.entity.AudioIndexListBean;
import com.norrenia.cms.audio.fragment.AudioInfoTablayoutFragment;
import com.norrenia.cms.audio.fragment.AudioSpecialGridFragment;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.banner.BannerDataHelper;
import com.norrenia.core.widget.banner.BannerItem;
import com.norrenia.core.widget.banner.BaseBanner;
import com.norrenia.core.widget.banner.SimpleImageBanner;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioIndexAdapter extends BaseMultiItemQuickAdapter<AudioIndexListBean, BaseViewHolder> {

    /**
     * Receives audio and live selections from banner and strip rows; until the setter is called it
     * stays null and those clicks do nothing.
     */
    public OnAudioItemClickListener audioItemClickListener;

    public void setOnAudioItemClickListener(OnAudioItemClickListener audioItemClickListener) {
        this.audioItemClickListener = audioItemClickListener;
    }

    /**
     * Maps each banner entry to an image and a title. The poster URL wins, otherwise the first
     * thumbnail is used, and if both are missing the image URL stays null. For example, an entry
     * with an empty poster and thumbnails [a, b] shows a.
     */
    private BannerDataHelper<ContentCmsEntry> bannerDataHelper = new BannerDataHelper<ContentCmsEntry>() {
        @Override
        public BannerItem changeToBannerItem(ContentCmsEntry infoCmsEntry) {
            BannerItem item = new BannerItem();
            String poster_url = infoCmsEntry.getPoster_url();
            if (poster_url == null || TextUtils.isEmpty(poster_url)) {
                if (infoCmsEntry.getThumbnail_urls() != null && infoCmsEntry.getThumbnail_urls().size() > 0) {
                    poster_url = infoCmsEntry.getThumbnail_urls().get(0);
                }
            }
            item.imgUrl = poster_url;
            item.title = infoCmsEntry.getTitle();
            return item;
        }
    };

    /**
     * 同时传入的模型 必须继承自 MultiItemEntity
     */
    public AudioIndexAdapter(List<AudioIndexListBean> data) {
        super(data);
        // Types 1 and 2 reuse one row layout; convert tells them apart by view type and sets up
        // the nested list differently for each.
        addItemType(0, R.layout.item_audio_index_banner);
        addItemType(1, R.layout.item_audio_index_list);
        addItemType(2, R.layout.item_audio_index_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AudioIndexListBean item) {
        // Layout params are reset on every bind so a row always spans the full width and wraps its
        // content height.
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A row with no entries is collapsed rather than removed. Visibility is set back on every
        // bind because holders are recycled between rows.
        if (item.getContentCmsEntries() == null || item.getContentCmsEntries().isEmpty()) {
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        helper.itemView.setVisibility(View.VISIBLE);
        if (helper.getItemViewType() == 0) {
            SimpleImageBanner simpleImageBanner = (SimpleImageBanner) helper.getView(R.id.simple_img_banner);
            simpleImageBanner.setDelay(5);
            simpleImageBanner.setPeriod(5);
            // The handler indexes the row's entry list with the banner position, so the banner
            // items must stay in the same order as getContentCmsEntries().
            simpleImageBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                @Override
                public void onItemClick(int bannerIndex) {
                    // Audio and live entries reach the listener with a one-element list, so
                    // playback gets that entry alone. Types other than audio, live, special and
                    // column are ignored.
                    if (item.getContentCmsEntries().get(bannerIndex).getType().equals("audio") || item.getContentCmsEntries().get(bannerIndex).getType().equals("live")) {
                        if (audioItemClickListener != null) {
                            ArrayList<ContentCmsEntry> mAudioList = new ArrayList<>();
                            mAudioList.add(item.getContentCmsEntries().get(bannerIndex));
                            audioItemClickListener.onItemClick(item.getContentCmsEntries().get(bannerIndex), mAudioList);
                        }
                    } else if (item.getContentCmsEntries().get(bannerIndex).getType().equals("special")) {
                        // A special entry opens the tab fragment in special mode, with the tapped
                        // entry itself as the subject.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isSpecial", true);
                        bundle.putSerializable("specialColumn", item.getContentCmsEntries().get(bannerIndex));
                        DefaultFragmentActivity.start(mContext, AudioInfoTablayoutFragment.class.getName(), bundle);
                    } else if (item.getContentCmsEntries().get(bannerIndex).getType().equals("column")) {
                        HashMap<String, Object> paramsMap = item.getContentCmsEntries().get(bannerIndex).getFieldsMap();
                        if (paramsMap != null && paramsMap.size() > 0 && paramsMap.get("column_id") instanceof Double) {
                            // column_id is read as a Double, as a JSON number parser yields.
                            // BigDecimal.toPlainString avoids exponent notation, e.g. 1.2345678E7
                            // becomes "12345678" so parseLong works. If the key is missing or
                            // not a Double, the click does nothing. A value with a
                            // fractional part fails to parse.
                            long columnId = Long.parseLong(paramsMap.get("column_id") == null ? "" : (new BigDecimal((Double) paramsMap.get("column_id")).toPlainString()));
                            // The numeric id is resolved against the cached column list, and
                            // whatever entry comes back is passed on as the column to show.
                            ColumnCmsEntry columnCmsEntry = ColumnBasicListManager.getInstance().findEntryById(columnId);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", columnCmsEntry);
                            bundle.putBoolean("isSpecial", false);
                            DefaultFragmentActivity.start(mContext, AudioInfoTablayoutFragment.class.getName(), bundle);
                        }
                    }
                }
            });
            if (item.getContentCmsEntries() != null && !item.getContentCmsEntries().isEmpty()) {
                // The banner source is rebuilt from the entries and scrolling is restarted on each
                // bind.
                simpleImageBanner.setSource(bannerDataHelper.getBannerItems(item.getContentCmsEntries()))
                        .startScroll();
            }
        } else if (helper.getItemViewType() == 1) {
            helper.setText(R.id.item_audio_index_name, item.getColumnName());
            TextView item_audio_index_more = helper.getView(R.id.item_audio_index_more);
            RecyclerView item_audio_index_list = helper.getView(R.id.item_audio_index_list);
            // The grid has three columns and 15dp side padding; each child cell takes the fixed
            // width computed in AudioIndexNewsAdapter.
            item_audio_index_list.setPadding(Util.dp2px(mContext, 15), 0, Util.dp2px(mContext, 15), 0);
            item_audio_index_list.setLayoutManager(new GridLayoutManager(mContext, 3));
            // A fresh child adapter and layout manager are created on every bind. Type 1 makes the
            // child show the topic label and two-line titles.
            AudioIndexNewsAdapter audioIndexNewsAdapter = new AudioIndexNewsAdapter(R.layout.item_audio_index_list_news, item.getContentCmsEntries(), 1);
            item_audio_index_list.setAdapter(audioIndexNewsAdapter);
            item_audio_index_list.setNestedScrollingEnabled(false);
            // Every grid item is treated as a special topic whatever its type field says, and it
            // opens the tab fragment in special mode.
            audioIndexNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSpecial", true);
                    bundle.putSerializable("specialColumn", item.getContentCmsEntries().get(i));
                    DefaultFragmentActivity.start(mContext, AudioInfoTablayoutFragment.class.getName(), bundle);
                }
            });
            item_audio_index_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The column id is sent as a string, and the column name goes to the router
                    // along with the grid fragment's class name.
                    bundle.putString("columnId", item.getColumnId() + "");
                    String className = AudioSpecialGridFragment.class.getName();
                    WhiteTopBarActRouter.routeAct(mContext, className, item.getColumnName(), "", bundle);
                }
            });
        } else {
            helper.setText(R.id.item_audio_index_name, item.getColumnName());
            TextView item_audio_index_more = helper.getView(R.id.item_audio_index_more);
            RecyclerView item_audio_index_list = helper.getView(R.id.item_audio_index_list);
            item_audio_index_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // Type 2 makes the child show view counts, descriptions and one-line titles in a
            // horizontal strip.
            AudioIndexNewsAdapter audioIndexNewsAdapter = new AudioIndexNewsAdapter(R.layout.item_audio_index_list_news, item.getContentCmsEntries(), 2);
            item_audio_index_list.setAdapter(audioIndexNewsAdapter);
            item_audio_index_list.setNestedScrollingEnabled(false);
            audioIndexNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // Unlike the banner, the strip hands the listener the row's whole list along
                    // with the tapped entry, including any non-audio ones. Other types show a
                    // toast instead.
                    if (item.getContentCmsEntries().get(i).getType().equals("audio") || item.getContentCmsEntries().get(i).getType().equals("live")) {
                        if (audioItemClickListener != null) {
                            audioItemClickListener.onItemClick(item.getContentCmsEntries().get(i), item.getContentCmsEntries());
                        }
                    } else {
                        ToastUtils.toastMsgFunction(mContext, "播放失败");
                    }
                }
            });
            item_audio_index_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The row's own column entry is passed directly here, not looked up by id as
                    // for banner column clicks.
                    bundle.putSerializable("column", item.getColumnCmsEntry());
                    bundle.putBoolean("isSpecial", false);
                    DefaultFragmentActivity.start(mContext, AudioInfoTablayoutFragment.class.getName(), bundle);
                }
            });
        }
    }

    /**
     * Implemented by the host. The list argument is the tapped entry alone for banner clicks and
     * the row's full entry list for strip clicks.
     */
    public interface OnAudioItemClickListener {
        void onItemClick(ContentCmsEntry cmsEntry, ArrayList<ContentCmsEntry> audioEntries);
    }
}
