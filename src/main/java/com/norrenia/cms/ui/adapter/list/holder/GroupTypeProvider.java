/*
 * Binds the multi-image news row for items of view type 3, with a separate layout for the
 * LIANGSHAN build. convert follows the same steps as BigTypeProvider without the play button: on
 * LUZHOU it may copy the subtitle into the title, it binds the entry and the global show-mode
 * bean, swaps in a private bean for sticky LUZHOU entries, and colours the title by read state.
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

/**
 * 多类型布局
 * 参照 {@link BigTypeProvider}
 */
public class GroupTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {

    public GroupTypeProvider() {
    }

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN) {
            return R.layout.liangshan_cms_list_multiple_news;
        }
        return R.layout.cms_list_multiple_news;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, int position) {
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(helper.itemView);
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            if (!TextUtils.isEmpty(data.getSubtitle())) {
                // This changes the entry object itself, so the subtitle also appears as the title
                // wherever else that same entry is shown.
                data.setTitle(data.getSubtitle());
            }
        }
        viewDataBinding.setVariable(BR.viewModel, data);
        viewDataBinding.setVariable(BR.showModeBean, CoreApp.getInstance().showModeBean);
        if (data.isSticky() && AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
            // The copy keeps the global source and view modes but sets the publish-time mode to 3,
            // leaving the shared CoreApp bean untouched for other rows.
            ContentsShowModeBean newBean = new ContentsShowModeBean();
            newBean.setContent_source_show_mode(CoreApp.getInstance().showModeBean.getContent_source_show_mode());
            newBean.setContent_view_show_mode(CoreApp.getInstance().showModeBean.getContent_view_show_mode());
            newBean.setContent_publish_time_show_mode(3);
            viewDataBinding.setVariable(BR.showModeBean, newBean);
        }
        // Both branches set a colour because the view may be recycled from a row with the other
        // read state.
        if (IGetPriseManager.getInstance().getProseToken(PraistmpType.PRISE_NEWS).isRead((int)data.getId())) {
            ((TextView)helper.getView(R.id.text_title)).setTextColor(mContext.getResources().getColor(R.color.news_item_title_forget_color));
        } else {
            ((TextView)helper.getView(R.id.text_title)).setTextColor(mContext.getResources().getColor(R.color.black));
        }

    }
}
