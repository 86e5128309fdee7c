/*
 * Abstract binding class for a layout with one variable, liveInfo, marked @Bindable so changes
 * notify observers. SearchListLiveNewsBindingImpl stores the value and shows its title.
 */
package com.norrenia.lzcms.liveroom.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.modulecommon.liveroom.model.LiveInfo;

public abstract class SearchListLiveNewsBinding extends ViewDataBinding {
  @Bindable
  protected LiveInfo mLiveInfo;

  protected SearchListLiveNewsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLiveInfo(@Nullable LiveInfo liveInfo);
}
