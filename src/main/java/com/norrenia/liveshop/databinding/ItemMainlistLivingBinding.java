/*
 * Declares the binding for the item_mainlist_living layout with a single
 * MainNotEndingItemViewModel variable. Every inflate and bind helper passes this layout id to
 * ViewDataBinding, so what comes back is the subclass registered for it. That subclass implements
 * setViewModel, and getViewModel returns the stored mViewModel.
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
import com.norrenia.liveshop.ui.viewmodel.MainNotEndingItemViewModel;

public abstract class ItemMainlistLivingBinding extends ViewDataBinding {
  /**
   * Holds the model last stored, or null; getViewModel hands back this reference directly.
   */
  @Bindable
  protected MainNotEndingItemViewModel mViewModel;

  protected ItemMainlistLivingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: the concrete binding for this layout decides how the model is stored and applied to
   * the views.
   */
  public abstract void setViewModel(@Nullable MainNotEndingItemViewModel viewModel);

  @Nullable
  public MainNotEndingItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMainlistLivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default-component form of the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainlistLivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only lends layout params.
    return ViewDataBinding.<ItemMainlistLivingBinding>inflateInternal(inflater, R.layout.item_mainlist_living, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainlistLivingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainlistLivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<ItemMainlistLivingBinding>inflateInternal(inflater, R.layout.item_mainlist_living, null, false, component);
  }

  public static ItemMainlistLivingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainlistLivingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_mainlist_living.
    return (ItemMainlistLivingBinding)bind(component, view, R.layout.item_mainlist_living);
  }
}
