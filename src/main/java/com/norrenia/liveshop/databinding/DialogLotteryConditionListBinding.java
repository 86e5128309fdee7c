/*
 * Gives typed access to the views of the dialog_lottery_condition_list layout and to the
 * LotteryConditionListDialog bound to it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. Because this
 * class is abstract, what callers get back is a subclass that implements setConditionListDialog.
 * The constructor stores the three view references handed to it. mConditionListDialog holds the
 * bound dialog, which the subclass reads each time it rebinds.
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

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.ui.dialog.LotteryConditionListDialog;

public abstract class DialogLotteryConditionListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final View viewLine;

  @Bindable
  protected LotteryConditionListDialog mConditionListDialog;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   * The views arrive already located in the inflated hierarchy.
   */
  protected DialogLotteryConditionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageCancel, TextView textNumber, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCancel = imageCancel;
    this.textNumber = textNumber;
    this.viewLine = viewLine;
  }

  /**
   * The subclass stores the dialog, sets a dirty bit and schedules a rebind. Writing
   * mConditionListDialog directly would therefore leave the views stale.
   */
  public abstract void setConditionListDialog(@Nullable LotteryConditionListDialog conditionListDialog);

  @Nullable
  public LotteryConditionListDialog getConditionListDialog() {
    return mConditionListDialog;
  }

  @NonNull
  public static DialogLotteryConditionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component from DataBindingUtil, which is null unless one has been set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLotteryConditionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated layout is added to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<DialogLotteryConditionListBinding>inflateInternal(inflater, R.layout.dialog_lottery_condition_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLotteryConditionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLotteryConditionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and the caller must add it.
    return ViewDataBinding.<DialogLotteryConditionListBinding>inflateInternal(inflater, R.layout.dialog_lottery_condition_list, null, false, component);
  }

  public static DialogLotteryConditionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLotteryConditionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class pick the binding for this layout before the cast.
    return (DialogLotteryConditionListBinding)bind(component, view, R.layout.dialog_lottery_condition_list);
  }
}
