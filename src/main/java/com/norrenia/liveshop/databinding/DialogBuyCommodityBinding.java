/*
 * Declares the public view fields and the inflate and bind factories for the buy-commodity dialog
 * layout, leaving setViewModel to a concrete subclass. Every factory resolves
 * R.layout.dialog_buy_commodity through ViewDataBinding, and the ones without a component argument
 * use DataBindingUtil's default component. mViewModel is marked @Bindable so the subclass can
 * notify observers when the view model is replaced.
 */
package com.norrenia.liveshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.ui.viewmodel.BuyCommodityViewModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public abstract class DialogBuyCommodityBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final QMUIRadiusImageView2 imageThumbnail;

  @NonNull
  public final TextView testBuyNumberHint;

  @NonNull
  public final TextView textInventories;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final TextView textPayHint;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitle;

  @Bindable
  protected BuyCommodityViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass will register. The
   * view arguments must arrive in exactly this order, since each is stored by position.
   */
  protected DialogBuyCommodityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonBuy, ImageView imageCancel, QMUIRadiusImageView2 imageThumbnail,
      TextView testBuyNumberHint, TextView textInventories, TextView textMoney,
      TextView textPayHint, TextView textPrice, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBuy = buttonBuy;
    this.imageCancel = imageCancel;
    this.imageThumbnail = imageThumbnail;
    this.testBuyNumberHint = testBuyNumberHint;
    this.textInventories = textInventories;
    this.textMoney = textMoney;
    this.textPayHint = textPayHint;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  /**
   * The subclass stores the view model, marks its bindings dirty and schedules a rebind;
   * getViewModel just returns what was stored.
   */
  public abstract void setViewModel(@Nullable BuyCommodityViewModel viewModel);

  @Nullable
  public BuyCommodityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under the given parent, so its layout params apply, and attaches only when
   * attachToRoot is true.
   */
  @NonNull
  public static DialogBuyCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBuyCommodityBinding>inflateInternal(inflater, R.layout.dialog_buy_commodity, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view is neither attached nor given parent layout params.
   */
  @NonNull
  public static DialogBuyCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBuyCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBuyCommodityBinding>inflateInternal(inflater, R.layout.dialog_buy_commodity, null, false, component);
  }

  /**
   * Expects a view inflated from dialog_buy_commodity; the result is cast to this type.
   */
  public static DialogBuyCommodityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBuyCommodityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBuyCommodityBinding)bind(component, view, R.layout.dialog_buy_commodity);
  }
}
