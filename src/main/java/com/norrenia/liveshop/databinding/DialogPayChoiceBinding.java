/*
 * Gives typed access to the dialog_pay_choice layout's confirm button and cancel image, and holds
 * the DialogPayChoiceViewModel that the subclass reads when it rebinds. Every inflate and bind
 * overload ends in a base ViewDataBinding call with the dialog_pay_choice layout id. The overloads
 * without a component argument pass the default component from DataBindingUtil.
 */
package com.norrenia.liveshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.ui.viewmodel.DialogPayChoiceViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class DialogPayChoiceBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundButton btnConfirm;

  @NonNull
  public final ImageView imageCancel;

  @Bindable
  protected DialogPayChoiceViewModel mViewModel;

  /**
   * The base constructor records the root and the number of observable fields. The button and
   * image arrive already found in the inflated views.
   */
  protected DialogPayChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundButton btnConfirm, ImageView imageCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.imageCancel = imageCancel;
  }

  /**
   * The subclass also sets a dirty bit and schedules a rebind, so assigning mViewModel directly
   * would not refresh the views.
   */
  public abstract void setViewModel(@Nullable DialogPayChoiceViewModel viewModel);

  @Nullable
  public DialogPayChoiceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogPayChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPayChoiceBinding>inflateInternal(inflater, R.layout.dialog_pay_choice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, for the caller to
    // place.
    return ViewDataBinding.<DialogPayChoiceBinding>inflateInternal(inflater, R.layout.dialog_pay_choice, null, false, component);
  }

  public static DialogPayChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPayChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, which is looked up with this layout's id for an already inflated
    // view.
    return (DialogPayChoiceBinding)bind(component, view, R.layout.dialog_pay_choice);
  }
}
