/*
 * Declares the binding type for the item_commodity_list layout, which holds one
 * CommodityListItemViewModel that a subclass pushes into the row's views. The static inflate
 * overloads inflate that layout, and the bind overloads attach to a view that is already inflated.
 * An overload that takes no component argument delegates with
 * DataBindingUtil.getDefaultComponent().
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
import com.norrenia.liveshop.ui.viewmodel.CommodityListItemViewModel;

public abstract class ItemCommodityListBinding extends ViewDataBinding {
  /**
   * The current view model, which may be null. The subclass's setViewModel assigns it and
   * getViewModel returns it.
   */
  @Bindable
  protected CommodityListItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots; the subclass passes 2.
   */
  protected ItemCommodityListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations assign the model, mark it dirty and request a rebind of the views.
   */
  public abstract void setViewModel(@Nullable CommodityListItemViewModel viewModel);

  @Nullable
  public CommodityListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCommodityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommodityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only sized against it.
    return ViewDataBinding.<ItemCommodityListBinding>inflateInternal(inflater, R.layout.item_commodity_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommodityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommodityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root to a container.
    return ViewDataBinding.<ItemCommodityListBinding>inflateInternal(inflater, R.layout.item_commodity_list, null, false, component);
  }

  public static ItemCommodityListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommodityListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for a view of item_commodity_list and casts it to this type.
    return (ItemCommodityListBinding)bind(component, view, R.layout.item_commodity_list);
  }
}
