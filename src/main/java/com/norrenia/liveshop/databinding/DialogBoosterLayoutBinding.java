/*
 * Gives typed access to the views of the dialog_booster_layout layout and to the
 * BoosterDialogViewModel bound to them, through the androidx ViewDataBinding base class. A caller
 * gets an instance from inflate, which builds the views, or from bind, which wraps views already
 * inflated from that layout; both pass the layout id and a binding component to ViewDataBinding.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(). View
 * references are final, and the model changes only through setViewModel.
 */
package com.norrenia.liveshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.ui.viewmodel.BoosterDialogViewModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Abstract since setViewModel has no body here, so instances come only from inflate or bind.
 */
public abstract class DialogBoosterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGoBooster;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final QMUIRadiusImageView imgBoosterOne;

  @NonNull
  public final QMUIRadiusImageView imgBoosterThree;

  @NonNull
  public final QMUIRadiusImageView imgBoosterTwo;

  @NonNull
  public final LinearLayout llBoosterStateText;

  @NonNull
  public final RelativeLayout rlBoosterThree;

  @NonNull
  public final RelativeLayout rlBoosterTwo;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final TextView tvBoosterNameOne;

  @NonNull
  public final TextView tvBoosterNameThree;

  @NonNull
  public final TextView tvBoosterNameTwo;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stays null until setViewModel stores a model, since the constructor leaves it unset.
   */
  @Bindable
  protected BoosterDialogViewModel mViewModel;

  protected DialogBoosterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnGoBooster, ImageView imageCancel, QMUIRadiusImageView imgBoosterOne,
      QMUIRadiusImageView imgBoosterThree, QMUIRadiusImageView imgBoosterTwo,
      LinearLayout llBoosterStateText, RelativeLayout rlBoosterThree, RelativeLayout rlBoosterTwo,
      TextView textNumber, TextView tvBoosterNameOne, TextView tvBoosterNameThree,
      TextView tvBoosterNameTwo, View viewLine) {
    // Passes the binding component, root view and count of watched observable fields to the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGoBooster = btnGoBooster;
    this.imageCancel = imageCancel;
    this.imgBoosterOne = imgBoosterOne;
    this.imgBoosterThree = imgBoosterThree;
    this.imgBoosterTwo = imgBoosterTwo;
    this.llBoosterStateText = llBoosterStateText;
    this.rlBoosterThree = rlBoosterThree;
    this.rlBoosterTwo = rlBoosterTwo;
    this.textNumber = textNumber;
    this.tvBoosterNameOne = tvBoosterNameOne;
    this.tvBoosterNameThree = tvBoosterNameThree;
    this.tvBoosterNameTwo = tvBoosterNameTwo;
    this.viewLine = viewLine;
  }

  public abstract void setViewModel(@Nullable BoosterDialogViewModel viewModel);

  @Nullable
  public BoosterDialogViewModel getViewModel() {
    // Returns the model from the last setViewModel call, or null if none was made.
    return mViewModel;
  }

  @NonNull
  public static DialogBoosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBoosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_booster_layout, adding it to root only when attachToRoot is true.
    return ViewDataBinding.<DialogBoosterLayoutBinding>inflateInternal(inflater, R.layout.dialog_booster_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBoosterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBoosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the returned view is detached, and the caller has to attach
    // getRoot() where it needs it.
    return ViewDataBinding.<DialogBoosterLayoutBinding>inflateInternal(inflater, R.layout.dialog_booster_layout, null, false, component);
  }

  public static DialogBoosterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBoosterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_booster_layout, since the base bind
    // looks up the binding by that id.
    return (DialogBoosterLayoutBinding)bind(component, view, R.layout.dialog_booster_layout);
  }
}
