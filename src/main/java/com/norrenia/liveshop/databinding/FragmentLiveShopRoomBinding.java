/*
 * Declares the binding for the fragment_live_shop_room layout, which exposes no views and holds no
 * variables. The inflate overloads build the view tree from R.layout.fragment_live_shop_room under
 * an optional parent, and bind wraps a view already inflated from that layout. Overloads without a
 * component use DataBindingUtil's default component.
 */
package com.norrenia.liveshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.R;

public abstract class FragmentLiveShopRoomBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, so callers reach the layout's views only through getRoot().
   */
  protected FragmentLiveShopRoomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLiveShopRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveShopRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveShopRoomBinding>inflateInternal(inflater, R.layout.fragment_live_shop_room, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLiveShopRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveShopRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent and not attached; the caller adds the returned root where it is
    // needed.
    return ViewDataBinding.<FragmentLiveShopRoomBinding>inflateInternal(inflater, R.layout.fragment_live_shop_room, null, false, component);
  }

  public static FragmentLiveShopRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveShopRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view whose binding is of this type.
    return (FragmentLiveShopRoomBinding)bind(component, view, R.layout.fragment_live_shop_room);
  }
}
