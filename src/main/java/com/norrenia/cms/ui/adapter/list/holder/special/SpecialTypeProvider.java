package com.norrenia.cms.ui.adapter.list.holder.special;

import android.text.TextUtils;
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
        // The view variant is cached on the itemView tag. It is chosen and inflated when a holder
        // is first bound or when the entry's zhuanti_type differs from the cached one.
        String zhuantiType = data.getColumnField("zhuanti_type", "");
        ISpecialView sliderView = (ISpecialView) helper.itemView.getTag();
        if (sliderView == null
                || !TextUtils.equals(zhuantiType, (String) helper.itemView.getTag(R.id.frame_container))) {
            FrameLayout frameContainer = (FrameLayout) helper.getView(R.id.frame_container);
            // A recycled holder drops the variant it was built with and inflates the one for this
            // entry's zhuanti_type.
            frameContainer.removeAllViews();
            sliderView =SpecialViewFactory.create(zhuantiType);
            LayoutInflater.from(mContext).inflate(sliderView.getViewLayout(), frameContainer, true);
            helper.itemView.setTag(sliderView);
            helper.itemView.setTag(R.id.frame_container, zhuantiType);
        }
        sliderView.covertData(helper.itemView, data, position);
    }
}
