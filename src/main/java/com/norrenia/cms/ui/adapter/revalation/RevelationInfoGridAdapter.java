/*
 * Binds the media items of a revelation detail into grid cells: a cover image in each cell, plus a
 * play marker that is visible only for type 2 items.
 */
package com.norrenia.cms.ui.adapter.revalation;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.RevelationGridBean;
import com.norrenia.core.common_components.img.ImageManager;

import java.util.List;

/**
 * 爆料详情的图片/视频格子：显示封面，视频(type 2)带播放标记
 */
public class RevelationInfoGridAdapter extends BaseQuickAdapter<RevelationGridBean, BaseViewHolder> {

    public RevelationInfoGridAdapter(int layoutResId, List<RevelationGridBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RevelationGridBean item) {
        ImageManager.getImageLoader().loadImage((ImageView) helper.getView(R.id.revelation_grid_image), item.getCover_url());
        // Type 2 turns the play marker on; every other type turns it off, so a recycled cell that
        // last showed a video does not keep the marker.
        helper.setVisible(R.id.revelation_grid_play, item.getType() == 2);
    }
}
