/*
 * Binds each ContentCmsEntry to the item layout through data binding, as the cmsInfo variable. In
 * scroll mode it first sets each cell's width from the screen width.
 */
package com.norrenia.cms.ui.adapter.dynamic;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

/**
 * 快捷入口(图标 + 名称)；横向滑动时每格宽为一屏的 1/defaultSize，否则由网格平分。
 */
public class DynamicAdapter extends BaseQuickAdapter<ContentCmsEntry, BaseViewHolder> {

    /**
     * 一行放几个入口
     */
    public static int defaultSize = 5;

    /**
     * Fixed at construction; the no-argument constructor passes false.
     */
    private final boolean isScroll;

    public DynamicAdapter() {
        this(false);
    }

    public DynamicAdapter(boolean isScroll) {
        super(R.layout.item_cms_dynamic);
        this.isScroll = isScroll;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentCmsEntry item) {
        if (isScroll) {
            ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
            // Integer division of the screen width; for example, 1080 px with defaultSize 5 gives
            // 216 px, and any remainder is dropped. defaultSize is static, so changing it affects
            // every instance, and a value of 0 would divide by zero.
            params.width = mContext.getResources().getDisplayMetrics().widthPixels / defaultSize;
            helper.itemView.setLayoutParams(params);
        }
        // executePendingBindings applies the new item immediately instead of on the next frame, so
        // a recycled view does not briefly show the previous entry.
        ViewDataBinding binding = DataBindingUtil.bind(helper.itemView);
        binding.setVariable(BR.cmsInfo, item);
        binding.executePendingBindings();
    }
}
