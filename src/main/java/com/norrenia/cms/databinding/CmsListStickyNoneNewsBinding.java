/*
 * Declares the view fields and the single bindable entry of the sticky-none list row: a round
 * button and a title label. The static inflate and bind methods hand the cms_list_sticky_none_news
 * layout to the data binding runtime, which returns the concrete subclass. That subclass
 * implements setViewModel; the getter returns the entry last stored.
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

import com.norrenia.cms.R;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class CmsListStickyNoneNewsBinding extends ViewDataBinding {
    @NonNull
    public final QMUIRoundButton stickyText;
    @NonNull
    public final TextView textTitle;
    @Bindable
    protected ContentCmsEntry mViewModel;

    protected CmsListStickyNoneNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        QMUIRoundButton stickyText, TextView textTitle) {
        // _localFieldCount is the number of observed fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.stickyText = stickyText;
        this.textTitle = textTitle;
    }

    public abstract void setViewModel(@Nullable ContentCmsEntry viewModel);

    @Nullable
    public ContentCmsEntry getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CmsListStickyNoneNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CmsListStickyNoneNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the view is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<CmsListStickyNoneNewsBinding>inflateInternal(inflater, R.layout.cms_list_sticky_none_news, root, attachToRoot, component);
    }
    @NonNull
    public static CmsListStickyNoneNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CmsListStickyNoneNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so no container layout parameters apply.
        return ViewDataBinding.<CmsListStickyNoneNewsBinding>inflateInternal(inflater, R.layout.cms_list_sticky_none_news, null, false, component);
    }
    @NonNull
    public static CmsListStickyNoneNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CmsListStickyNoneNewsBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime chooses the concrete class from the layout id; the cast narrows the return
        // type.
        return (CmsListStickyNoneNewsBinding)bind(component, view, R.layout.cms_list_sticky_none_news);
    }
}
