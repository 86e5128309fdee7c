/*
 * Declares the typed view holder for the mine_fragment layout. It has one final field for each
 * view with an id, plus two bindable variables, mUserInfo and mR, which a subclass copies into
 * views. Callers get an instance from the static inflate or bind methods, which all pass the
 * mine_fragment layout id to ViewDataBinding, and then call setUserInfo to fill the screen. The
 * view fields are set once in the constructor and never change. mUserInfo and mR hold whatever the
 * setters last stored.
 */
package com.norrenia.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.widget.CircleImageView;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.R;

/**
 * Abstract because setUserInfo and setR come from a subclass that writes the variables into views;
 * this type only holds view references and factory methods.
 */
public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView imageUser;

  @NonNull
  public final ImageView mineBack;

  @NonNull
  public final LinearLayout mineCenterEnter;

  @NonNull
  public final ImageView mineCenterInvatation;

  @NonNull
  public final LinearLayout mineGuangzhu;

  @NonNull
  public final LinearLayout mineInfoNum;

  @NonNull
  public final TextView mineInfoSet;

  @NonNull
  public final TextView mineJiLv;

  @NonNull
  public final LinearLayout mineLevel;

  @NonNull
  public final TextView mineLoginNo;

  @NonNull
  public final RelativeLayout mineLoginYes;

  @NonNull
  public final TextView mineMessageIcon;

  @NonNull
  public final TextView mineRengWu;

  @NonNull
  public final LinearLayout mineShoucang;

  @NonNull
  public final ImageView mineTopBg;

  @NonNull
  public final TextView mineXiaoXi;

  @NonNull
  public final TextView mineYaoQing;

  @NonNull
  public final LinearLayout mineZan;

  @NonNull
  public final LinearLayout minefengsi;

  @NonNull
  public final RecyclerView recyclerMineEnter;

  /**
   * Last user passed to setUserInfo. It is null until a user is set, or when null was passed, and
   * getUserInfo returns it as is.
   */
  @Bindable
  protected Account.UserBean mUserInfo;

  /**
   * Holds the value given to setR; getR hands it back unchanged.
   */
  @Bindable
  protected R mR;

  /**
   * Receives views already found in the inflated tree, in the same order as the fields, and keeps
   * them. _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields
   * from it.
   */
  protected MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView imageUser, ImageView mineBack, LinearLayout mineCenterEnter,
      ImageView mineCenterInvatation, LinearLayout mineGuangzhu, LinearLayout mineInfoNum,
      TextView mineInfoSet, TextView mineJiLv, LinearLayout mineLevel, TextView mineLoginNo,
      RelativeLayout mineLoginYes, TextView mineMessageIcon, TextView mineRengWu,
      LinearLayout mineShoucang, ImageView mineTopBg, TextView mineXiaoXi, TextView mineYaoQing,
      LinearLayout mineZan, LinearLayout minefengsi, RecyclerView recyclerMineEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageUser = imageUser;
    this.mineBack = mineBack;
    this.mineCenterEnter = mineCenterEnter;
    this.mineCenterInvatation = mineCenterInvatation;
    this.mineGuangzhu = mineGuangzhu;
    this.mineInfoNum = mineInfoNum;
    this.mineInfoSet = mineInfoSet;
    this.mineJiLv = mineJiLv;
    this.mineLevel = mineLevel;
    this.mineLoginNo = mineLoginNo;
    this.mineLoginYes = mineLoginYes;
    this.mineMessageIcon = mineMessageIcon;
    this.mineRengWu = mineRengWu;
    this.mineShoucang = mineShoucang;
    this.mineTopBg = mineTopBg;
    this.mineXiaoXi = mineXiaoXi;
    this.mineYaoQing = mineYaoQing;
    this.mineZan = mineZan;
    this.minefengsi = minefengsi;
    this.recyclerMineEnter = recyclerMineEnter;
  }

  /**
   * Accepts null. The implementation stores the user and schedules a refresh of the views rather
   * than writing them during the call.
   */
  public abstract void setUserInfo(@Nullable Account.UserBean userInfo);

  @Nullable
  public Account.UserBean getUserInfo() {
    return mUserInfo;
  }

  /**
   * The implementation only stores the value; getR returns what was stored.
   */
  public abstract void setR(@Nullable R R);

  @Nullable
  public R getR() {
    return mR;
  }

  /**
   * Inflates mine_fragment with the default binding component. When attachToRoot is false, root
   * only supplies layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout_ attributes are
   * not resolved against any parent.
   */
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineFragmentBinding>inflateInternal(inflater, R.layout.mine_fragment, null, false, component);
  }

  /**
   * Wraps an existing mine_fragment view tree instead of inflating a new one, using the default
   * component.
   */
  @NonNull
  public static MineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for view; the result is
    // cast back to this type.
    return (MineFragmentBinding)bind(component, view, R.layout.mine_fragment);
  }
}
