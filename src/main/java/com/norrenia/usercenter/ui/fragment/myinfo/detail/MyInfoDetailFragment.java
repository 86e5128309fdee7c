/*
 * Shows and edits the signed-in user's profile. initView wires each row to a dialog, a routed
 * screen or a presenter call, then asks the presenter for the user and the settings, which arrive
 * through setUserInfo and getUserSettingSucceed. The sex, address and birthday dialogs write into
 * the shared mUserInfo and save it at once through onSaveClick, which does nothing until a user
 * has loaded. Two RxBus subscriptions, held in mBusDisposables and cleared in onDestroyView,
 * reload the user after another screen changes it and close this screen after a password change.
 */
package com.norrenia.usercenter.ui.fragment.myinfo.detail;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norrenia.core.base.mvp.fragment.BaseBindingMvpFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.BuildApkCheckManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.model.PublicSettingsModel;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.ConfirmDialog;
import com.norrenia.modulecommon.usercenter.event.UserInfoChangeEvent;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.api.requestbody.ChangeUserInfoRequest;
import com.norrenia.usercenter.databinding.MyinfoDetailBinding;
import com.norrenia.usercenter.entity.UserSettingModel;
import com.norrenia.usercenter.event.PswChangeEvent;
import com.norrenia.usercenter.module.service.UserCenterService;
import com.norrenia.usercenter.ui.fragment.blacklist.BlackListFragment;
import com.norrenia.usercenter.ui.fragment.myinfo.ChangeSexDialog;
import com.norrenia.usercenter.ui.fragment.myinfo.ChangeTextInfoDialog;
import com.norrenia.usercenter.ui.fragment.myinfo.addphone.AddPhoneFragment;
import com.norrenia.usercenter.ui.fragment.myinfo.change_maininfo.ChangeMainInfoFragment;
import com.norrenia.usercenter.ui.fragment.myinfo.change_maininfo.PassChangeFragment;
import com.norrenia.usercenter.ui.fragment.myinfo.change_maininfo.ThridChangeFragment;
import com.norrenia.usercenter.ui.fragment.myinfo.changephone.ChangePhoneFragment;
import com.norrenia.usercenter.ui.fragment.remove_user.RemoveUserFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.RenZhengWebFragment;
import com.norrenia.usercenter.widget.TimeBottomPopupwindow;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MyInfoDetailFragment extends BaseBindingMvpFragment<MyinfoDetailBinding, MyInfoDetailContract.Presenter> implements MyInfoDetailContract.View {

    /**
     * Shared by the edit handlers and the save path. It is null until setUserInfo gets a non-null
     * model; while null, edits only change the displayed text and saves do nothing.
     */
    private Account.UserBean mUserInfo = null;
    /**
     * Kept so the switch listener can flip one flag and send the whole model back.
     */
    UserSettingModel userSetting;
    /**
     * Holds both RxBus subscriptions. clear() in onDestroyView disposes them but leaves the
     * container usable if initView runs again for a new view.
     */
    private final CompositeDisposable mBusDisposables = new CompositeDisposable();


    @Override
    protected int getLayoutId() {
        return R.layout.myinfo_detail;
    }

    @Override
    protected MyInfoDetailContract.Presenter getPresenter() {
        return new MyInfoDetailPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Fired, for example, by ChangePhoneFragment when it finishes; this reloads the user from
        // the presenter.
        mBusDisposables.add(RxBus.getInstance().toObserverable(UserInfoChangeEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(userInfoChangeEvent -> mPresenter.getUserInfo()));
        mBusDisposables.add(RxBus.getInstance().toObserverable(PswChangeEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(pswChangeEvent -> finishView()));

        mBinding.backFinishPer.setOnClickListener(this::onFinishClick);
        mBinding.personSexLayout.setOnClickListener(this::onSexLayoutClick);
        mBinding.personSexGroup.setOnCheckedChangeListener(this::onSexCheckedChanged);

        mBinding.personBirthdayLayout.setOnClickListener(this::birthdayLayoutClick);
        mBinding.personMainInfo.setOnClickListener(this::onMinInfoClick);
        mBinding.personAddressLayout.setOnClickListener(this::onAddressLayoutClick);
        mBinding.personPhoneLayout.setOnClickListener(this::onPhoneLayoutClick);
        mBinding.personPwdLayout.setOnClickListener(v -> startFragment("修改密码", PassChangeFragment.class.getName()));
        mBinding.personThridLayout.setOnClickListener(v -> startFragment("第三方平台", ThridChangeFragment.class.getName()));
        mBinding.personBlacklistLayout.setOnClickListener(v -> startFragment("黑名单", BlackListFragment.class.getName()));
        mBinding.personCertificationLayout.setOnClickListener(v -> startFragment("申请认证", RenZhengWebFragment.class.getName()));
        mBinding.personLogoutTx.setOnClickListener(v -> mPresenter.loginOut());
        mBinding.personInfoSave.setOnClickListener(this::onSaveClick);

        mBinding.personStyleContainer.setVisibility(BuildApkCheckManager.checkIsShowPersonalStyle() ? View.VISIBLE : View.GONE);

        // A null settings model hides both the removal row and the third-party row.
        PublicSettingsModel settingsModel = AppApiManager.getInstance().getmSession().getSettingsModel();
        mBinding.removeUserContainer.setVisibility(settingsModel != null &&  settingsModel.isEnableRemoveUser() ? View.VISIBLE : View.GONE);
        mBinding.personThridLayout.setVisibility(settingsModel != null &&  settingsModel.isAndroidPublished() ? View.VISIBLE : View.GONE);
        mBinding.removeUserContainer.setOnClickListener(view -> {
            ConfirmDialog confirmDialog = new ConfirmDialog("将注销当前账户，所有信息将被删除，请确认，该操作不可恢复", "取消", "确定");
            confirmDialog.setOnDeleteSureClick(() -> {
                if (mUserInfo == null) {
                    return;
                }
                // Accounts without a phone number are removed by the presenter at once; accounts
                // with one go to the routed removal screen instead.
                if (TextUtils.isEmpty(mUserInfo.getPhone_number())) {
                    mPresenter.removeUser();
                } else {
                    WhiteTopBarActRouter.routeAct(getContext(), RemoveUserFragment.class.getName(), "注销账户");
                }
            });
            confirmDialog.show(getChildFragmentManager(), "");
        });

        // Issued after all listeners are set, so the results land on a fully wired screen.
        mPresenter.getUserInfo();
        mPresenter.getUserSetting();
    }

    private void startFragment(String title, String fragPath) {
        WhiteTopBarActRouter.routeAct(getActivity(), fragPath, title);
    }

    @Override
    public void setUserInfo(Account.UserBean model) {
        mUserInfo = model;
        // A null result is reported through getDataFailed and leaves mUserInfo null, which turns
        // the save, phone and removal clicks into no-ops.
        if (mUserInfo == null) {
            getDataFailed("未获取到用户信息");
            return;
        }

        mBinding.setUserInfo(mUserInfo);
    }

    @Override
    public void setThirdInfo(List<Account.AuthorThrid> model) {
        if (model == null || model.isEmpty()) {
            return;
        }
        // Each binding reveals one icon: type 1 shows perWeixinIcon, type 2 shows perWeiboIcon,
        // and any other type shows perQqIcon. Icons are shown here and never hidden, so a repeated
        // call can add icons but not remove them.
        for (Account.AuthorThrid oneModel : model) {
            if (oneModel.getType() == 1) {
                //微信
                mBinding.perWeixinIcon.setVisibility(View.VISIBLE);
            } else if (oneModel.getType() == 2) {
                //微博
                mBinding.perWeiboIcon.setVisibility(View.VISIBLE);
            } else {
                //qq
                mBinding.perQqIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void removeUserSucceed() {
        UserCenterService.removeUserSucceed(getContext());
    }

    @Override
    public void getUserSettingSucceed(UserSettingModel userSetting) {
        this.userSetting = userSetting;

        // Set before setChecked below. Restoring a saved true value onto an unchecked switch
        // therefore fires this listener, which sends the same setting back through setUserSetting.
        mBinding.personStyleCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            Drawable bgDrawable = mBinding.personStyleCheck.getBackground();
            if (bgDrawable != null) {
                if (b) {
                    // Checked tints the switch background with the purple color; unchecked removes
                    // the tint list.
                    DrawableCompat.setTint(bgDrawable, ContextCompat.getColor(getContext(), R.color.public_purple_bkg));
                } else {
                    DrawableCompat.setTintList(bgDrawable, null);
                }
                mBinding.personStyleCheck.setBackground(bgDrawable);
            }
            userSetting.setShowPersonalStyle(b);
            mPresenter.setUserSetting(userSetting);
        });

        mBinding.personStyleCheck.setChecked(userSetting.isShowPersonalStyle());
    }

    private void onFinishClick(View v) {
        finishView();
    }

    private void onSexLayoutClick(View v) {
        ChangeSexDialog confirmDialog = new ChangeSexDialog();
        // The chosen value is stored, shown via Util.getSex, and saved at once through
        // onSaveClick.
        confirmDialog.setOnClickY(value -> {
            if (mUserInfo != null) {
                mUserInfo.setSex(value);
            }
            mBinding.sexTxt.setText(Util.getSex(value));
            confirmDialog.dismiss();
            onSaveClick(null);
        });
        confirmDialog.show(this.getFragmentManager(), "");
    }

    private void onMinInfoClick(View v) {
        startFragment("个人对外信息", ChangeMainInfoFragment.class.getName());
    }

    private void onAddressLayoutClick(View v) {
        ChangeTextInfoDialog changeTextInfoDialog = new ChangeTextInfoDialog("", "请输入地址", 100);
        // The confirmed text is shown, copied into mUserInfo and saved immediately.
        changeTextInfoDialog.setOnClickY(value -> {
            mBinding.personAddTx.setText(value);
            if (mUserInfo != null) {
                mUserInfo.setDetail_address(value);
            }
            changeTextInfoDialog.dismiss();
            onSaveClick(null);
        });
        changeTextInfoDialog.show(this.getFragmentManager(), "");
    }

    private void onPhoneLayoutClick(View v) {
        if (mUserInfo == null) {
            return;
        }
        // TextUtils.isEmpty treats null as empty. A stored number routes to ChangePhoneFragment;
        // an empty or null one routes to AddPhoneFragment to bind a number.
        if (!TextUtils.isEmpty(mUserInfo.getPhone_number())) {
            //更换手机
            startFragment("更换手机号", ChangePhoneFragment.class.getName());
        } else {
            //绑定手机
            startFragment("绑定手机号", AddPhoneFragment.class.getName());
        }
    }

    private void onSaveClick(View v) {
        if (mUserInfo == null) {
            return;
        }
        // Round-trips mUserInfo through JSON, so ChangeUserInfoRequest takes each field whose JSON
        // name matches and drops UserBean fields it lacks. The view argument is unused, which lets
        // the edit handlers call this with null.
        Gson gson = new Gson();
        ChangeUserInfoRequest request = gson.fromJson(gson.toJson(mUserInfo), ChangeUserInfoRequest.class);
        mPresenter.changeUserInfo(request);
    }

    private void birthdayLayoutClick(View v) {
        TimeBottomPopupwindow popupwindow = new TimeBottomPopupwindow(this.getActivity(), (fd, dates) -> {
            try {
                // The picked text is parsed with the full date-time pattern and divided by 1000
                // before storing, e.g. 1 000 000 000 000 becomes 1 000 000 000. The label is
                // formatted from that same divided value.
                long callbackTime = Util.stringToLong(fd, "yyyy-MM-dd HH:mm:ss") / 1000;
                if (mUserInfo != null) {
                    mUserInfo.setBirthday(callbackTime);
                }
                mBinding.birthdayTxt.setText(Util.getTimeString("yyyy-MM-dd", callbackTime));
                onSaveClick(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        popupwindow.show(v.getRootView());
    }

    private void onSexCheckedChanged(RadioGroup radioGroup, int i) {
        // Any id other than the two buttons maps to 0, including -1 when the group is cleared.
        // Only mUserInfo changes here; nothing is saved until another edit calls onSaveClick or
        // the save button is pressed.
        int sex = 0;

        if (i == R.id.bar_man_btn) {
            sex = 1;
        } else if (i == R.id.bar_woman_btn) {
            sex = 2;
        }

        if (mUserInfo != null) {
            mUserInfo.setSex(sex);
        }
    }


    @Override
    public void finishView() {
        // Returns quietly when the fragment is not attached to an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so bus events stop reaching mBinding and mPresenter once the view
        // is torn down.
        mBusDisposables.clear();
        super.onDestroyView();
    }

}
