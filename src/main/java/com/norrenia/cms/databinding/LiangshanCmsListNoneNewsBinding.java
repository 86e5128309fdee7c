/*
 * Declares the public face of the no-image news row binding: a title view, an included bottom-bar
 * binding and two bindable variables. Static helpers inflate the layout or bind an existing view.
 * The abstract setters leave change tracking to the concrete subclass, while the getters return
 * the stored values.
 */
package com.norrenia.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

/**
 * The included bottom bar is exposed as its own binding object, not as a view, so callers can
 * reach its variables directly.
 */
public abstract class LiangshanCmsListNoneNewsBinding extends ViewDataBinding {
    @NonNull
    public final LayoutCmsListItemBottomBinding layoutCmsListItemBottom;
    @NonNull
    public final TextView textTitle;
    /**
     * The subclass setter writes this field; getViewModel returns it unchanged, null included.
     */
    @Bindable
    protected ContentCmsEntry mViewModel;
    @Bindable
    protected ContentsShowModeBean mShowModeBean;

    protected LiangshanCmsListNoneNewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutCmsListItemBottomBinding layoutCmsListItemBottom
        , TextView textTitle
    ) {
        // _localFieldCount tells the base class how many observables the subclass tracks; the
        // concrete class passes 1, for the included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCmsListItemBottom = layoutCmsListItemBottom;
        this.textTitle = textTitle;
    }
    public abstract void setViewModel(@Nullable ContentCmsEntry viewModel);
    @Nullable
    public ContentCmsEntry getViewModel() {
        return mViewModel;
    }
    public abstract void setShowModeBean(@Nullable ContentsShowModeBean showModeBean);
    @Nullable
    public ContentsShowModeBean getShowModeBean() {
        return mShowModeBean;
    }

    @NonNull
    public static LiangshanCmsListNoneNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LiangshanCmsListNoneNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates this fixed layout and casts; the cast is valid only for this layout's binding
        // class.
        return (LiangshanCmsListNoneNewsBinding)ViewDataBinding.<LiangshanCmsListNoneNewsBinding>inflateInternal(inflater, com.norrenia.cms.R.layout.liangshan_cms_list_none_news, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LiangshanCmsListNoneNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LiangshanCmsListNoneNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach: the caller must add the returned root to a view group.
        return (LiangshanCmsListNoneNewsBinding)ViewDataBinding.<LiangshanCmsListNoneNewsBinding>inflateInternal(inflater, com.norrenia.cms.R.layout.liangshan_cms_list_none_news, null, false, bindingComponent);
    }
    @NonNull
    public static LiangshanCmsListNoneNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LiangshanCmsListNoneNewsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout; a view from another layout would not
        // give this binding type.
        return (LiangshanCmsListNoneNewsBinding)bind(bindingComponent, view, com.norrenia.cms.R.layout.liangshan_cms_list_none_news);
    }
}
