/*
 * Declares the binding for the item_pay_choice layout with two variables: a PayTypeBean shown in
 * the row and a BindingCommand run on taps. Both are stored in protected fields that the getters
 * return unchanged, while the abstract setters are left to the subclass. inflate and bind resolve
 * that subclass from this layout id.
 */
package com.norrenia.liveshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.R;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.entity.general.PayTypeBean;

public abstract class ItemPayChoiceBinding extends ViewDataBinding {
  /**
   * The payment type shown in the row; null until set.
   */
  @Bindable
  protected PayTypeBean mViewModel;

  /**
   * Command for row taps, held apart from the model so it can be set or swapped on its own.
   */
  @Bindable
  protected BindingCommand mListener;

  protected ItemPayChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PayTypeBean viewModel);

  @Nullable
  public PayTypeBean getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation reads this field when a tap happens, so a new listener applies from the
   * next tap.
   */
  public abstract void setListener(@Nullable BindingCommand listener);

  @Nullable
  public BindingCommand getListener() {
    return mListener;
  }

  @NonNull
  public static ItemPayChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false uses root only for layout params.
    return ViewDataBinding.<ItemPayChoiceBinding>inflateInternal(inflater, R.layout.item_pay_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent; the caller adds the row to its container.
    return ViewDataBinding.<ItemPayChoiceBinding>inflateInternal(inflater, R.layout.item_pay_choice, null, false, component);
  }

  public static ItemPayChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_pay_choice.
    return (ItemPayChoiceBinding)bind(component, view, R.layout.item_pay_choice);
  }
}
