/*
 * Binds a large news row for items of view type 1, with a separate layout for the LIANGSHAN build.
 * convert wires the play button back to the owning RecommendAdapter, pushes the entry and the
 * app-wide show-mode settings into data binding, and colours the title by read state. For the
 * LUZHOU build it also shows subtitles as titles and gives sticky entries their own copy of the
 * show-mode settings.
 */
package com.norrenia.cms.ui.adapter.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.core.CoreApp;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.core.utils.cms.IGetPriseManager;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.PraistmpType;

public class BigTypeProvider extends BaseItemProvider<ContentCmsEntry, BaseViewHolder> {
    /**
     * Owning adapter, kept so the play button can ask it to start playback for this row's
     * position.
     */
    RecommendAdapter adapter;
    public BigTypeProvider(RecommendAdapter recommendAdapter) {
        adapter = recommendAdapter;
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN)
            return R.layout.liangshan_cms_list_big_news;
        return R.layout.cms_list_big_news;
    }

    @Override
    public void convert(BaseViewHolder helper, ContentCmsEntry data, final int position) {
        helper.getView(R.id.image_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.startPlay(position);
            }
        });
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(helper.itemView);
        if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU){
            if(!TextUtils.isEmpty(data.getSubtitle())){
                // Writes the subtitle into the entry itself, so the title stays replaced for later
                // binds of the same entry; repeating it on rebind changes nothing.
                data.setTitle(data.getSubtitle());
            }
        }
        viewDataBinding.setVariable(BR.viewModel, data);
        viewDataBinding.setVariable(BR.showModeBean, CoreApp.getInstance().showModeBean);
        if(data.isSticky() && AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU){
            // Sticky rows get a fresh bean rather than an edit of the shared CoreApp one, so other
            // rows keep the global publish-time mode while this row uses 3.
            ContentsShowModeBean newBean = new ContentsShowModeBean();
            newBean.setContent_source_show_mode(CoreApp.getInstance().showModeBean.getContent_source_show_mode());
            newBean.setContent_view_show_mode(CoreApp.getInstance().showModeBean.getContent_view_show_mode());
            newBean.setContent_publish_time_show_mode(3);
            viewDataBinding.setVariable(BR.showModeBean, newBean);
        }

        // Read state is looked up with the id narrowed to int; both branches set a colour because
        // a recycled view may still carry the other row's colour.
        if (IGetPriseManager.getInstance().getProseToken(PraistmpType.PRISE_NEWS).isRead((int)data.getId())) {
            ((TextView)helper.getView(R.id.text_title)).setTextColor(mContext.getResources().getColor(R.color.news_item_title_forget_color));
        } else {
            ((TextView)helper.getView(R.id.text_title)).setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
