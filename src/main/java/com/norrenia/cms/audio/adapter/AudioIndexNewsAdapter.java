/*
 * Binds one cell of the nested lists inside AudioIndexAdapter, with type choosing the style: 1 for
 * fixed-width topic cells in the grid, any other value for cells in the horizontal strip. Cell and
 * image widths are computed from the screen width on each bind, and the thumbnail is requested at
 * that exact pixel size.
 */
package com.norrenia.cms.audio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

public class AudioIndexNewsAdapter extends BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> {

    /**
     * 1 selects grid cells and any other value selects strip cells; the value is fixed at
     * construction.
     */
    private int type;

    public AudioIndexNewsAdapter(int layoutResId, List<ContentCmsEntry> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentCmsEntry item) {
        // Width of one square image is the screen width less 48dp, split three ways. If the screen
        // is 1080 px wide and dp2px(24) gives 72, the size is (1080 - 144) / 3 = 312 px.
        int item_image_size = (Util.getScreenWidth(mContext) - Util.dp2px(mContext, 24) * 2) / 3;
        View left_view = helper.getView(R.id.audio_index_list_left_view);
        View right_view = helper.getView(R.id.audio_index_list_right_view);
        TextView item_audio_index_list_news_flag_text = helper.getView(R.id.audio_index_list_news_flag_text);
        TextView item_audio_index_list_news_text = helper.getView(R.id.audio_index_list_news_text);
        TextView item_audio_index_list_news_author = helper.getView(R.id.audio_index_list_news_author);
        ImageView item_audio_index_list_news_img = helper.getView(R.id.audio_index_list_news_img);
        LinearLayout audio_index_list_news_flag_ll = helper.getView(R.id.audio_index_list_news_flag_ll);
        if (type == 1) {
            helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(item_image_size, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // In the strip the first cell is 24dp wider than the image and later cells are 8dp
            // wider. This matches the left spacer, shown only on position 0, and the right spacer,
            // shown on every cell.
            if (helper.getPosition() == 0) {
                helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(item_image_size + Util.dp2px(mContext, 24), ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(item_image_size + Util.dp2px(mContext, 8), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        item_audio_index_list_news_img.setLayoutParams(new RelativeLayout.LayoutParams(item_image_size, item_image_size));
        item_audio_index_list_news_text.setLayoutParams(new LinearLayout.LayoutParams(item_image_size, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (type == 1) {
            // The two types toggle the play flag in opposite directions, and they also switch the
            // label's text and size.
            helper.setGone(R.id.audio_index_list_news_flag_play, false);
            audio_index_list_news_flag_ll.setVisibility(View.VISIBLE);
            item_audio_index_list_news_flag_text.setText("专题");
            item_audio_index_list_news_flag_text.setTextSize(12f);
            left_view.setVisibility(View.GONE);
            right_view.setVisibility(View.GONE);
            item_audio_index_list_news_author.setVisibility(View.GONE);
            item_audio_index_list_news_text.setMaxLines(2);
        } else {
            helper.setGone(R.id.audio_index_list_news_flag_play, true);
            // The view count label shows only when the count is positive and the show mode is 1 or
            // 2, but its text is set either way.
            if (item.getView_count() > 0 && (item.getShowViewCount() == 1 || item.getShowViewCount() == 2)) {
                audio_index_list_news_flag_ll.setVisibility(View.VISIBLE);
            } else {
                audio_index_list_news_flag_ll.setVisibility(View.GONE);
            }
            item_audio_index_list_news_flag_text.setText(Util.formatReplayCount(item.getView_count()));
            item_audio_index_list_news_flag_text.setTextSize(10f);
            right_view.setVisibility(View.VISIBLE);
            if (helper.getPosition() == 0) {
                left_view.setVisibility(View.VISIBLE);
            } else {
                left_view.setVisibility(View.GONE);
            }
            // The description serves as the author line and is hidden when empty.
            if (TextUtils.isEmpty(item.getDesc())) {
                item_audio_index_list_news_author.setVisibility(View.GONE);
            } else {
                item_audio_index_list_news_author.setVisibility(View.VISIBLE);
                item_audio_index_list_news_author.setText(item.getDesc());
            }
            item_audio_index_list_news_text.setMaxLines(1);
        }
        item_audio_index_list_news_text.setText(item.getTitle());
        // For the LUZHOU build, a non-empty subtitle replaces the title.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (!TextUtils.isEmpty(item.getSubtitle())) {
                item_audio_index_list_news_text.setText(item.getSubtitle());
            }
        }
        // With no thumbnails the loader gets an empty URL. Otherwise size parameters are appended,
        // for example the first thumbnail plus "?w=312&h=312&s=0".
        String imgUrl = "";
        if (item.getThumbnail_urls() != null && !item.getThumbnail_urls().isEmpty()) {
            imgUrl = item.getThumbnail_urls().get(0) + "?w=" + item_image_size + "&h=" + item_image_size + "&s=0";
        }
        Util.LoadThumebImage(item_audio_index_list_news_img, imgUrl, null);
    }
}
