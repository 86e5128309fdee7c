/*
 * Ties the item_lottery_condition_list layout to a LotteryConditionListItemViewModel declared
 * inside LotteryConditionListDialog. Inflation and binding both resolve through this layout id, so
 * the returned instance is the subclass registered for it. That subclass's setModel writes mModel
 * and schedules the views to refresh.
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
import com.norrenia.liveshop.ui.dialog.LotteryConditionListDialog.LotteryConditionListItemViewModel;

public abstract class ItemLotteryConditionListBinding extends ViewDataBinding {
  /**
   * Current item model, possibly null; getModel returns it directly and the subclass reads it when
   * binding.
   */
  @Bindable
  protected LotteryConditionListItemViewModel mModel;

  protected ItemLotteryConditionListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Callers set the row's item here; implementations mark it dirty and request a rebind.
   */
  public abstract void setModel(@Nullable LotteryConditionListItemViewModel model);

  @Nullable
  public LotteryConditionListItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLotteryConditionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Defaults the binding component, so only the inflater, the parent and the attach flag are
    // needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLotteryConditionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return ViewDataBinding.<ItemLotteryConditionListBinding>inflateInternal(inflater, R.layout.item_lottery_condition_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLotteryConditionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLotteryConditionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root view to a container itself.
    return ViewDataBinding.<ItemLotteryConditionListBinding>inflateInternal(inflater, R.layout.item_lottery_condition_list, null, false, component);
  }

  public static ItemLotteryConditionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLotteryConditionListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, which must come from item_lottery_condition_list for the cast to
    // hold.
    return (ItemLotteryConditionListBinding)bind(component, view, R.layout.item_lottery_condition_list);
  }
}
