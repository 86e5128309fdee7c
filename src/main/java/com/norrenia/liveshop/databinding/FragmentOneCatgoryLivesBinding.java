/*
 * Abstract binding for the fragment_one_catgory_lives layout: it exposes the SmartRefreshLayout
 * and holds a OneCategoryLivesViewModel that only a subclass's setViewModel assigns. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id,
 * using the default component when the caller passes none.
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
import com.norrenia.liveshop.ui.viewmodel.OneCategoryLivesViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentOneCatgoryLivesBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Null until setViewModel runs; getViewModel returns it directly.
   */
  @Bindable
  protected OneCategoryLivesViewModel mViewModel;

  /**
   * _localFieldCount is passed through so the base class can reserve one listener slot per
   * observable the subclass registers.
   */
  protected FragmentOneCatgoryLivesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }

  /**
   * Implementations must store the value in mViewModel and schedule a rebind for it to reach the
   * views.
   */
  public abstract void setViewModel(@Nullable OneCategoryLivesViewModel viewModel);

  @Nullable
  public OneCategoryLivesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOneCatgoryLivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneCatgoryLivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; with attachToRoot false the view is not added
    // to root.
    return ViewDataBinding.<FragmentOneCatgoryLivesBinding>inflateInternal(inflater, R.layout.fragment_one_catgory_lives, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOneCatgoryLivesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneCatgoryLivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view's layout params come from no container.
    return ViewDataBinding.<FragmentOneCatgoryLivesBinding>inflateInternal(inflater, R.layout.fragment_one_catgory_lives, null, false, component);
  }

  public static FragmentOneCatgoryLivesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOneCatgoryLivesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an inflated view; the cast holds only for views of
    // fragment_one_catgory_lives.
    return (FragmentOneCatgoryLivesBinding)bind(component, view, R.layout.fragment_one_catgory_lives);
  }
}
