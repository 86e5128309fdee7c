/*
 * Declares the typed binding for dialog_gift_panel, exposing the gift panel widget, the arrow and
 * cancel icons, the coin text and the recharge text as public final fields. The class declares no
 * bindable variable, so it has no view model accessors. Its static inflate and bind overloads
 * reach ViewDataBinding's helpers with R.layout.dialog_gift_panel, and the overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.norrenia.liveshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.ui.widget.GiftPanelLayout;

public abstract class DialogGiftPanelBinding extends ViewDataBinding {
    @NonNull
    public final GiftPanelLayout giftPanel;
    @NonNull
    public final ImageView imageArrow;
    @NonNull
    public final ImageView imageCancel;
    @NonNull
    public final TextView textCoins;
    @NonNull
    public final TextView textRecharge;

    /**
     * The fields are set from views the subclass resolved through mapBindings, and
     * _localFieldCount is the number of observables that subclass may watch.
     */
    protected DialogGiftPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , GiftPanelLayout giftPanel, ImageView imageArrow, ImageView imageCancel, TextView textCoins, TextView textRecharge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftPanel = giftPanel;
        this.imageArrow = imageArrow;
        this.imageCancel = imageCancel;
        this.textCoins = textCoins;
        this.textRecharge = textRecharge;
    }

    public static DialogGiftPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogGiftPanelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot is passed through, so true adds the inflated view to root.
        return ViewDataBinding.<DialogGiftPanelBinding>inflateInternal(inflater, R.layout.dialog_gift_panel, root, attachToRoot, component);
    }

    public static DialogGiftPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogGiftPanelBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false mean the new view is not attached anywhere.
        return ViewDataBinding.<DialogGiftPanelBinding>inflateInternal(inflater, R.layout.dialog_gift_panel, null, false, component);
    }

    public static DialogGiftPanelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static DialogGiftPanelBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from dialog_gift_panel.
        return (DialogGiftPanelBinding) bind(component, view, R.layout.dialog_gift_panel);
    }
}
