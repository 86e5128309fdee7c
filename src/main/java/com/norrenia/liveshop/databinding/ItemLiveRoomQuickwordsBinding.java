/*
 * Binds the item_live_room_quickwords layout to a QuickWordsItemViewModel through androidx data
 * binding. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * every bind overload ends in the base bind with the same id. The object returned is therefore the
 * concrete subclass registered for the layout, and that subclass supplies setViewModel.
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
import com.norrenia.liveshop.ui.viewmodel.QuickWordsItemViewModel;

public abstract class ItemLiveRoomQuickwordsBinding extends ViewDataBinding {
  /**
   * Holds whatever setViewModel last received, null included; the subclass reads it on each
   * rebind.
   */
  @Bindable
  protected QuickWordsItemViewModel mViewModel;

  protected ItemLiveRoomQuickwordsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model, flag it dirty and request a rebind, so the views change on
   * the next binding pass rather than during this call.
   */
  public abstract void setViewModel(@Nullable QuickWordsItemViewModel viewModel);

  @Nullable
  public QuickWordsItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLiveRoomQuickwordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the app-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRoomQuickwordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveRoomQuickwordsBinding>inflateInternal(inflater, R.layout.item_live_room_quickwords, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveRoomQuickwordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRoomQuickwordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root view comes back detached and without parent
    // layout params.
    return ViewDataBinding.<ItemLiveRoomQuickwordsBinding>inflateInternal(inflater, R.layout.item_live_room_quickwords, null, false, component);
  }

  public static ItemLiveRoomQuickwordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveRoomQuickwordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_live_room_quickwords.
    return (ItemLiveRoomQuickwordsBinding)bind(component, view, R.layout.item_live_room_quickwords);
  }
}
