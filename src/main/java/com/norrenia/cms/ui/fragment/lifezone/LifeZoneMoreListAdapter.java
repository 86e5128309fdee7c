/*
 * Binds CMS content entries to grid cells that show only a thumbnail. Each image is sized from the
 * screen width and from the column set through setColumnCmsEntry, then the thumb URL is loaded
 * into it. The column must be set before rows bind for this sizing to apply; with no column, the
 * image keeps its current layout size.
 */
package com.norrenia.cms.ui.fragment.lifezone;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

public class LifeZoneMoreListAdapter extends BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> {
    private ColumnCmsEntry col;
    public void setColumnCmsEntry(ColumnCmsEntry col){
        this.col = col;
    }

    public LifeZoneMoreListAdapter(List<ContentCmsEntry> data) {
        super(R.layout.item_life_zone_grid,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentCmsEntry item) {
        helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iv = (ImageView) helper.getView(R.id.life_zone_thumb);
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        if (col!=null){
            if (col.getKey().equals("six_banners")){//如果是6宫格
                // Width is half of the screen minus 44dp. For example, a 1080px screen at density
                // 3 gives (1080-132)/2 = 474px wide and 948/6 = 158px high, a 3:1 cell.
                rp.width  = (Util.getScreenWidth(mContext)-Util.dp2px(mContext,44))/2;
                rp.height = (Util.getScreenWidth(mContext)-Util.dp2px(mContext,44))/6;
            }else {
                // Position 0 is the first adapter row. With 948px usable it gets 474 by 948*3/5 =
                // 568px, while later rows get 948*9/32 = 266px high.
                if (helper.getPosition()==0){//除了六宫格，其他的都是如果是第一个 5:6
                    rp.width  = (Util.getScreenWidth(mContext)-Util.dp2px(mContext,44))/2;
                    rp.height = (Util.getScreenWidth(mContext)-Util.dp2px(mContext,44))*3/5;
                }else {//如果是后面的  16:9
                    rp.width  = (Util.getScreenWidth(mContext)-Util.dp2px(mContext,44))/2;
                    rp.height = (Util.getScreenWidth(mContext)-Util.dp2px(mContext,44))*9/32;
                }
            }
        }

        iv.setLayoutParams(rp);
        ImageManager.getImageLoader().loadImage(iv,item.getThumb());
    }
}
