/*
 * Declares the binding for the item_mainlist_live_back layout, which carries one
 * MainLiveBackItemViewModel. The static inflate and bind helpers resolve this layout id through
 * ViewDataBinding, so the instance handed back is the registered subclass. That subclass's
 * setViewModel fills mViewModel and queues a refresh of the cover, title, type label and click
 * handler.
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
import com.norrenia.liveshop.ui.viewmodel.MainLiveBackItemViewModel;

public abstract class ItemMainlistLiveBackBinding extends ViewDataBinding {
  /**
   * Last model set, or null before any; getViewModel returns this field directly.
   */
  @Bindable
  protected MainLiveBackItemViewModel mViewModel;

  protected ItemMainlistLiveBackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Changes take effect at the next binding pass, not during this call.
   */
  public abstract void setViewModel(@Nullable MainLiveBackItemViewModel viewModel);

  @Nullable
  public MainLiveBackItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMainlistLiveBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component so callers pass only inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainlistLiveBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainlistLiveBackBinding>inflateInternal(inflater, R.layout.item_mainlist_live_back, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainlistLiveBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainlistLiveBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent and attachToRoot false, so the caller places the returned
    // root.
    return ViewDataBinding.<ItemMainlistLiveBackBinding>inflateInternal(inflater, R.layout.item_mainlist_live_back, null, false, component);
  }

  public static ItemMainlistLiveBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainlistLiveBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_mainlist_live_back.
    return (ItemMainlistLiveBackBinding)bind(component, view, R.layout.item_mainlist_live_back);
  }
}
