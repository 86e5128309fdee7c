/*
 * Declares the typed view holder for the myinfo_detail layout. It has one final field for each
 * view with an id, set once by the constructor, and one bindable variable, mUserInfo. The static
 * inflate and bind methods all reach ViewDataBinding with the myinfo_detail layout id and return
 * an instance of this type. A subclass supplies setUserInfo, which callers use to give the layout
 * its user, and getUserInfo returns whatever was last stored.
 */
package com.norrenia.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrenia.core.widget.CircleButton;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.R;

/**
 * Abstract because setUserInfo has no body here. This type only keeps view references, the user
 * variable and the factory methods.
 */
public abstract class MyinfoDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView addessLeft;

  @NonNull
  public final ImageView areaArrow;

  @NonNull
  public final ImageView assreaArrow;

  @NonNull
  public final ImageView backFinishPer;

  /**
   * barManBtn, barNosexBtn and barWomanBtn are kept as their own RadioButton fields next to
   * personSexGroup. Callers can therefore check a button directly or read the group's checked id.
   */
  @NonNull
  public final RadioButton barManBtn;

  @NonNull
  public final RadioButton barNosexBtn;

  @NonNull
  public final RadioButton barWomanBtn;

  @NonNull
  public final TextView birthdayTxt;

  @NonNull
  public final ImageView blacklistArrow;

  @NonNull
  public final TextView blacklistBtn;

  @NonNull
  public final ImageView certificationArrow;

  @NonNull
  public final TextView certificationBtn;

  @NonNull
  public final LinearLayout llMaininfo;

  @NonNull
  public final ImageView mailArrow;

  @NonNull
  public final ImageView mainArrow;

  @NonNull
  public final ImageView perQqIcon;

  @NonNull
  public final ImageView perWeiboIcon;

  @NonNull
  public final ImageView perWeixinIcon;

  @NonNull
  public final TextView personAddTx;

  @NonNull
  public final RelativeLayout personAddressLayout;

  @NonNull
  public final LinearLayout personAreaLayout;

  @NonNull
  public final TextView personAreaTx;

  @NonNull
  public final RelativeLayout personBirthdayLayout;

  @NonNull
  public final RelativeLayout personBlacklistLayout;

  @NonNull
  public final TextView personBlacklistTx;

  @NonNull
  public final RelativeLayout personBottomLayout;

  @NonNull
  public final RelativeLayout personCertificationLayout;

  @NonNull
  public final TextView personCertificationTx;

  @NonNull
  public final RelativeLayout personHeadLayout;

  /**
   * Typed as the CircleButton class from the core widget package, so the view in that slot must be
   * that class for the cast into this field to succeed.
   */
  @NonNull
  public final CircleButton personImgImg;

  @NonNull
  public final TextView personInfoSave;

  @NonNull
  public final Button personLogoutTx;

  @NonNull
  public final RelativeLayout personMainInfo;

  @NonNull
  public final TextView personName;

  @NonNull
  public final RelativeLayout personNameLayout;

  @NonNull
  public final TextView personNickTx;

  @NonNull
  public final RelativeLayout personPhoneLayout;

  @NonNull
  public final TextView personPwd;

  @NonNull
  public final RelativeLayout personPwdLayout;

  @NonNull
  public final LinearLayout personRenzhengLl;

  @NonNull
  public final TextView personRenzhengTx;

  @NonNull
  public final RadioGroup personSexGroup;

  @NonNull
  public final LinearLayout personSexLayout;

  @NonNull
  public final TextView personSign;

  @NonNull
  public final RelativeLayout personSignLayout;

  @NonNull
  public final TextView personSignTx;

  /**
   * A CheckBox, so its state is read with isChecked rather than from text.
   */
  @NonNull
  public final CheckBox personStyleCheck;

  @NonNull
  public final RelativeLayout personStyleContainer;

  @NonNull
  public final TextView personTelephoneTx;

  @NonNull
  public final ImageView personThirdEnter;

  @NonNull
  public final RelativeLayout personThridLayout;

  @NonNull
  public final ImageView pwdArrow;

  @NonNull
  public final RelativeLayout removeUserContainer;

  @NonNull
  public final ImageView renzhengArrow;

  @NonNull
  public final ImageView rigthArrow;

  @NonNull
  public final ImageView sexArrow;

  @NonNull
  public final TextView sexTxt;

  @NonNull
  public final TextView telephoneBtn;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvUpdateStateHead;

  @NonNull
  public final TextView tvUpdateStateName;

  @NonNull
  public final TextView tvUpdateStateSign;

  /**
   * User given to the subclass's setUserInfo. It is null until set, and getUserInfo returns it
   * without copying.
   */
  @Bindable
  protected Account.UserBean mUserInfo;

  /**
   * Takes the three base arguments and then 63 views in the same order as the fields. Many
   * neighbouring parameters share a type, so swapping two of them would still compile but would
   * put a view in the wrong field.
   */
  protected MyinfoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addessLeft, ImageView areaArrow, ImageView assreaArrow, ImageView backFinishPer,
      RadioButton barManBtn, RadioButton barNosexBtn, RadioButton barWomanBtn, TextView birthdayTxt,
      ImageView blacklistArrow, TextView blacklistBtn, ImageView certificationArrow,
      TextView certificationBtn, LinearLayout llMaininfo, ImageView mailArrow, ImageView mainArrow,
      ImageView perQqIcon, ImageView perWeiboIcon, ImageView perWeixinIcon, TextView personAddTx,
      RelativeLayout personAddressLayout, LinearLayout personAreaLayout, TextView personAreaTx,
      RelativeLayout personBirthdayLayout, RelativeLayout personBlacklistLayout,
      TextView personBlacklistTx, RelativeLayout personBottomLayout,
      RelativeLayout personCertificationLayout, TextView personCertificationTx,
      RelativeLayout personHeadLayout, CircleButton personImgImg, TextView personInfoSave,
      Button personLogoutTx, RelativeLayout personMainInfo, TextView personName,
      RelativeLayout personNameLayout, TextView personNickTx, RelativeLayout personPhoneLayout,
      TextView personPwd, RelativeLayout personPwdLayout, LinearLayout personRenzhengLl,
      TextView personRenzhengTx, RadioGroup personSexGroup, LinearLayout personSexLayout,
      TextView personSign, RelativeLayout personSignLayout, TextView personSignTx,
      CheckBox personStyleCheck, RelativeLayout personStyleContainer, TextView personTelephoneTx,
      ImageView personThirdEnter, RelativeLayout personThridLayout, ImageView pwdArrow,
      RelativeLayout removeUserContainer, ImageView renzhengArrow, ImageView rigthArrow,
      ImageView sexArrow, TextView sexTxt, TextView telephoneBtn, LinearLayout thirdContainer,
      TextView title, TextView tvUpdateStateHead, TextView tvUpdateStateName,
      TextView tvUpdateStateSign) {
    // Forwards _localFieldCount to ViewDataBinding, which sizes its tracking of observable fields
    // from it, before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addessLeft = addessLeft;
    this.areaArrow = areaArrow;
    this.assreaArrow = assreaArrow;
    this.backFinishPer = backFinishPer;
    this.barManBtn = barManBtn;
    this.barNosexBtn = barNosexBtn;
    this.barWomanBtn = barWomanBtn;
    this.birthdayTxt = birthdayTxt;
    this.blacklistArrow = blacklistArrow;
    this.blacklistBtn = blacklistBtn;
    this.certificationArrow = certificationArrow;
    this.certificationBtn = certificationBtn;
    this.llMaininfo = llMaininfo;
    this.mailArrow = mailArrow;
    this.mainArrow = mainArrow;
    this.perQqIcon = perQqIcon;
    this.perWeiboIcon = perWeiboIcon;
    this.perWeixinIcon = perWeixinIcon;
    this.personAddTx = personAddTx;
    this.personAddressLayout = personAddressLayout;
    this.personAreaLayout = personAreaLayout;
    this.personAreaTx = personAreaTx;
    this.personBirthdayLayout = personBirthdayLayout;
    this.personBlacklistLayout = personBlacklistLayout;
    this.personBlacklistTx = personBlacklistTx;
    this.personBottomLayout = personBottomLayout;
    this.personCertificationLayout = personCertificationLayout;
    this.personCertificationTx = personCertificationTx;
    this.personHeadLayout = personHeadLayout;
    this.personImgImg = personImgImg;
    this.personInfoSave = personInfoSave;
    this.personLogoutTx = personLogoutTx;
    this.personMainInfo = personMainInfo;
    this.personName = personName;
    this.personNameLayout = personNameLayout;
    this.personNickTx = personNickTx;
    this.personPhoneLayout = personPhoneLayout;
    this.personPwd = personPwd;
    this.personPwdLayout = personPwdLayout;
    this.personRenzhengLl = personRenzhengLl;
    this.personRenzhengTx = personRenzhengTx;
    this.personSexGroup = personSexGroup;
    this.personSexLayout = personSexLayout;
    this.personSign = personSign;
    this.personSignLayout = personSignLayout;
    this.personSignTx = personSignTx;
    this.personStyleCheck = personStyleCheck;
    this.personStyleContainer = personStyleContainer;
    this.personTelephoneTx = personTelephoneTx;
    this.personThirdEnter = personThirdEnter;
    this.personThridLayout = personThridLayout;
    this.pwdArrow = pwdArrow;
    this.removeUserContainer = removeUserContainer;
    this.renzhengArrow = renzhengArrow;
    this.rigthArrow = rigthArrow;
    this.sexArrow = sexArrow;
    this.sexTxt = sexTxt;
    this.telephoneBtn = telephoneBtn;
    this.thirdContainer = thirdContainer;
    this.title = title;
    this.tvUpdateStateHead = tvUpdateStateHead;
    this.tvUpdateStateName = tvUpdateStateName;
    this.tvUpdateStateSign = tvUpdateStateSign;
  }

  /**
   * Accepts null. The value the subclass stores is what getUserInfo later returns.
   */
  public abstract void setUserInfo(@Nullable Account.UserBean userInfo);

  @Nullable
  public Account.UserBean getUserInfo() {
    return mUserInfo;
  }

  /**
   * Inflates myinfo_detail with the default binding component. With attachToRoot false, root only
   * provides layout parameters and the caller adds the returned root view.
   */
  @NonNull
  public static MyinfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MyinfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the myinfo_detail layout id, which picks the concrete
    // binding class for the new tree.
    return ViewDataBinding.<MyinfoDetailBinding>inflateInternal(inflater, R.layout.myinfo_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static MyinfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MyinfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout_ attributes are not resolved, so the caller
    // sets layout parameters when adding the view.
    return ViewDataBinding.<MyinfoDetailBinding>inflateInternal(inflater, R.layout.myinfo_detail, null, false, component);
  }

  /**
   * Wraps an already inflated myinfo_detail tree instead of inflating a new one.
   */
  @NonNull
  public static MyinfoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MyinfoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for view; the result is
    // cast back to this type.
    return (MyinfoDetailBinding)bind(component, view, R.layout.myinfo_detail);
  }
}
