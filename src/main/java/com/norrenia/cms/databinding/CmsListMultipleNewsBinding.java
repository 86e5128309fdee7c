/*
 * Declares the typed binding for the cms_list_multiple_news layout. It exposes the layout's linear
 * group and title views and holds the content entry and show-mode value that a subclass stores. It
 * also offers static inflate and bind factories. Every factory ends in inflateInternal or the base
 * bind with that single layout resource, using the default component unless one is passed in.
 */
package com.norrenia.cms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.R;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

public abstract class CmsListMultipleNewsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearGroup;

  @NonNull
  public final TextView textTitle;

  /**
   * Written only by a subclass's setViewModel, so getViewModel returns null until that setter has
   * run once.
   */
  @Bindable
  protected ContentCmsEntry mViewModel;

  /**
   * Kept apart from the entry so that the two values can be set and rebound independently.
   */
  @Bindable
  protected ContentsShowModeBean mShowModeBean;

  /**
   * The subclass passes views it has already located in the inflated tree; _localFieldCount is the
   * number of observed fields the base class tracks.
   */
  protected CmsListMultipleNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearGroup, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearGroup = linearGroup;
    this.textTitle = textTitle;
  }

  public abstract void setViewModel(@Nullable ContentCmsEntry viewModel);

  public ContentCmsEntry getViewModel() {
    return mViewModel;
  }

  public abstract void setShowModeBean(@Nullable ContentsShowModeBean showModeBean);

  public ContentsShowModeBean getShowModeBean() {
    return mShowModeBean;
  }

  @NonNull
  public static CmsListMultipleNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the deprecated overload with the default component, so both paths produce
    // the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static CmsListMultipleNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return inflateInternal(inflater, R.layout.cms_list_multiple_news, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static CmsListMultipleNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static CmsListMultipleNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent and false are passed, so the caller must add the returned root to a parent itself.
    return inflateInternal(inflater, R.layout.cms_list_multiple_news, null, false, _bindingComponent);
  }

  @NonNull
  public static CmsListMultipleNewsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static CmsListMultipleNewsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The result is cast to this type, so the view must come from cms_list_multiple_news.
    return (CmsListMultipleNewsBinding) bind(_bindingComponent, view, R.layout.cms_list_multiple_news);
  }
}
