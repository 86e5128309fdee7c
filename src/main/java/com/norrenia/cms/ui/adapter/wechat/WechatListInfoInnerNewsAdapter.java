/*
 * Renders the articles inside one group, choosing between two layouts by view type. Type 0 uses
 * the large-image layout and type 1 the single-row layout, both registered in the constructor.
 * convert checks the holder's view type, loads the thumbnail through ImageManager's loader and
 * sets the title in whichever layout was inflated.
 */
package com.norrenia.cms.ui.adapter.wechat;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.entity.WechatListInfoBean;
import com.norrenia.core.common_components.img.ImageManager;

import java.util.List;

public class WechatListInfoInnerNewsAdapter extends BaseMultiItemQuickAdapter<WechatListInfoBean.DataBean.ItemsBean, BaseViewHolder> {


    public WechatListInfoInnerNewsAdapter(List<WechatListInfoBean.DataBean.ItemsBean> data) {
        super(data);
        addItemType(0, R.layout.item_wechat_list_inner_big);
        addItemType(1, R.layout.item_wechat_list_inner_single);
    }

    @Override
    protected void convert(BaseViewHolder holder, WechatListInfoBean.DataBean.ItemsBean item) {


        // Any type other than 0 falls to the single-row branch.
        if (holder.getItemViewType() == 0) {
            ImageView imageView = holder.getView(R.id.wechat_list_big_img);
            ImageManager.getImageLoader().loadImage(imageView, item.getThumb_url(), false);
            holder.setText(R.id.wechat_list_big_title, item.getTitle());

        } else {
            ImageView imageView = holder.getView(R.id.wechat_list_single_title);
            ImageManager.getImageLoader().loadImage(imageView, item.getThumb_url(), false);
            holder.setText(R.id.wechat_list_single_img, item.getTitle());
        }

    }


}
