/*
 * Declares the typed binding for the dialog_commodity_list layout, with public fields for the
 * cancel icon, the list, the count text and the divider view, plus a CommodityListViewModel
 * variable. Every static inflate and bind overload ends in a ViewDataBinding helper with
 * R.layout.dialog_commodity_list, and the overloads without a component argument pass
 * DataBindingUtil's default component. The abstract setViewModel is left to the generated
 * implementation, which stores the model and schedules the rebind.
 */
package com.norrenia.liveshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.ui.viewmodel.CommodityListViewModel;

public abstract class DialogCommodityListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageCancel;
    @NonNull
    public final RecyclerView recyclerContent;
    @NonNull
    public final TextView textNumber;
    @NonNull
    public final View viewLine;
    // variables
    @Bindable
    protected CommodityListViewModel mViewModel;

    /**
     * _localFieldCount is how many observables the subclass may watch, and the view arguments come
     * from the subclass's mapBindings array.
     */
    protected DialogCommodityListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageCancel, RecyclerView recyclerContent, TextView textNumber, View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCancel = imageCancel;
        this.recyclerContent = recyclerContent;
        this.textNumber = textNumber;
        this.viewLine = viewLine;
    }

    public static DialogCommodityListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogCommodityListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot is passed through, so true adds the inflated view to root.
        return ViewDataBinding.<DialogCommodityListBinding>inflateInternal(inflater, R.layout.dialog_commodity_list, root, attachToRoot, component);
    }

    public static DialogCommodityListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogCommodityListBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false mean the new view is not attached anywhere.
        return ViewDataBinding.<DialogCommodityListBinding>inflateInternal(inflater, R.layout.dialog_commodity_list, null, false, component);
    }

    public static DialogCommodityListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogCommodityListBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from dialog_commodity_list.
        return (DialogCommodityListBinding) bind(component, view, R.layout.dialog_commodity_list);
    }

    @Nullable
    public CommodityListViewModel getViewModel() {
        // This stays null until setViewModel is called.
        return mViewModel;
    }

    /**
     * Implementations store the model and request a rebind.
     */
    public abstract void setViewModel(@Nullable CommodityListViewModel ViewModel);
}
