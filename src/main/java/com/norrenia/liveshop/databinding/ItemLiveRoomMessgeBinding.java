/*
 * Declares the binding type for the item_live_room_messge layout, which holds one
 * LiveRoomMessageItemViewModel that a subclass shows in the row. The static inflate overloads
 * inflate that layout, and the bind overloads wrap a view that already exists. Each overload
 * without a component argument calls its sibling with DataBindingUtil.getDefaultComponent().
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
import com.norrenia.liveshop.ui.viewmodel.LiveRoomMessageItemViewModel;

public abstract class ItemLiveRoomMessgeBinding extends ViewDataBinding {
  /**
   * The current view model, which may be null. It is written by the subclass's setViewModel and
   * returned by getViewModel.
   */
  @Bindable
  protected LiveRoomMessageItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots; the subclass uses 1.
   */
  protected ItemLiveRoomMessgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model, flag it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable LiveRoomMessageItemViewModel viewModel);

  @Nullable
  public LiveRoomMessageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLiveRoomMessgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRoomMessgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<ItemLiveRoomMessgeBinding>inflateInternal(inflater, R.layout.item_live_room_messge, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveRoomMessgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveRoomMessgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the root view somewhere.
    return ViewDataBinding.<ItemLiveRoomMessgeBinding>inflateInternal(inflater, R.layout.item_live_room_messge, null, false, component);
  }

  public static ItemLiveRoomMessgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveRoomMessgeBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view of item_live_room_messge and casts it to this type.
    return (ItemLiveRoomMessgeBinding)bind(component, view, R.layout.item_live_room_messge);
  }
}
