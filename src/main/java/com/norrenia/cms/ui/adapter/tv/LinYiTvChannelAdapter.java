/*
 * Binds content entries into a horizontal strip of channel cells whose width is derived from the
 * screen width and a visible-cell count. A single selected position is kept in the adapter, and
 * setSelected redraws the whole strip so both the old and the new selection update. The type value
 * only changes the title colour of the selected cell.
 */
package com.norrenia.cms.ui.adapter.tv;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

/**
 * 电视/广播页上方的横向频道条：每格宽为屏宽除以 showCount(如 5.5 格时露出半格提示可滑动)；
 * setSelected 标出当前频道。type 1(泸州)时选中频道的名称为红色。
 */
public class LinYiTvChannelAdapter extends BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> {

    /**
     * How many cells fit across the screen; a fractional value leaves part of a cell showing at
     * the edge.
     */
    private final float showCount;
    private final int type;
    /**
     * -1 matches no adapter position, so no cell is selected until setSelected is called.
     */
    private int selected = -1;

    public LinYiTvChannelAdapter(float showCount) {
        this(showCount, 0);
    }

    public LinYiTvChannelAdapter(float showCount, int type) {
        super(R.layout.item_tv_channel);
        this.showCount = showCount;
        this.type = type;
    }

    public void setSelected(int position) {
        selected = position;
        // The whole data set is refreshed because the previously selected cell also has to lose
        // its selected state.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentCmsEntry item) {
        // Example: a 1080 px screen with showCount 5.5 gives 1080 / 5.5 = 196.36, cast down to 196
        // px. A showCount of 0 or less falls back to WRAP_CONTENT, which also avoids dividing by
        // zero.
        int width = showCount > 0 ? (int) (Util.getScreenWidth(mContext) / showCount) : ViewGroup.LayoutParams.WRAP_CONTENT;
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        boolean isSelected = helper.getAdapterPosition() == selected;
        // The selected state is set on the item view for every type, so any state-based drawables
        // in the layout follow it even where the text colour does not.
        helper.itemView.setSelected(isSelected);
        TextView name = helper.getView(R.id.channel_name);
        name.setText(item.getTitle());
        // Red only when type is 1 and the cell is selected; in every other case, including a
        // selected cell with the default type 0, the title is dark grey.
        name.setTextColor(type == 1 && isSelected ? Color.parseColor("#F13711") : Color.parseColor("#333333"));
        ImageManager.getImageLoader().loadImage((ImageView) helper.getView(R.id.channel_logo), item.getThumb());
    }
}
