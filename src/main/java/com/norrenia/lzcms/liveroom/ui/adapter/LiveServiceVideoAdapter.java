/*
 * Grid adapter that lays out video entries two per row. Each cell gets the title, a cover image
 * and a duration text from StringUtil.getLengthBySecond. addTopData puts a new entry in front of
 * all existing cells.
 */
package com.norrenia.lzcms.liveroom.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrenia.core.base.adapter.BaseGridListAdapter;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.lzcms.liveroom.R;
import com.norrenia.lzcms.liveroom.entity.VideoBean;

import java.util.ArrayList;

/**
 * desc   : 视频回顾的Adapter
 */

public class LiveServiceVideoAdapter extends BaseGridListAdapter<VideoBean> {

    /**
     * Holds the callback registered through SetOnStartClickListenter; that callback receives a
     * position.
     */
    private setOnStartClickListenter listenter;// 接口

    public void SetOnStartClickListenter(setOnStartClickListenter listenter) {
        this.listenter = listenter;
    }

    public LiveServiceVideoAdapter(Context context) {
        super(context);
    }

    /**
     * Inserts the bean at index 0, creating the list first if none has been set. The redraw then
     * shows the bean as the first cell and moves every other entry one cell later.
     */
    public void addTopData(VideoBean bean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, bean);
        notifyDataSetChanged();
    }

    @Override
    public int getGridItemLayoutId() {
        return R.layout.item_live_video_grid;
    }

    @Override
    public void setGridItemViewData(BaseViewHodler hodler, final VideoBean bean) {
        TextView item_live_video_title = hodler.getView(R.id.item_live_video_title);
        TextView item_live_video_time = hodler.getView(R.id.item_live_video_time);
        RelativeLayout item_live_video_rl = hodler.getView(R.id.item_live_video_rl);
        ImageView item_live_video_img = hodler.getView(R.id.item_live_video_img);
        ImageView item_live_video_start = hodler.getView(R.id.item_live_video_start);
        item_live_video_title.setText(bean.getTitle());
        // The placeholder and the error image are the same drawable, so a missing or failing cover
        // looks like one that hasn't loaded yet.
        ImageManager.getImageLoader().loadImage(item_live_video_img, bean.getCover_url(),
                new ImageOptions.Builder().setPlaceholderId(R.drawable.live_video_default_bg).setErrorId(R.drawable.live_video_default_bg).build());

        item_live_video_time.setText(StringUtil.getLengthBySecond(bean.getDuration()));
    }

    @Override
    public int getColumnCount() {
        // Two cells per row.
        return 2;
    }

    public interface setOnStartClickListenter {
        void onClick(int pos);
    }
}
