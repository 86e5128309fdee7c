/*
 * Binds a single news row in the multi-type list. layout() picks a layout by build, and convert()
 * binds the entry and the display-mode settings through data binding, then colors the title by
 * whether the entry has been read.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.core.CoreApp;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.core.utils.cms.IGetPriseManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.PraistmpType;

public class SingleTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        // LIANGSHAN builds use their own row layout; every other build shares the default one.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN) {
            return R.layout.liangshan_cms_list_single_news;
        }
        return R.layout.cms_list_single_news;
    }

    @Override
    public void convert(BaseViewHolder holder, ContentCmsEntry data, int position) {
        ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
        // On LUZHOU builds a non-empty subtitle replaces the title on the entry object itself, so
        // the change stays after this bind for anything else that reads the same entry.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (!TextUtils.isEmpty(data.getSubtitle())) {
                data.setTitle(data.getSubtitle());
            }
        }
        binding.setVariable(BR.viewModel, data);
        binding.setVariable(BR.showModeBean, CoreApp.getInstance().showModeBean);
        // Sticky entries on LUZHOU builds get a fresh ContentsShowModeBean. It copies the source
        // and view modes from the global bean but fixes the publish-time mode to 3, and it
        // replaces the global bean bound just above.
        if (data.isSticky()) {
            if ( AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                // A new bean is built rather than calling the setter on CoreApp's shared bean, so
                // other rows keep the global publish-time mode.
                ContentsShowModeBean showModeBean = new ContentsShowModeBean();
                showModeBean.setContent_source_show_mode(CoreApp.getInstance().showModeBean.getContent_source_show_mode());
                showModeBean.setContent_view_show_mode(CoreApp.getInstance().showModeBean.getContent_view_show_mode());
                showModeBean.setContent_publish_time_show_mode(3);
                binding.setVariable(BR.showModeBean, showModeBean);
            }
        }
        //根据是否阅读改变样式
        if (IGetPriseManager.getInstance().getProseToken(PraistmpType.PRISE_NEWS).isRead((int) data.getId())) {
            ((TextView) holder.getView(R.id.text_title)).setTextColor(mContext.getResources().getColor(R.color.news_item_title_forget_color));
        } else {
            ((TextView) holder.getView(R.id.text_title)).setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
