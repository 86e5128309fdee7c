/*
 * Binds a single-stream live list item of view type 5 purely through data binding, passing the
 * layout the item, its live details and its sticky flag. In the LUZHOU build, a non-empty subtitle
 * replaces the item's title before binding. This writes into the model itself, so the entry keeps
 * the changed title.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

public class LiveTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {
    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.cms_list_live_news;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, int position) {
        // When bind returns null the row gets no binding variables.
        ViewDataBinding binding = DataBindingUtil.bind(helper.itemView);
        if (binding != null) {
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                if (!TextUtils.isEmpty(data.getSubtitle())) {
                    data.setTitle(data.getSubtitle());
                }
            }
            binding.setVariable(BR.cmsContent, data);
            binding.setVariable(BR.liveInfo, data.getLiveDetails());
            binding.setVariable(BR.isStick, data.isSticky());
        }
    }
}
