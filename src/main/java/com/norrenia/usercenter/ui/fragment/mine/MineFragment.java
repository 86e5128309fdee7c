package com.norrenia.usercenter.ui.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.base.mvp.fragment.BaseBindingMvpFragment;
import com.norrenia.core.common_components.fragment.NoticeDetailFragment;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.push.PushMeesageModel.Messages;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.api_config.LocalChangeUrlHelper;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.model.PublicSettingsModel;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.GlideCacheUtil;
import com.norrenia.core.utils.GsonUtil;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.core.widget.procamera.DeleteNoticePopupWindow;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.coupon.MerchantEntity;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.databinding.MineFragmentBinding;
import com.norrenia.usercenter.ui.activity.ChangeServerActivity;
import com.norrenia.usercenter.ui.activity.IntegralActivity;
import com.norrenia.usercenter.ui.fragment.aboutinfo.AboutInfoFragment;
import com.norrenia.usercenter.ui.fragment.attentionfans.MutiAttentionFragment;
import com.norrenia.usercenter.ui.fragment.attentionfans.MyFansFragment;
import com.norrenia.usercenter.ui.fragment.collection.CollectionIndexFragment;
import com.norrenia.usercenter.ui.fragment.comments.CommentsIndexFragment;
import com.norrenia.usercenter.ui.fragment.myinfo.detail.MyInfoDetailFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.InvitationWebFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.MyCardWebFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.MyLvWebFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.RenZhengWebFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.SignInWebFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.SuggestWebFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.WalletFragment;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Profile tab screen: header with login state and avatar, a row of shortcut buttons, and a menu
 * list rebuilt on each resume. Every entry except about, privacy, agreement, clear cache, server
 * switch and the back button sends a logged-out user to login instead of opening it.
 */
public class MineFragment extends BaseBindingMvpFragment<MineFragmentBinding, MineContract.Presenter> implements MineContract.View {
    public static final String IS_SHOW_BACK = "IS_SHOW_BACK";
    private RecyclerView recyclerMineEnter;
    BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter;
    private List<MerchantEntity> mMerchantList = null;
    private ArrayList enterList = new ArrayList();

