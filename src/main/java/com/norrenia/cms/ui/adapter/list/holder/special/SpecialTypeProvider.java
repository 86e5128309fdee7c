package com.norrenia.cms.ui.adapter.list.holder.special;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

/**
 * List provider for view type 14, which hosts a special-topic layout inside frame_container.
 */
public class SpecialTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    @Override
    public int viewType() {
        return 14;
    }

    @Override
    public int layout() {
        return R.layout.cms_item_multiple_container;
    }


    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, int position) {
        // The view variant is cached on the itemView tag. It is chosen and inflated only the first
        // time a holder is bound.
        ISpecialView sliderView = (ISpecialView) helper.itemView.getTag();
        if (sliderView == null) {
            FrameLayout frameContainer = (FrameLayout) helper.getView(R.id.frame_container);
            // A recycled holder keeps the variant it was first built with, even if this entry's
            // zhuanti_type differs.
            String zhuantiType = data.getColumnField("zhuanti_type", "");
            sliderView =SpecialViewFactory.create(zhuantiType);
            LayoutInflater.from(mContext).inflate(sliderView.getViewLayout(), frameContainer, true);
            helper.itemView.setTag(sliderView);
        }
        sliderView.covertData(helper.itemView, data, position);
    }
}
