/*
 * Declares the typed binding for the cms_list_none_news layout. It holds the title view and an
 * included bottom binding, plus the entry and show-mode value that a subclass stores. Each static
 * inflate or bind factory resolves to cms_list_none_news, either through inflateInternal or
 * through the base bind. The default component is used when none is supplied.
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

public abstract class CmsListNoneNewsBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view; the subclass forwards the entry and show-mode value into
   * it.
   */
  @NonNull
  public final LayoutCmsListItemBottomBinding layoutCmsListItemBottom;

  @NonNull
  public final TextView textTitle;

  /**
   * Null until the subclass setter runs; the getter returns it unchanged.
   */
  @Bindable
  protected ContentCmsEntry mViewModel;

  @Bindable
  protected ContentsShowModeBean mShowModeBean;

  /**
   * The subclass supplies both arguments from its mapped slots; this constructor only stores them.
   */
  protected CmsListNoneNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCmsListItemBottomBinding layoutCmsListItemBottom, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCmsListItemBottom = layoutCmsListItemBottom;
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
  public static CmsListNoneNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers of this overload never pick one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static CmsListNoneNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Passing the layout id here is what ties this class to cms_list_none_news.
    return inflateInternal(inflater, R.layout.cms_list_none_news, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static CmsListNoneNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static CmsListNoneNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflateInternal(inflater, R.layout.cms_list_none_news, null, false, _bindingComponent);
  }

  @NonNull
  public static CmsListNoneNewsBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)}.
   */
  @NonNull
  @Deprecated
  public static CmsListNoneNewsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast requires that the view was inflated from cms_list_none_news.
    return (CmsListNoneNewsBinding) bind(_bindingComponent, view, R.layout.cms_list_none_news);
  }
}
