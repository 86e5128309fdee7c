/*
 * Declares the typed binding for the dialog_unpaid layout: it exposes the cancel image view and
 * holds the UnpaidDialogViewModel that a subclass pushes into the views. The static inflate
 * overloads build the view tree from R.layout.dialog_unpaid, either under a given parent or
 * detached, and bind wraps a view already inflated from that layout. Overloads without a component
 * argument pass DataBindingUtil's default component.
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
import com.norrenia.liveshop.ui.viewmodel.UnpaidDialogViewModel;

public abstract class DialogUnpaidBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageCancel;

  /**
   * getViewModel reads this field and setViewModel in a subclass assigns it, so it stays null
   * until a view model is set.
   */
  @Bindable
  protected UnpaidDialogViewModel mViewModel;

  protected DialogUnpaidBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCancel = imageCancel;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; passing null clears the
   * bound texts and commands on the next pass.
   */
  public abstract void setViewModel(@Nullable UnpaidDialogViewModel viewModel);

  @Nullable
  public UnpaidDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogUnpaidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnpaidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUnpaidBinding>inflateInternal(inflater, R.layout.dialog_unpaid, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnpaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUnpaidBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the inflated root is neither attached nor given layout params from a
    // container.
    return ViewDataBinding.<DialogUnpaidBinding>inflateInternal(inflater, R.layout.dialog_unpaid, null, false, component);
  }

  public static DialogUnpaidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUnpaidBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from dialog_unpaid and casts it to this
    // type.
    return (DialogUnpaidBinding)bind(component, view, R.layout.dialog_unpaid);
  }
}
