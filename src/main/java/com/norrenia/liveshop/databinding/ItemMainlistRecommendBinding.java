/*
 * Abstract binding for the item_mainlist_recommend layout: it keeps the bindable
 * MainRecommendItemViewModel in mViewModel and provides static inflate and bind helpers. All of
 * them resolve to the library's inflateInternal or bind with that layout id. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), and the deprecated overloads take the
 * component explicitly.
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
import com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel;

public abstract class ItemMainlistRecommendBinding extends ViewDataBinding {
  @Bindable
  protected MainRecommendItemViewModel mViewModel;

  protected ItemMainlistRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * ItemMainlistRecommendBindingImpl stores the model in mViewModel, the field getViewModel
   * returns, and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MainRecommendItemViewModel viewModel);

  @Nullable
  public MainRecommendItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMainlistRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainlistRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the root is added to parent; the two-argument forms below pass a
    // null parent and false instead.
    return ViewDataBinding.<ItemMainlistRecommendBinding>inflateInternal(inflater, R.layout.item_mainlist_recommend, parent, attachToParent, component);
  }

  @NonNull
  public static ItemMainlistRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainlistRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMainlistRecommendBinding>inflateInternal(inflater, R.layout.item_mainlist_recommend, null, false, component);
  }

  public static ItemMainlistRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainlistRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated item_mainlist_recommend layout, since bind
    // resolves the binding class from that layout id.
    return (ItemMainlistRecommendBinding)bind(component, view, R.layout.item_mainlist_recommend);
  }
}
