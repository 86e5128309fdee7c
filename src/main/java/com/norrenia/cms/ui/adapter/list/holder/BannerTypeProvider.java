/*
 * Binds one banner row in the CMS list: the adapter picks this provider for items whose view type
 * is 4 and inflates the banner layout. convert then hands the whole entry to that layout's data
 * binding as its viewModel variable.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

public class BannerTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    public BannerTypeProvider() {

    }

    @Override
    public int viewType() {
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.cms_list_banner_news;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, int position) {
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(helper.itemView);
        viewDataBinding.setVariable(BR.viewModel, data);
    }
}
