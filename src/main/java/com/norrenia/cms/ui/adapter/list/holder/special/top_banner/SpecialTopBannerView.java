/*
 * Binds the top banner of a special through data binding: the entry becomes the viewModel and a
 * show-mode bean controls its fields. The banner image loads the special picture URL, and tapping
 * it opens the special entry itself. Tapping the content container opens the first child entry, if
 * the child list is valid. On the LUZHOU build, sticky banners get their own bean with the publish
 * time switched to mode 3.
 */
package com.norrenia.cms.ui.adapter.list.holder.special.top_banner;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.holder.special.ISpecialView;
import com.norrenia.core.CoreApp;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;

public class SpecialTopBannerView implements ISpecialView {


    @Override
    public int getViewLayout() {
        return R.layout.cms_item_special_top_banner;
    }

    @Override
    public void covertData(View view, ContentCmsEntry item, int position) {
        // Binds the container view found inside the row, not the row root, so the layout's
        // variables belong to that container.
        ViewDataBinding dataBinding = DataBindingUtil.bind(view.findViewById(R.id.top_banner_container));


        if(AppBuildManager.getInstance().getBuildApk()== BuildApk.LUZHOU&&!TextUtils.isEmpty(item.getSubtitle())){
            // As in the single-news row, the subtitle is written into the entry, so the bound
            // title shows it.
            item.setTitle(item.getSubtitle());
        }

        dataBinding.setVariable(BR.viewModel, item);
        // The shared bean is bound first; the sticky branch below may replace it for this banner
        // only.
        dataBinding.setVariable(BR.showModeBean, CoreApp.getInstance().showModeBean);

        if (item.isSticky()){
            if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU){
                // A fresh bean copies the shared source and view modes and sets publish time to 3.
                // This keeps the shared app-wide bean unchanged for other rows.
                ContentsShowModeBean contentsShowModeBean=new ContentsShowModeBean();
                contentsShowModeBean.setContent_source_show_mode(CoreApp.getInstance().showModeBean.getContent_source_show_mode());
                contentsShowModeBean.setContent_view_show_mode(CoreApp.getInstance().showModeBean.getContent_view_show_mode());
                contentsShowModeBean.setContent_publish_time_show_mode(3);
                dataBinding.setVariable(BR.showModeBean, contentsShowModeBean);
            }
        }
        ImageView imageView=view.findViewById(R.id.image_thumbnail);
        // The banner uses the special picture URL rather than the thumb used by the other special
        // views.
        ImageManager.getImageLoader().loadImage(imageView, item.getSpecialPicUrl(),true);
        view.findViewById(R.id.image_thumbnail).setOnClickListener(v->{
            NavigationManager.navigation(v.getContext(),item);
        });
        view.findViewById(R.id.content_container).setOnClickListener(v->{
            // When the child list is not valid, the tap does nothing. Otherwise only the first
            // child is opened, cast to INavigationData for navigation.
            if (CollectionUtil.isValid(item.getContentCmsEntries())){
                NavigationManager.navigation(v.getContext(),(INavigationData) item.getContentCmsEntries().get(0));
            }

        });
    }
}
