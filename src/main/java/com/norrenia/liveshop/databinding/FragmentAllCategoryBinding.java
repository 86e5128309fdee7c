/*
 * Declares the typed binding for the fragment_all_category layout, exposing its SmartRefreshLayout
 * and holding the AllCategoryViewModel that a subclass binds into views. The inflate overloads
 * build the view tree from R.layout.fragment_all_category, either under a given parent or
 * detached, and bind wraps a view already inflated from that layout. Overloads without a component
 * argument use DataBindingUtil's default component.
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
import com.norrenia.liveshop.ui.viewmodel.AllCategoryViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentAllCategoryBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Stays null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected AllCategoryViewModel mViewModel;

  protected FragmentAllCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout) {
    // _localFieldCount is the number of observables a subclass can register; the implementation
    // below passes 1, for its observable list.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable AllCategoryViewModel viewModel);

  @Nullable
  public AllCategoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new views are added to root; with a null root, attachToRoot
    // has no effect.
    return ViewDataBinding.<FragmentAllCategoryBinding>inflateInternal(inflater, R.layout.fragment_all_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllCategoryBinding>inflateInternal(inflater, R.layout.fragment_all_category, null, false, component);
  }

  public static FragmentAllCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAllCategoryBinding)bind(component, view, R.layout.fragment_all_category);
  }
}
