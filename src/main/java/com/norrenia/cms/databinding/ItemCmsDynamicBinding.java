/*
 * Declares the views and the single bindable variable of the dynamic CMS item: an image, a
 * container and a text label. The variable is typed as the INavigationData interface, so any
 * implementing object can be bound. The static inflate and bind methods hand the item_cms_dynamic
 * layout to the data binding runtime, which returns the concrete subclass that implements
 * setCmsInfo.
 */
package com.norrenia.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.R;
import com.norrenia.modulecommon.navigation.INavigationData;

public abstract class ItemCmsDynamicBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final TextView text;
    /**
     * Only the subclass setter writes this field, so each write also marks the binding dirty.
     */
    @Bindable
    protected INavigationData mCmsInfo;

    protected ItemCmsDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView image, LinearLayout linearContainer, TextView text) {
        // _localFieldCount is the number of observed fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.linearContainer = linearContainer;
        this.text = text;
    }

    public abstract void setCmsInfo(@Nullable INavigationData cmsInfo);

    @Nullable
    public INavigationData getCmsInfo() {
        return mCmsInfo;
    }

    @NonNull
    public static ItemCmsDynamicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCmsDynamicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the view is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<ItemCmsDynamicBinding>inflateInternal(inflater, R.layout.item_cms_dynamic, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCmsDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCmsDynamicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so no container layout parameters apply.
        return ViewDataBinding.<ItemCmsDynamicBinding>inflateInternal(inflater, R.layout.item_cms_dynamic, null, false, component);
    }
    @NonNull
    public static ItemCmsDynamicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCmsDynamicBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime chooses the concrete class from the layout id; the cast narrows the return
        // type.
        return (ItemCmsDynamicBinding)bind(component, view, R.layout.item_cms_dynamic);
    }
}
