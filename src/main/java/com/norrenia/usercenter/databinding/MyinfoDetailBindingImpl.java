/*
 * Binds an Account.UserBean to the profile-detail layout. The constructor maps the inflated view
 * tree into a 64-slot array, hands the typed views to the base class, clears their binding tags
 * and schedules a first bind. setUserInfo and invalidateAll set bits in a shared, synchronized
 * dirty mask and request a rebind. executeBindings later takes and clears that mask, reads each
 * user field once, derives display values through Util, and pushes them into text views, radio
 * buttons, an image and two visibility adapters. No observable fields are tracked, so a change
 * inside the same bean shows only after setUserInfo or invalidateAll is called again.
 */
package com.norrenia.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norrenia.core.common_components.bindadapter.view.ViewAdapter;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleButton;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.BR;
import com.norrenia.usercenter.R;

/**
 * Concrete binding for the layout; the view fields it writes, such as barManBtn, are received by
 * the base class through the long super call in the constructor.
 */
public class MyinfoDetailBindingImpl extends MyinfoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view ID that has no binding expression to its slot in the bindings array,
        // slots 13 to 63; slots 0 to 12 are the bound views, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_finish_per, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.person_info_save, 15);
        sViewsWithIds.put(R.id.main_arrow, 16);
        sViewsWithIds.put(R.id.person_head_layout, 17);
        sViewsWithIds.put(R.id.tv_update_state_head, 18);
        sViewsWithIds.put(R.id.person_name_layout, 19);
        sViewsWithIds.put(R.id.person_name, 20);
        sViewsWithIds.put(R.id.tv_update_state_name, 21);
        sViewsWithIds.put(R.id.person_sign_layout, 22);
        sViewsWithIds.put(R.id.person_sign, 23);
        sViewsWithIds.put(R.id.tv_update_state_sign, 24);
        sViewsWithIds.put(R.id.person_sex_layout, 25);
        sViewsWithIds.put(R.id.sex_arrow, 26);
        sViewsWithIds.put(R.id.person_sex_group, 27);
        sViewsWithIds.put(R.id.person_birthday_layout, 28);
        sViewsWithIds.put(R.id.assrea_arrow, 29);
        sViewsWithIds.put(R.id.person_area_layout, 30);
        sViewsWithIds.put(R.id.area_arrow, 31);
        sViewsWithIds.put(R.id.person_area_tx, 32);
        sViewsWithIds.put(R.id.person_address_layout, 33);
        sViewsWithIds.put(R.id.addess_left, 34);
        sViewsWithIds.put(R.id.rigth_arrow, 35);
        sViewsWithIds.put(R.id.person_renzheng_ll, 36);
        sViewsWithIds.put(R.id.renzheng_arrow, 37);
        sViewsWithIds.put(R.id.person_renzheng_tx, 38);
        sViewsWithIds.put(R.id.person_phone_layout, 39);
        sViewsWithIds.put(R.id.telephone_btn, 40);
        sViewsWithIds.put(R.id.mail_arrow, 41);
        sViewsWithIds.put(R.id.person_certification_layout, 42);
        sViewsWithIds.put(R.id.certification_btn, 43);
        sViewsWithIds.put(R.id.certification_arrow, 44);
        sViewsWithIds.put(R.id.person_certification_tx, 45);
        sViewsWithIds.put(R.id.remove_user_container, 46);
        sViewsWithIds.put(R.id.person_blacklist_layout, 47);
        sViewsWithIds.put(R.id.blacklist_btn, 48);
        sViewsWithIds.put(R.id.blacklist_arrow, 49);
        sViewsWithIds.put(R.id.person_blacklist_tx, 50);
        sViewsWithIds.put(R.id.person_pwd_layout, 51);
        sViewsWithIds.put(R.id.person_pwd, 52);
        sViewsWithIds.put(R.id.pwd_arrow, 53);
        sViewsWithIds.put(R.id.person_thrid_layout, 54);
        sViewsWithIds.put(R.id.person_third_enter, 55);
        sViewsWithIds.put(R.id.third_container, 56);
        sViewsWithIds.put(R.id.per_weixin_icon, 57);
        sViewsWithIds.put(R.id.per_qq_icon, 58);
        sViewsWithIds.put(R.id.per_weibo_icon, 59);
        sViewsWithIds.put(R.id.person_style_container, 60);
        sViewsWithIds.put(R.id.person_style_check, 61);
        sViewsWithIds.put(R.id.person_bottom_layout, 62);
        sViewsWithIds.put(R.id.person_logout_tx, 63);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public MyinfoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 64 is the slot count, one for each index from 0 to 63 used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    private MyinfoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle; the casts must follow the base constructor's parameter order exactly.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.TextView) bindings[50]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.norrenia.core.widget.CircleButton) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[63]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[52]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RadioGroup) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CheckBox) bindings[61]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            );
        // Slots 0 to 12 carried binding tags so mapBindings could find them; clearing the tags
        // leaves those views untagged once they are mapped.
        this.barManBtn.setTag(null);
        this.barNosexBtn.setTag(null);
        this.barWomanBtn.setTag(null);
        this.birthdayTxt.setTag(null);
        this.llMaininfo.setTag(null);
        // rootLayout is held here rather than in the base class, and slot 0 is the layout root.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.personAddTx.setTag(null);
        this.personImgImg.setTag(null);
        this.personMainInfo.setTag(null);
        this.personNickTx.setTag(null);
        this.personSignTx.setTag(null);
        this.personTelephoneTx.setTag(null);
        this.sexTxt.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Sets the full-refresh bit so the first frame binds even if setUserInfo is never called;
        // with no user every view gets its default value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1, set in setUserInfo, the user bit;
                // executeBindings tests both with the mask 0x3. Assigning instead of OR-ing also
                // replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means a bind is queued that executeBindings has not yet run and
            // cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.userInfo is accepted and any other ID returns false; a value for userInfo that
        // is not a UserBean fails at the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.userInfo == variableId) {
            setUserInfo((com.norrenia.modulecommon.usercenter.model.Account.UserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.norrenia.modulecommon.usercenter.model.Account.UserBean UserInfo) {
        // Null is allowed and makes the next pass bind default values; the dirty bit is set after
        // the field is written, so the next executeBindings reads the new bean.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that userInfo changed, then schedules the rebind.
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes a count of 0, so no
        // field change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a setUserInfo that arrives during a
        // bind sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoNickname = null;
        java.lang.String StringUtilgetTimeStringUserInfoBirthdayYyyyMMDd = null;
        // The bean is read once into a local so the whole pass works on one reference even if
        // setUserInfo runs meanwhile.
        com.norrenia.modulecommon.usercenter.model.Account.UserBean userInfo = mUserInfo;
        java.lang.String userInfoAvatar_url = null;
        boolean userInfoUpdate_statusEq1 = false;
        boolean userInfoSexEq1 = false;
        boolean userInfoSexEq0 = false;
        boolean userInfoSexEq2 = false;
        int userInfoUpdate_status = 0;
        int userInfoSex = 0;
        java.lang.String userInfoPhone_number = null;
        java.lang.String personAddTxDetailAddress = null;
        java.lang.String userInfoSignature = null;
        boolean personAddTxDetailAddress0 = false;
        java.lang.String personTelephoneTxShowPhone0 = null;
        boolean userInfoUpdate_statusNotEq1 = false;
        java.lang.String StringUtilgetSexUserInfoSex0 = null;
        long userInfoBirthday = 0;

        // When userInfo is null the locals keep their defaults of sex 0, update status 0, birthday
        // 0 and null strings, so barNosexBtn gets checked and Util.getTimeString receives 0.
        if ((dirtyFlags & 0x3L) != 0) {


            if (userInfo != null) {
                // read userInfo.nickname
                userInfoNickname = userInfo.getNickname();
                // read userInfo.birthday
                userInfoBirthday = userInfo.getBirthday();
                // read userInfo.avatar_url
                userInfoAvatar_url = userInfo.getAvatar_url();
                // read userInfo.update_status
                userInfoUpdate_status = userInfo.getUpdate_status();
                // read userInfo.sex
                userInfoSex = userInfo.getSex();
                // read userInfo.phone_number
                userInfoPhone_number = userInfo.getPhone_number();
                // read userInfo.signature
                userInfoSignature = userInfo.getSignature();
                // read userInfo.detail_address
                personAddTxDetailAddress = userInfo.getDetail_address();
            }


            // read com.norrenia.core.utils.Util.getTimeString("yyyy-MM-dd", userInfo.birthday)
            StringUtilgetTimeStringUserInfoBirthdayYyyyMMDd = com.norrenia.core.utils.Util.getTimeString("yyyy-MM-dd", userInfoBirthday);
            // read userInfo.update_status == 1
            userInfoUpdate_statusEq1 = (userInfoUpdate_status) == (1);
            // read userInfo.sex == 1
            userInfoSexEq1 = (userInfoSex) == (1);
            // read userInfo.sex == 0
            userInfoSexEq0 = (userInfoSex) == (0);
            // read userInfo.sex == 2
            userInfoSexEq2 = (userInfoSex) == (2);
            // read com.norrenia.core.utils.Util.getSex(userInfo.sex)
            StringUtilgetSexUserInfoSex0 = com.norrenia.core.utils.Util.getSex(userInfoSex);
            // read com.norrenia.core.utils.Util.getShowPhone(userInfo.phone_number)
            personTelephoneTxShowPhone0 = com.norrenia.core.utils.Util.getShowPhone(userInfoPhone_number);
            // read userInfo.detail_address == null
            personAddTxDetailAddress0 = (personAddTxDetailAddress) == (null);
            // Records in the local flags which branch the address null check took: 0x8 for null,
            // 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(personAddTxDetailAddress0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read userInfo.update_status != 1
            userInfoUpdate_statusNotEq1 = !userInfoUpdate_statusEq1;
        }
        java.lang.String personAddTxDetailAddressAndroidStringEmptyPersonAddTxDetailAddress = null;
        // A null detail address becomes an empty string, so personAddTx is cleared rather than
        // given null; any non-null address passes through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                // read personAddTxDetailAddress == null ? "" : personAddTxDetailAddress
                personAddTxDetailAddressAndroidStringEmptyPersonAddTxDetailAddress = personAddTxDetailAddress0 ? "" : personAddTxDetailAddress;
        }
        // Every view is rewritten on any pass where either bit of 0x3 is set; there is no flag per
        // field, so changing the user updates all views at once.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each button compares sex with its own value, so at most one is checked: sex 2 checks
            // barWomanBtn and unchecks the other two, and a value outside 0 to 2 unchecks all
            // three.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.barManBtn, userInfoSexEq1);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.barNosexBtn, userInfoSexEq0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.barWomanBtn, userInfoSexEq2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdayTxt, StringUtilgetTimeStringUserInfoBirthdayYyyyMMDd);
            // llMaininfo and personMainInfo get opposite flags: update status 1 gives true to
            // llMaininfo and false to personMainInfo, and any other status does the reverse.
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.llMaininfo, userInfoUpdate_statusEq1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personAddTx, personAddTxDetailAddressAndroidStringEmptyPersonAddTxDetailAddress);
            // The avatar URL goes through the project's image adapter, with the same 0, 0 and
            // false arguments on every bind.
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.personImgImg, userInfoAvatar_url, 0, 0, false);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.personMainInfo, userInfoUpdate_statusNotEq1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personNickTx, userInfoNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personSignTx, userInfoSignature);
            // The phone number is shown through Util.getShowPhone rather than as the raw value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personTelephoneTx, personTelephoneTxShowPhone0);
            // The sex text comes from Util.getSex, using the same integer that drives the three
            // buttons.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sexTxt, StringUtilgetSexUserInfoSex0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
