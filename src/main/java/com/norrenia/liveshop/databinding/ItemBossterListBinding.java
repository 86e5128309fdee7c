/*
 * Declares the binding type for the item_bosster_list layout, which holds one BoosterItemViewModel
 * that a subclass applies to the row's views. The static inflate overloads inflate that layout,
 * and the bind overloads wrap a view that is already inflated. An overload without a component
 * argument forwards to the matching one, passing DataBindingUtil.getDefaultComponent().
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
import com.norrenia.liveshop.ui.viewmodel.BoosterItemViewModel;

public abstract class ItemBossterListBinding extends ViewDataBinding {
  /**
   * The current view model, which may be null. setViewModel in the subclass writes it and
   * getViewModel reads it.
   */
  @Bindable
  protected BoosterItemViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass registers.
   */
  protected ItemBossterListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable BoosterItemViewModel viewModel);

  @Nullable
  public BoosterItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBossterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBossterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root.
    return ViewDataBinding.<ItemBossterListBinding>inflateInternal(inflater, R.layout.item_bosster_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBossterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBossterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the result is detached and the caller
    // places it.
    return ViewDataBinding.<ItemBossterListBinding>inflateInternal(inflater, R.layout.item_bosster_list, null, false, component);
  }

  public static ItemBossterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBossterListBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view of the item_bosster_list layout, cast to this type.
    return (ItemBossterListBinding)bind(component, view, R.layout.item_bosster_list);
  }
}
