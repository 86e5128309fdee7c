/*
 * Declares the public face of the multiple-news row binding: two typed view fields, two bindable
 * variables, and static helpers that inflate the layout or bind an already inflated view. Setters
 * are abstract, so a concrete subclass decides how a new value marks views for refresh. Getters
 * return the protected fields as the subclass last stored them.
 */
package com.norrenia.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

/**
 * Views passed to the constructor are final, so they stay fixed for the life of the binding.
 */
public abstract class LiangshanCmsListMultipleNewsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearGroup;
    @NonNull
    public final TextView textTitle;
    @Bindable
    protected ContentCmsEntry mViewModel;
    @Bindable
    protected ContentsShowModeBean mShowModeBean;

    protected LiangshanCmsListMultipleNewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout linearGroup
        , TextView textTitle
    ) {
        // _localFieldCount sizes the base class's table of watched observables; the subclass
        // passes the number it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.linearGroup = linearGroup;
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
    public static LiangshanCmsListMultipleNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LiangshanCmsListMultipleNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the fixed layout and casts the result. The cast holds only if that layout's
        // binding class is this type or a subclass.
        return (LiangshanCmsListMultipleNewsBinding)ViewDataBinding.<LiangshanCmsListMultipleNewsBinding>inflateInternal(inflater, com.norrenia.cms.R.layout.liangshan_cms_list_multiple_news, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LiangshanCmsListMultipleNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LiangshanCmsListMultipleNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container.
        return (LiangshanCmsListMultipleNewsBinding)ViewDataBinding.<LiangshanCmsListMultipleNewsBinding>inflateInternal(inflater, com.norrenia.cms.R.layout.liangshan_cms_list_multiple_news, null, false, bindingComponent);
    }
    @NonNull
    public static LiangshanCmsListMultipleNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LiangshanCmsListMultipleNewsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view already inflated from this layout; a view from any other layout would
        // not yield this binding type.
        return (LiangshanCmsListMultipleNewsBinding)bind(bindingComponent, view, com.norrenia.cms.R.layout.liangshan_cms_list_multiple_news);
    }
}