    /**
     * The back arrow shows only when isShowBack is true; with no arguments it keeps its layout
     * visibility.
     */
    public static void startFragment(Context context, boolean isShowBack) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SHOW_BACK, isShowBack);
        DefaultFragmentActivity.start(context, MineFragment.class.getName(), bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected MineContract.Presenter getPresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Arguments may be absent when the fragment is created without startFragment, so the back
        // arrow keeps its default visibility then.
        if(getArguments() != null) {
            boolean isShowBack = getArguments().getBoolean(IS_SHOW_BACK, false);
            mBinding.mineBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        }
        setViewClick();
        initAction();
    }

    /**
     * User info, menu entries and the unread badge are all refreshed here so that returning from
     * login or logout updates the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUserManager.getInstance().isLogin()){
            mPresenter.getUserInfo();
        }else {
            setUserInfo(null);
        }
        setRecycler();
        getMessageData();
    }

    /**
     * Rebuilds the menu from scratch. Each add(0, ...) pushes earlier items down, so the last
     * insert lands on top: a logged-in LUZHOU user with all three settings flags sees 我的爆料, 我的评论,
     * 金币商城, 我的钱包, 我的卡券, then the fixed entries.
     */
    private void setRecycler() {
        //重置
        enterList.clear();
        // A new list replaces the cleared one, so the adapter made below must be recreated to
        // point at it; an old adapter would keep showing the cleared list.
        enterList = new ArrayList(){{ add("关于我们"); add("意见反馈");add("隐私政策");add("服务协议"); add("清除缓存"); if (LocalChangeUrlHelper.isApkInDebug(getContext())) {
                    add("切换服务器");
                } }};
        // Settings may not be loaded yet; then only the fixed entries and build-specific ones
        // appear.
        PublicSettingsModel settingsModel = AppApiManager.getInstance().getmSession().getSettingsModel();
        if (settingsModel != null && settingsModel.getAppPersonalCenterConfig() != null) {
            if (settingsModel.getAppPersonalCenterConfig().isEnable_my_coupon()){
                enterList.add(0,"我的卡券");
            }
            if (settingsModel.getAppPersonalCenterConfig().isEnable_my_account()){
                enterList.add(0,"我的钱包");
            }
            if (settingsModel.getAppPersonalCenterConfig().isEnable_coins_shop()){
                enterList.add(0,"金币商城");
            }
        }
        if (AppUserManager.getInstance().isLogin() && AppBuildManager.getInstance().getBuildApk()==BuildApk.PENGSHAN){
            enterList.add(0,"申请认证");
        }
        if (AppUserManager.getInstance().isLogin() && (AppBuildManager.getInstance().getBuildApk()== BuildApk.LUZHOU || AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN)){
            enterList.add(0,"我的评论");
            enterList.add(0,"我的爆料");
        }
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU){
            mBinding.mineTopBg.setImageResource(R.mipmap.luzhou_mine_top_bg_top);
        }
        // A new adapter is attached on each resume, so the click listener is attached again too.
        recyclerMineEnter = mBinding.recyclerMineEnter;
        recyclerMineEnter.setLayoutManager(new LinearLayoutManager(getContext()));
        baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine_enter,enterList) {
            @Override
            protected void convert(BaseViewHolder helper, String s) {
                // Only the cache row shows the size label, and the size is read each time the row
                // is bound, so notifyDataSetChanged after clearing shows the new value.
                if (s.equals("清除缓存")){
                    helper.setGone(R.id.mine_item_cache_size,true);
                    helper.setText(R.id.mine_item_cache_size,GlideCacheUtil.getInstance().getCacheSize(MineFragment.this.getContext()));
                }else {
                    helper.setGone(R.id.mine_item_cache_size,false);
                }
                helper.setText(R.id.mine_item_enter_name,s);
            }
        };
        recyclerMineEnter.setAdapter(baseQuickAdapter);
        setAdapterClick();
        //从服务端判断是否有商家信息
        if (AppUserManager.getInstance().isLogin()) {
            checkEnableShops();
        }
    }

    /**
     * Dispatch goes by the visible label text, so a label here must match the string added in
     * setRecycler exactly.
     */
    private void setAdapterClick() {
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (baseQuickAdapter.getData().get(position)){
                case "申请认证":
                    if (loginCheck()){
                        WhiteTopBarActRouter.routeAct(getContext(), RenZhengWebFragment.class.getName(),"申请认证","");
                    }
                    break;
                case "我的爆料":
                    if (loginCheck()){
                        RouteCenter.cmsRouter().routeMyRevelationFragment(getContext(),"我的爆料");
                    }
                    break;
                case "我的评论":
                    if (loginCheck()){
                        WhiteTopBarActRouter.routeAct(getActivity(), CommentsIndexFragment.class.getName(),"我的评论","");
                    }
                    break;
                case "金币商城":
                    if (loginCheck()){
                        RouteCenter.shoppingRouter().routeEshop(getContext(),"金币商城");
                    }
                    break;
                case "我的钱包":
                    if (loginCheck()){
                        WhiteTopBarActivity.start(getActivity(), WalletFragment.class.getName());
                    }
                    break;
                case "关于我们":
                    WhiteTopBarActRouter.routeAct(getContext(),AboutInfoFragment.class.getName(),"关于我们");
                    break;
                case "我的卡券":
                    if (loginCheck()){
                        //卡券
                        WhiteTopBarActRouter.routeAct(getContext(), MyCardWebFragment.class.getName(),"我的卡券","");
                    }
                    break;
                case "隐私政策":
                    NoticeDetailFragment.start(getContext(),"yinsizhengce","隐私政策");
                    break;
                case "意见反馈":
                    if (loginCheck())
                        WhiteTopBarActRouter.routeAct(getContext(),SuggestWebFragment.class.getName(),"意见反馈");
                    break;
                case "清除缓存":
                    DeleteNoticePopupWindow deleteNoticePopupWindow = new DeleteNoticePopupWindow(getContext(), view);
                    deleteNoticePopupWindow.initPop("确定清除缓存吗，清除后应用将重新加载数据");
                    deleteNoticePopupWindow.setOnPopItemClickListener(new DeleteNoticePopupWindow.OnNoticePopClickListener() {
                        @Override
                        public void sureClick() {
                            //清除缓存
                            GlideCacheUtil.getInstance().clearImageAllCache(getContext());
                            baseQuickAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                case "服务协议":
                    NoticeDetailFragment.start(getContext(),"fuwuxieyi","服务协议");
                    break;
                case "切换服务器":
                    getActivity().startActivity(new Intent(getContext(), ChangeServerActivity.class));
                    break;

                case "商家管理":
                    // The merchant list is filled only by checkEnableShops; before its request
                    // returns, or when it found no shops, this entry does nothing. One shop opens
                    // it directly; several open a picker first.
                    if (loginCheck() && mMerchantList != null) {
                        int count = mMerchantList.size();
                        if (count == 0) {
                            return;
                        } else if (1 == count) {
                            RouteCenter.couponRouter().navigationCouponActivity(getContext());
                        } else {
                            RouteCenter.couponRouter().navigationMerchantSelectActivity(getContext());
                        }
                    }
                    break;

            }
        });
    }

    //从服务端判断是否有商家信息，如果有的话，添加商家管理选项
    private void checkEnableShops() {
        // The shop request runs on the io scheduler and the menu is updated on the main thread. No
        // error handler is given, and the subscription is not kept for disposal.
        Observable.just("")
                .observeOn(Schedulers.io())
                .map(s -> {
                    String result = HttpUtil.executeGet(AppApiManager.getInstance().getCouponServerUrl() + "/public/users/current/shops", new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
                    List<MerchantEntity> merchantList = GsonUtil.json2list(result, MerchantEntity.class);
                    // The first shop is marked selected so the coupon module has a default when
                    // only one shop exists or none has been picked.
                    if (merchantList != null && !merchantList.isEmpty()) {
                        MerchantEntity merchant = merchantList.get(0);
                        merchant.setSelected(true);
                        mMerchantList = merchantList;
                        RouteCenter.couponRouter().setMerchantList(merchantList);
                        return true;
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // The merchant entry goes just before 关于我们, which sits after every item
                        // added at index 0. Each resume rebuilds the list, so the entry is not
                        // duplicated across resumes.
                        int index = enterList.indexOf("关于我们");
                        enterList.add(index, "商家管理");
                        baseQuickAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Most shortcuts go through loginCheck, so a logged-out tap opens login instead.
     */
    private void setViewClick() {
        mBinding.mineBack.setOnClickListener(view -> getActivity().finish());
        mBinding.mineLoginNo.setOnClickListener(v -> RouteCenter.loginRouter().startLoginAct(getContext()));
        mBinding.mineInfoSet.setOnClickListener(v ->
            DefaultFragmentActivity.start(getContext(), com.norrenia.usercenter.ui.fragment.myinfo.detail.MyInfoDetailFragment.class.getName())
        );

        mBinding.mineZan.setOnClickListener(v ->{
            if (loginCheck()){
                // Reads the stored account; this relies on a logged-in user having a stored
                // account with a nested user.
                IntentUtil.gotoPersonHomeAct(getActivity(), AppUserManager.getInstance().getUser().getUser().getId());
            }
        });

        mBinding.mineShoucang.setOnClickListener(v -> {
            if (loginCheck()){
                WhiteTopBarActRouter.routeAct(getActivity(),CollectionIndexFragment.class.getName(),"我的收藏","");
            }
        });

        //关注
        mBinding.mineGuangzhu.setOnClickListener(v -> {
            if (loginCheck()){
                WhiteTopBarActRouter.routeAct(getActivity(), MutiAttentionFragment.class.getName(),"我的关注");
            }
        });
        //粉丝
        mBinding.minefengsi.setOnClickListener(v -> {
            if (loginCheck()){
                WhiteTopBarActRouter.routeAct(getActivity(), MyFansFragment.class.getName(),"我的粉丝");
            }
        });

        mBinding.mineXiaoXi.setOnClickListener(v -> {
            if (loginCheck()){
                RouteCenter.messageCenterRouter().navigationMyMessageMainFragment(getActivity());
            }
        });

        mBinding.mineYaoQing.setOnClickListener(v -> {
            if (loginCheck()){
                WhiteTopBarActRouter.routeAct(getContext(),InvitationWebFragment.class.getName(),"邀请好友");
            }
        });

        mBinding.mineRengWu.setOnClickListener(v -> {
            if (loginCheck()){
                startActivity(new Intent(getContext(), IntegralActivity.class));
            }
        });

        mBinding.mineJiLv.setOnClickListener(v ->{
            if (loginCheck()){
                RouteCenter.cmsRouter().routeCmsBrowse(getContext(), "浏览记录");
            }
        } );

        //签到
        mBinding.mineCenterInvatation.setOnClickListener(v ->{
            if (loginCheck()){
                WhiteTopBarActRouter.routeAct(getContext(),SignInWebFragment.class.getName(),"签到");
            }
        } );

        //个人等级
        mBinding.mineLevel.setOnClickListener(v ->{
            if (loginCheck()){
                WhiteTopBarActRouter.routeAct(getContext(),MyLvWebFragment.class.getName(),"个人等级");
            }
        } );
    }

    /**
     * Returns true when logged in. Otherwise it opens the login screen and returns false, so
     * callers simply skip their navigation.
     */
    private boolean loginCheck() {
        if (AppUserManager.getInstance().isLogin()) {
            return true;
        }
        RouteCenter.loginRouter().startLoginAct(getContext());
        return false;
    }

    /**
     * A null user means logged out or a failed fetch. An empty UserBean is still bound so that
     * layout bindings get a non-null object.
     */
    @Override
    public void setUserInfo(Account.UserBean userBeans) {
        if (userBeans != null) {
            mBinding.mineLoginNo.setVisibility(View.GONE);
            mBinding.mineLoginYes.setVisibility(View.VISIBLE);
            ImageManager.getImageLoader().loadImage(mBinding.imageUser, userBeans.getAvatar_url(),
                    new ImageOptions.Builder().setPlaceholderId(R.drawable.core_icon_default_avatar_alpha).setErrorId(R.drawable.core_icon_default_avatar_alpha).build(), true);
        } else {
            userBeans=new Account.UserBean();
            mBinding.mineLoginNo.setVisibility(View.VISIBLE);
            mBinding.mineLoginYes.setVisibility(View.GONE);
            ImageManager.getImageLoader().loadImage(mBinding.imageUser, R.drawable.core_icon_default_avatar_alpha);
        }
        mBinding.setUserInfo(userBeans);
    }

    /**
     * Listens on the app-wide bus for the message-update broadcast and reloads the badge; it is
     * disposed in onDestroy.
     */
    private Disposable disposable;
    public void initAction() {
        disposable = RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    if (null == intent) {
                        return;
                    }

                    // Only intents with this exact action string refresh the badge; the bus may
                    // carry other intents.
                    if (TextUtils.equals("com.norrenia.lscms.app.util.TAB_MESSAGE_UPDATE", intent.getAction())) {
                        getMessageData();

                    }

                });

    }

    /**
     * 检测进入消息界面，将消息的数量更新到消息条目中
     */
    public void getMessageData() {
        // The badge is only used by the LUZHOU build; other builds never request it.
        if (AppBuildManager.getInstance().getBuildApk() != BuildApk.LUZHOU) {
            return;
        }
        // Category 0, state 1. Only the total is used; the page and size values do not limit the
        // count shown.
        getMessages(getContext(), 0, 1, new DataRequest.DataCallback<Messages>() {
            @Override
            public void onSuccess(boolean hit, Messages result) {

                if (result != null && result.getTotal() != 0) {
                    mBinding.mineMessageIcon.setVisibility(View.VISIBLE);
                    //不显示超过99的数量
                    if (result.getTotal() > 99) {
                        mBinding.mineMessageIcon.setText("99+");

                    } else {
                        // For example, 42 shows "42" and 150 shows "99+". A zero total hides the
                        // badge.
                        mBinding.mineMessageIcon.setText(result.getTotal() + "");
                    }
                } else {
                    mBinding.mineMessageIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mBinding.mineMessageIcon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The callback is set after getData starts the request, so the request must deliver its result
     * asynchronously for this callback to be called.
     */
    public void getMessages(Context mContext, int category, int state, DataRequest.DataCallback<Messages> callback) {
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/messages?";
        url += "category=" + category + "&";
        url += "state=" + state + "&";
        url += "page=1" + "&";
        url += "size=5";
        DataRequest<Messages> messagesRequest = new DataRequest<Messages>(mContext) {

            @Override
            public Messages jsonToBean(JSONObject jsonObject) {
                Gson gson = new Gson();

                String jsonResult = jsonObject.toString();
                try {
                    // A parse failure yields null, and the success handler then hides the badge.
                    return gson.fromJson(jsonResult, Messages.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        };

        DataRequest.HttpParamsBuilder httpParamsBuilder = new DataRequest.HttpParamsBuilder();
        messagesRequest.getData(httpParamsBuilder.setUrl(url).setToken(AppUserManager.getInstance().getCurrentToken()).setRequestType(DataReuqestType.GET).build(), false);
        messagesRequest.setCallback(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposable!=null){
            disposable.dispose();
        }
    }

}
