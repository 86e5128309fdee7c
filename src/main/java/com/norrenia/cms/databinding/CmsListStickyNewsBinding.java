/*
 * Declares the typed view fields and bindable variables of the sticky-news list row; a concrete
 * subclass maps the views and supplies the setters. Callers get an instance from the static
 * inflate or bind methods, which hand the cms_list_sticky_news layout to the data binding runtime.
 * They then set the content entry and the show-mode bean through the abstract setters, and the
 * getters return whatever was last stored.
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

import com.norrenia.cms.R;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

public abstract class CmsListStickyNewsBinding extends ViewDataBinding {
    @NonNull
    public final LayoutCmsListItemBottomBinding layoutCmsListItemBottom;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final View viewLine;
    /**
     * Only the subclass setters write these fields, so every write also marks the binding dirty.
     */
    @Bindable
    protected ContentCmsEntry mViewModel;
    @Bindable
    protected ContentsShowModeBean mShowModeBean;

    protected CmsListStickyNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutCmsListItemBottomBinding layoutCmsListItemBottom, LinearLayout linearContainer,
        TextView textTitle, View viewLine) {
        // _localFieldCount tells the base class how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutCmsListItemBottom = layoutCmsListItemBottom;
        this.linearContainer = linearContainer;
        this.textTitle = textTitle;
        this.viewLine = viewLine;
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
    public static CmsListStickyNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CmsListStickyNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<CmsListStickyNewsBinding>inflateInternal(inflater, R.layout.cms_list_sticky_news, root, attachToRoot, component);
    }
    @NonNull
    public static CmsListStickyNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CmsListStickyNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the root view gets no layout parameters from a container.
        return ViewDataBinding.<CmsListStickyNewsBinding>inflateInternal(inflater, R.layout.cms_list_sticky_news, null, false, component);
    }
    @NonNull
    public static CmsListStickyNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CmsListStickyNewsBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime picks the concrete binding class from the layout id; the cast narrows its
        // return type.
        return (CmsListStickyNewsBinding)bind(component, view, R.layout.cms_list_sticky_news);
    }
}
