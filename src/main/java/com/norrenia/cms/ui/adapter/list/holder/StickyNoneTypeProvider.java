/*
 * Binds a sticky row with the plain sticky layout under view type 15. Only the entry is bound,
 * with no display-mode bean and no read-state coloring.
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

public class StickyNoneTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    @Override
    public int viewType() {
        return 15;
    }

    @Override
    public int layout() {
        return R.layout.cms_list_sticky_none_news;
    }

    @Override
    public void convert(BaseViewHolder holder, ContentCmsEntry data, int position) {
        ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
        // If bind yields no binding, the row is left as it is.
        if (binding != null) {

            // On LUZHOU builds a non-empty subtitle is written into the entry's title, and that
            // change persists on the entry object.
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                if (!TextUtils.isEmpty(data.getSubtitle())) {
                    data.setTitle(data.getSubtitle());
                }
            }
            binding.setVariable(BR.viewModel, data);
        }
    }
}
