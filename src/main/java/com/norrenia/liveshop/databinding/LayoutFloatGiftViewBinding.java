/*
 * Binding contract for the floating gift layout: it holds the GiftMessage to show as its one
 * bindable variable and offers static factories that inflate R.layout.layout_float_gift_view or
 * wrap a view that already uses it. LayoutFloatGiftViewBindingImpl implements setModel and maps
 * the message onto the views.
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
import com.norrenia.liveshop.entity.message.GiftMessage;

public abstract class LayoutFloatGiftViewBinding extends ViewDataBinding {
  @Bindable
  protected GiftMessage mModel;

  protected LayoutFloatGiftViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable GiftMessage model);

  @Nullable
  public GiftMessage getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutFloatGiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFloatGiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFloatGiftViewBinding>inflateInternal(inflater, R.layout.layout_float_gift_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFloatGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFloatGiftViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view.
    return ViewDataBinding.<LayoutFloatGiftViewBinding>inflateInternal(inflater, R.layout.layout_float_gift_view, null, false, component);
  }

  public static LayoutFloatGiftViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatGiftViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from layout_float_gift_view.
    return (LayoutFloatGiftViewBinding)bind(component, view, R.layout.layout_float_gift_view);
  }
}
