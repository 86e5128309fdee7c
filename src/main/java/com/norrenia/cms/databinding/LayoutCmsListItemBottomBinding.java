/*
 * Declares the binding type for the list-item bottom layout: it exposes the publish-time
 * `TextView` and holds two bindable variables, a content entry and a show-mode bean. The setters
 * for both variables are abstract and are implemented by a generated subclass. Every static
 * `inflate` and `bind` overload resolves to `R.layout.layout_cms_list_item_bottom`, and overloads
 * without a component use `DataBindingUtil.getDefaultComponent()`.
 */
package com.norrenia.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.R;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

public abstract class LayoutCmsListItemBottomBinding extends ViewDataBinding {
  /**
   * The view is assigned once in the constructor from the slot array built during inflation.
   */
  @NonNull
  public final TextView contentPublishTime;

  @Bindable
  protected ContentCmsEntry mViewModel;

  @Bindable
  protected ContentsShowModeBean mShowModeBean;

  /**
   * `_localFieldCount` is the number of observable registration slots the subclass will use.
   */
  protected LayoutCmsListItemBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentPublishTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentPublishTime = contentPublishTime;
  }

  /**
   * Implemented by the generated subclass, which also marks the binding dirty; the getter below
   * only reads the stored field.
   */
  public abstract void setViewModel(@Nullable ContentCmsEntry viewModel);

  @Nullable
  public ContentCmsEntry getViewModel() {
    return mViewModel;
  }

  public abstract void setShowModeBean(@Nullable ContentsShowModeBean showModeBean);

  @Nullable
  public ContentsShowModeBean getShowModeBean() {
    return mShowModeBean;
  }

  /**
   * Passing null as `root` inflates without a parent, and `attachToRoot` then has no parent to
   * attach to.
   */
  @NonNull
  public static LayoutCmsListItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload accepts an explicit binding component; the other overloads delegate here or to
   * the shared internal inflater.
   */
  @NonNull
  @Deprecated
  public static LayoutCmsListItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCmsListItemBottomBinding>inflateInternal(inflater, R.layout.layout_cms_list_item_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCmsListItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCmsListItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<LayoutCmsListItemBottomBinding>inflateInternal(inflater, R.layout.layout_cms_list_item_bottom, null, false, component);
  }

  public static LayoutCmsListItemBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCmsListItemBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // `bind` returns a binding for an already-inflated view of this layout; the cast relies on the
    // layout id matching this class.
    return (LayoutCmsListItemBottomBinding)bind(component, view, R.layout.layout_cms_list_item_bottom);
  }
}
