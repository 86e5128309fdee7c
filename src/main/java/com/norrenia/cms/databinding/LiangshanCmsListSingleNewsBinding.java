/*
 * Abstract binding for the single-news list item. It holds the title text, the thumbnail, the
 * included bottom-bar binding and two bindable variables. LiangshanCmsListSingleNewsBindingImpl
 * fills these fields from the inflated views and implements the setters.
 */
package com.norrenia.cms.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

/**
 * Base binding for the liangshan_cms_list_single_news layout: title, one thumbnail and the
 * included bottom bar.
 */
public abstract class LiangshanCmsListSingleNewsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageThumbnail;
    @NonNull
    public final LayoutCmsListItemBottomBinding layoutCmsListItemBottom;
    @NonNull
    public final TextView textTitle;
    /**
     * Source of the title, flag and thumbnail, and also forwarded to the bottom bar; the subclass
     * reads it in executeBindings.
     */
    @Bindable
    protected ContentCmsEntry mViewModel;
    /**
     * Only forwarded to the bottom bar; this layout's own views do not use it.
     */
    @Bindable
    protected ContentsShowModeBean mShowModeBean;

    /**
     * _localFieldCount is the number of observed local fields; the subclass passes 1, for the
     * bottom bar.
     */
    protected LiangshanCmsListSingleNewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageThumbnail
        , LayoutCmsListItemBottomBinding layoutCmsListItemBottom
        , TextView textTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageThumbnail = imageThumbnail;
        this.layoutCmsListItemBottom = layoutCmsListItemBottom;
        this.textTitle = textTitle;
    }

    public abstract void setViewModel(@Nullable ContentCmsEntry viewModel);

    public abstract void setShowModeBean(@Nullable ContentsShowModeBean showModeBean);
}
