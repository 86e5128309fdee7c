/*
 * Runs the user center's account screen. It is a ListView whose header shows either a login panel
 * or the signed-in user's avatar, name, counters and shortcuts, and whose rows are TabLabel
 * entries that open other screens. onViewCreated builds the views, wires clicks, and subscribes to
 * RxBus intents and a no-read message listener; it then fills the panel for the current login
 * state after a short delay. setLoginView reads the login state from AppUserManager into isLogin,
 * swaps the panel and loads the counts, and later RxBus events refresh parts of the header.
 * Third-party login goes from a button through ThirdLoginFactory and onThirdLoginCompelete to
 * UserCenterApi; on success it posts the login-ok intent that this fragment itself listens for.
 */
package com.norrenia.usercenter.ui.fragment.old;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.core.CoreApp;
import com.norrenia.core.base.activity.DeepColorTopbarActivity;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.common_components.fragment.NoticeDetailFragment;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.core.utils.LSLiveUtils;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.widget.CircleButton;
import com.norrenia.core.widget.CustomeProgressDialog;
import com.norrenia.core.widget.liveroom.LiveVideoPopupWindow;
import com.norrenia.core.widget.usercenter.ITabUserView;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.community.model.IDataCallBack;
import com.norrenia.modulecommon.liveroom.model.ConcernChanegeInfo;
import com.norrenia.modulecommon.messagecenter.model.NoReadPushMessage;
import com.norrenia.modulecommon.messagecenter.model.NoReadPushMessageChangeListener;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.thirdloginandshare.Constants;
import com.norrenia.thirdloginandshare.login.AbsThirdLogin;
import com.norrenia.thirdloginandshare.login.ThirdLoginFactory;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.api.MyDataManager;
import com.norrenia.usercenter.api.UserCenterApi;
import com.norrenia.usercenter.api.UserInfoHelper;
import com.norrenia.usercenter.api.grade.GradeResourceImpl;
import com.norrenia.usercenter.api.grade.IGradeResource;
import com.norrenia.usercenter.ui.adapter.MyInfoListAdapter;
import com.norrenia.usercenter.ui.fragment.aboutinfo.AboutInfoFragment;
import com.norrenia.usercenter.ui.fragment.attentionfans.MyAttentionFragment;
import com.norrenia.usercenter.ui.fragment.attentionfans.MyFansFragment;
import com.norrenia.usercenter.ui.fragment.blacklist.BlackListFragment;
import com.norrenia.usercenter.ui.fragment.collection.CollectionIndexFragment;
import com.norrenia.usercenter.ui.fragment.myinfo.detail.MyInfoDetailFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.InvitationWebFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.LevelWebFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.MyCardWebFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.MyDailyTaskWebFragment;
import com.norrenia.usercenter.ui.fragment.webfragment.SuggestWebFragment;
import com.norrenia.usercenter.widget.QianDaoPopwindow;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.znq.zbarcode.CaptureActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class MyInfo2Fragment extends Fragment implements AbsThirdLogin.OnThirdLoginListener {
    /**
     * Argument key read in onCreateView into isShowBackBtn, which initLoginTopView uses to show or
     * hide backView. When the fragment has no arguments, the flag stays false and the back button
     * is hidden.
     */
    public static final String IS_SHOW_BACK = "showBack";
    private ListView zoomListView;
    private ImageView bkgImageView;
    private CircleButton userLogoView;
    private TextView userNameView;
    private View userSettingsView;
    private CheckedTextView userQiandaoView;
    private View storeView;
    private View concernView;
    private View fansView;
    private View blackListView;
    private LiveVideoPopupWindow livePopwidow;
    private TextView storeNumView;
    private TextView concernNumView;
    private TextView fansNumView;
    private TextView blackNumView;
    private RelativeLayout relativeMessage;
    private ImageView imageMessagePoint;
    private ArrayList<Long> editWordColumnIdList;
    private IGradeResource gradeResourceHelper;
    private ImageView imageInvitation;

    private View noLoginView;
    private View loginedView;
    private FrameLayout loginViewContainer;
    private QianDaoPopwindow qianDaoPopwindow;
    private MyInfoListAdapter adapter;

    /**
     * Last value passed to onHiddenChanged. onResume checks it so that a hidden fragment does not
     * switch the status bar back to light mode.
     */
    private boolean hidden;

    private final Handler handler = new Handler();
    /**
     * Captured in onCreateView, before any view is inflated. initLoginTopView, the routers and the
     * toasts all use it, so it must be set before onViewCreated runs.
     */
    private Activity context;

    /**
     * Progress dialog for third-party login. thirdLogin and doThirdLogin show it;
     * onThirdLoginError, the login callback and onDestroy dismiss it.
     */
    private CustomeProgressDialog loading;
    private final boolean checkLoginResult = true;

    private TextView mymessageView, myProductView, myLevelView, myCardView;
    private ImageView backView;
    private ImageView scannerView;
    private boolean isShowBackBtn;
    private final boolean isShowInvitation = true;

    private boolean isShowEditWordBtn, isShowStartLiveBtn;
    private NoReadPushMessageChangeListener noReadPushMessageChangeListener;

    /**
     * Each of these three RxBus subscriptions is created in initRegister and disposed in
     * onDestroy, so it lives from view creation until the fragment is destroyed.
     */
    private Disposable loginOkSubscription;
    private Disposable favritySubscription;
    private Disposable concernSubscription;
    /**
     * Cached login state. It is written only by setLoginView and read by checkIslogin, so it stays
     * stale until setLoginView runs again.
     */
    private boolean isLogin;
    private TabLabel editWordLabel;
    private TabLabel mycrodsLabel;
    private TabLabel messageLabel;
    private TabLabel gradeLabel;
    /**
     * Labels from the last getDynamicalLableList load. setLoginView removes exactly these from
     * tabList when the user is logged out.
     */
    private ArrayList<TabLabel> dynamicLableList;
    /**
     * Label texts asked for from dataManager. goLabel matches the same texts to route the rows
     * that come back.
     */
    private final String[] dynamicLableStrings = new String[]{"商家管理", "记者投稿"};
    private MyDataManager dataManager;
    private TextView accountLogo;
    private TextView telePhonbtn;
    private ImageView weuxinBtn;
    private ImageView qqBtn;
    private ImageView weiBoBtn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        if (getArguments() != null) {
            isShowBackBtn = getArguments().getBoolean(IS_SHOW_BACK);
        }
        return inflater.inflate(R.layout.frag_my_info_layout, null);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // These helpers must exist before setLoginView and doThirdLogin, which use dataManager and
        // _AccountApi.
        dataManager = new MyDataManager(getActivity());
        gradeResourceHelper = new GradeResourceImpl();
        _AccountApi = new UserCenterApi(getActivity());

        // The order matters. initView finds the ListView that initLoginTopView adds its header to,
        // and initLoginTopView binds every view that initAction attaches listeners to.
        initView(rootView);
        initLoginTopView(rootView);
        // swallow clicks so they don't reach views underneath
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Runs after the header is added, so headers are in place before the adapter is set, as
        // older ListView versions require. It also creates tabList, which setLoginView and
        // setDynamicalLableList change later.
        setListAdapter(zoomListView);
        initAction();
        initRegister();

        // Fills the login panel 100 ms later on the main thread. Until then loginViewContainer has
        // no child.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setLoginView();
            }
        }, 100);

        // Requested whatever the login state is. The callback writes to the views only when the
        // returned Account and its user are non-null.
        updateUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Dark status bar text while hidden, light while shown. This pairs with the check in
        // onResume.
        if (hidden) {
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        }
    }

    private void initView(View rootView) {
        zoomListView = (ListView) rootView.findViewById(R.id.pull_to_zoom_view);
    }

    /**
     * Every view used here is bound by initLoginTopView, so this must run after it or the
     * setOnClickListener calls would hit null fields.
     */
    private void initAction() {

        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivity(intent);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        userLogoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the cached user without a null check. userLogoView sits in loginedView,
                // which setLoginView attaches only when a user is present.
                IntentUtil.gotoPersonHomeAct(getActivity(), AppUserManager.getInstance().getUser().getUser().getId());
            }
        });
        weuxinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WeChat
                thirdLogin(11);
            }
        });
        qqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QQ
                thirdLogin(2);
            }
        });
        weiBoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Weibo
                thirdLogin(1);
            }
        });
        accountLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteCenter.loginRouter().startLoginAct(context);
            }
        });

        telePhonbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteCenter.loginRouter().startRegisterAct(context);
            }
        });

        storeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhiteTopBarActRouter.routeAct(getActivity(), CollectionIndexFragment.class.getName(), "收藏", "");
            }
        });

        concernView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhiteTopBarActRouter.routeAct(getActivity(), MyAttentionFragment.class.getName(), "我关注的");
            }
        });
        fansView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhiteTopBarActRouter.routeAct(getActivity(), MyFansFragment.class.getName(), "我的粉丝");
            }
        });
        userSettingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen only when isLogin is true; otherwise checkIslogin shows
                // a toast.
                if (checkIslogin()) {
                    DefaultFragmentActivity.start(context, MyInfoDetailFragment.class.getName());
                }
            }
        });

        userQiandaoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A checked view ignores clicks; only an unchecked one opens the popup window.
                if (userQiandaoView.isChecked()) {
                } else {
                    showQiandaoWindow(v);
                }
            }


        });
        myCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeepColorTopbarActivity.start(getActivity(), ShareCard.class.getName(), "分享名片", null);
            }
        });
        myProductView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.gotoPersonHomeAct(getActivity(), AppUserManager.getInstance().getUser().getUser().getId());
            }
        });
        myLevelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WhiteTopBarActRouter.routeAct(context, LevelWebFragment.class.getName(), "个人等级");
            }
        });
        relativeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteCenter.messageCenterRouter().navigationMyMessageMainFragment(context);
            }
        });
        blackListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WhiteTopBarActRouter.routeAct(context, BlackListFragment.class.getName(), "黑名单");
            }
        });
    }

    /**
     * The popup is created on the first unchecked click and reused for later ones.
     */
    private void showQiandaoWindow(View v) {
        if (qianDaoPopwindow == null) {
            qianDaoPopwindow = new QianDaoPopwindow(getActivity());
        }
        qianDaoPopwindow.show(v);
    }


    private void initRegister() {
        // Any non-null message turns the dot on and a null turns it off; the message content is
        // not inspected.
        noReadPushMessageChangeListener = new NoReadPushMessageChangeListener() {
            @Override
            public void onNoReadMessage(NoReadPushMessage noReadPushMessage) {

                if (imageMessagePoint != null) {
                    boolean showPoint = noReadPushMessage != null;
                    setShowPoint(showPoint);
                }
            }
        };

        RouteCenter.messageCenterRouter().addNoReadPushMessageChangeListener(noReadPushMessageChangeListener);

        // Each Intent posted to RxBus reaches this consumer, which filters by action. It observes
        // on the main thread because the branches touch views.
        loginOkSubscription = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) throws Exception {
                if (intent.getAction().equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION")) {
                    if (AppUserManager.getInstance().getUser() != null && AppUserManager.getInstance().getUser().getUser() != null) {

                        // Refreshes from the server only when a user is cached. setLoginView still
                        // runs without one, so a login-ok event with no user shows the no-login
                        // panel.
                        updateUserInfo();
                    }
                    setLoginView();
                } else if (TextUtils.equals(intent.getAction(), "com.norrenia.core.Util.qian.dao")) {
                    // Marks the qian dao view as checked at once, then reloads user info so the
                    // counters match.
                    userQiandaoView.setChecked(true);
                    updateUserInfo();
                }
            }
        });

        if (favritySubscription == null) {
            // A second Intent filter on the same bus. Relation and favorite actions reload the
            // store count, attention actions reload the whole user, and the other two actions
            // reload the black list count or the unread dot.
            favritySubscription = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Intent>() {
                @Override
                public void accept(Intent intent) throws Exception {
                    if (intent.getAction().equals("com.norrenia.core.common.uset.raltion") || intent.getAction().equals("com.norrenia.core.common.uset.raltion_FAVIRITY")) {
                        setMyStoreTextNum();
                    } else if (intent.getAction().equals("com.ds.app.util.IntentConstants_UPDTA_ATTEION") || intent.getAction().equals("com.ds.app.util.IntentConstants_UPDTA_ATTEION_Def")) {
                        updateUserInfo();
                    } else if (intent.getAction().equals("com.norrenia.core.common.user.blackNum")) {
                        getBlackNum();
                    } else if (intent.getAction().equals("com.norrenia.core.common.user.noReadMsg")) {
                        getNoReadMessage();
                    }
                }
            });
        }

        concernSubscription =
                RxBus.getInstance().toObserverable(ConcernChanegeInfo.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ConcernChanegeInfo>() {
                    @Override
                    public void accept(ConcernChanegeInfo concernChanegeInfo) throws Exception {
                        Account account = AppUserManager.getInstance().getUser();
                        if (concernChanegeInfo != null && account != null && account.getUser() != null) {
                            // Turns the event into a signed change and clamps the result at zero.
                            // For example, follow_count 3 with isAdd false and changeNum 5 gives 3
                            // - 5 = -2, which is stored as 0.
                            long changNum = concernChanegeInfo.isAdd() ? concernChanegeInfo.getChangeNum() : -concernChanegeInfo.getChangeNum();
                            long nums = account.getUser().getFollow_count() + changNum;
                            if (nums < 0) {
                                nums = 0;
                            }
                            // Written back into the cached Account, so later reads such as
                            // setUserBaseInfoShow from setLoginView see the adjusted count without
                            // a server call.
                            account.getUser().setFollow_count(nums);
                            setUserConcernDataView(nums);
                        }
                    }
                });
    }

    /**
     * Does nothing if the dot view was never bound; otherwise shows or hides it.
     */
    private void setShowPoint(boolean showPoint) {
        if (imageMessagePoint != null && showPoint) {
            imageMessagePoint.setVisibility(View.VISIBLE);
        } else if (imageMessagePoint != null && !showPoint) {
            imageMessagePoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Inflates the header and both login panels once and keeps them. setLoginView later moves one
     * panel into loginViewContainer, which comes from rootView rather than the header. Views
     * inside loginedView are bound even while detached, so callbacks can update them at any time.
     */
    private void initLoginTopView(View rootView) {
        View topView = LayoutInflater.from(context).inflate(R.layout.frag_my_info_header, null);
        zoomListView.addHeaderView(topView);

        loginViewContainer = (FrameLayout) rootView.findViewById(R.id.login_view_container);

        noLoginView = LayoutInflater.from(context).inflate(R.layout.no_login_layout_3, null);
        weuxinBtn = noLoginView.findViewById(R.id.no_login_weixin);
        qqBtn = noLoginView.findViewById(R.id.no_login_qq);
        weiBoBtn = noLoginView.findViewById(R.id.no_login_weibo);
        accountLogo = noLoginView.findViewById(R.id.no_account_logon_btn);
        telePhonbtn = noLoginView.findViewById(R.id.no_telephone_logon_btn);
        loginedView = LayoutInflater.from(context).inflate(R.layout.my_logined_layout2, null);

        imageInvitation = loginedView.findViewById(R.id.image_invite);
        imageInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhiteTopBarActRouter.routeAct(context, InvitationWebFragment.class.getName(), "邀请好友");
            }
        });
        imageInvitation.setVisibility(View.VISIBLE);

        bkgImageView = (ImageView) loginedView.findViewById(R.id.bkg_image_view);
        userLogoView = (CircleButton) loginedView.findViewById(R.id.user_logo_image_view);
        userSettingsView = loginedView.findViewById(R.id.user_settings_image);
        userNameView = (TextView) loginedView.findViewById(R.id.user_name_text);
        userQiandaoView = (CheckedTextView) loginedView.findViewById(R.id.user_qiandao_text);
        storeView = loginedView.findViewById(R.id.user_store_view);
        concernView = loginedView.findViewById(R.id.user_concern_view);
        fansView = loginedView.findViewById(R.id.user_fans_view);
        blackListView = loginedView.findViewById(R.id.user_black_list_view);
        storeNumView = (TextView) loginedView.findViewById(R.id.user_store_num_text);
        concernNumView = (TextView) loginedView.findViewById(R.id.user_concern_num_text);
        fansNumView = (TextView) loginedView.findViewById(R.id.user_fans_num_text);
        blackNumView = (TextView) loginedView.findViewById(R.id.user_black_list_num_text);

        myCardView = (TextView) loginedView.findViewById(R.id.text_my_card);
        myProductView = (TextView) loginedView.findViewById(R.id.text_my_product);
        myLevelView = (TextView) loginedView.findViewById(R.id.text_my_level);
        mymessageView = (TextView) loginedView.findViewById(R.id.text_my_message);

        relativeMessage = (RelativeLayout) loginedView.findViewById(R.id.relative_message);
        imageMessagePoint = (ImageView) loginedView.findViewById(R.id.image_message_point);


        scannerView = (ImageView) loginedView.findViewById(R.id.image_scanner);

        backView = (ImageView) loginedView.findViewById(R.id.image_back);
        // Depends on isShowBackBtn, which onCreateView reads before this runs.
        backView.setVisibility(isShowBackBtn ? View.VISIBLE : View.GONE);

    }

    /**
     * Loads the current user through UserInfoHelper. The fromCache flag is ignored and failures
     * are only printed.
     */
    private void updateUserInfo() {
        UserInfoHelper.updateCurrentUserInfo(context, new DataRequest.DataCallback<Account>() {
            @Override
            public void onSuccess(boolean fromCache, Account data) {
                if (data != null && data.getUser() != null) {
                    setUserBaseInfoShow(data.getUser());
                }
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Clears the container first, because adding a view that already has a parent throws
     * IllegalStateException, and repeated calls from login events would otherwise fail or stack
     * panels.
     */
    private void setLoginView() {
        loginViewContainer.removeAllViews();
        isLogin = AppUserManager.getInstance().getUser() != null && AppUserManager.getInstance().getUser().getUser() != null;
        if (!isLogin) {
            loginViewContainer.addView(noLoginView);
            isShowEditWordBtn = false;
            isShowStartLiveBtn = false;
            // On logout, removes the labels loaded for the last login and redraws the list; before
            // any load, dynamicLableList is null and nothing changes.
            if (dynamicLableList != null && dynamicLableList.size() > 0) {
                tabList.removeAll(dynamicLableList);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Fills the header from the cached user at once, then starts the qian dao, black list,
            // dynamic label and unread loads, each of which updates its own views when it returns.
            Account.UserBean user = AppUserManager.getInstance().getUser().getUser();
            loginViewContainer.addView(loginedView);
            setUserBaseInfoShow(user);
            setQiandaoInfo();
            getBlackNum();
            setDynamicalLableList();
            getNoReadMessage();
        }
    }

    /**
     * Loads the extra labels for dynamicLableStrings. An empty or null result leaves the list
     * unchanged.
     */
    private void setDynamicalLableList() {

        dataManager.getDynamicalLableList(dynamicLableStrings, new Consumer<ArrayList<TabLabel>>() {
            @Override
            public void accept(ArrayList<TabLabel> dynamicLables) {
                if (dynamicLables != null && dynamicLables.size() > 0) {
                    for (int i = 0; i < dynamicLables.size(); i++) {
                        // Removes rows whose text matches an incoming label, so calling this again
                        // after another login does not add duplicate rows.
                        for (int j = 0; j < tabList.size(); j++) {
                            if (tabList.get(j).getTabViewText().equals(dynamicLables.get(i).text)) {
                                tabList.remove(j);
                            }
                        }
                    }
                    dynamicLableList = dynamicLables;
                    // Sets a divider on the last dynamic label only, which separates the group
                    // from the row after it.
                    dynamicLableList.get(dynamicLableList.size() - 1).setShowDivideView(true);
                    // Inserts the group before the final row. For example, with the 9 base labels
                    // and 2 dynamic ones, they go in at index 8, giving 11 rows with the two just
                    // before the last base label.
                    tabList.addAll(tabList.size() - 1, dynamicLableList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getNoReadMessage() {
        // Asks the message center for unread info and shows the dot when the result is non-null.
        RouteCenter.messageCenterRouter().getNoReadMessageInfo(context, true, new IDataCallBack<NoReadPushMessage>() {
            @Override
            public void callBack(NoReadPushMessage noReadPushMessage) {
                if (imageMessagePoint != null) {
                    boolean showPoint = noReadPushMessage != null;
                    setShowPoint(showPoint);
                }
            }
        });
    }

    /**
     * Shows the formatted black list count; on failure the count reads "0".
     */
    private void getBlackNum() {
        dataManager.getBlackNum(new DataRequest.DataCallback<Integer>() {
            @Override
            public void onSuccess(boolean fromCache, Integer data) {
                blackNumView.setText(StringUtil.getNumKString(data));
            }

            @Override
            public void onFail(ApiException e) {
                Log.e("onfail", e.getMessage());
                blackNumView.setText("0");
            }
        });
    }

    /**
     * Expects a non-null user; both callers check this first. The counts go through
     * StringUtil.getNumKString, but the store count from setMyStoreTextNum does not.
     */
    private void setUserBaseInfoShow(Account.UserBean data) {
        setLoginedLogoImage(data.getAvatar_url());
        userNameView.setText(data.getNickname());
        setUserConcernDataView(data.getFollow_count());
        fansNumView.setText(StringUtil.getNumKString(data.getFan_count()));
        storeNumView.setText(StringUtil.getNumKString(data.getFavorite_count()));
    }

    private void setUserConcernDataView(long count) {
        concernNumView.setText(StringUtil.getNumKString(count));
    }

    private void setQiandaoInfo() {

        // A failed request leaves the view unchecked, so the popup stays reachable.
        dataManager.isQianDao(new DataRequest.DataCallback<Boolean>() {
            @Override
            public void onSuccess(boolean fromCache, Boolean data) {
                userQiandaoView.setChecked(data);
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                userQiandaoView.setChecked(false);
            }
        });
    }

    private void setLoginedLogoImage(String url) {
        // With no URL, the background is set to black and the avatar to the default icon.
        // Otherwise only the avatar is loaded and the background stays as it was.
        if (TextUtils.isEmpty(url)) {
            bkgImageView.setImageResource(R.color.black);
            userLogoView.setImageResource(R.drawable.core_icon_default_avatar);
        } else {
            LSLiveUtils.showUserLogoImage(context, userLogoView, url);
        }
    }

    /**
     * Rows of the list, in display order. The code calls notifyDataSetChanged after each change
     * made outside setListAdapter.
     */
    private ArrayList<ITabUserView> tabList;

    /**
     * Sets the adapter, the click handling and the base labels. The row order is the order in
     * which labels are added here.
     */
    public void setListAdapter(ListView listView) {
        adapter = new MyInfoListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count header rows. With the one header added in
                // initLoginTopView, position 1 gives index 0, the first label; a tap on the header
                // gives -1 and is ignored.
                int index = position - ((ListView) parent).getHeaderViewsCount();
                if (tabList != null && index >= 0 && index < tabList.size()) {
                    TabLabel label = (TabLabel) tabList.get(index);
                    goLabel(label);
                }
            }
        });
        tabList = new ArrayList<>();
        TabLabel label = new TabLabel("任务中心", R.drawable.icon_my_info_task);
        tabList.add(label);

        label = new TabLabel("我的足迹", R.drawable.icon_my_info_view);
        tabList.add(label);
        label = new TabLabel("我的钱包", R.drawable.icon_my_info_wallet);
        tabList.add(label);
        label = new TabLabel("金币商城", R.drawable.icon_my_info_shopping);
        tabList.add(label);
        label = new TabLabel("我的卡券", R.drawable.icon_my_info_coupon);
        tabList.add(label);
        label = new TabLabel("关于我们", R.drawable.icon_my_info_about_us);
        tabList.add(label);
        label = new TabLabel("意见反馈", R.drawable.icon_my_info_suggest);
        tabList.add(label);
        label = new TabLabel("隐私政策", R.drawable.icon_my_info_reporter);
        tabList.add(label);
        label = new TabLabel("服务协议", R.drawable.icon_my_info_order);
        tabList.add(label);
        adapter.update(tabList, false);
    }


    /**
     * Routes by exact label text. Text that matches no branch does nothing.
     */
    private void goLabel(TabLabel value) {
        // Labels whose text occurs inside this comma-joined string open without login. Every other
        // label first needs checkIslogin to return true.
        if (!"隐私政策,服务协议,关于我们".contains(value.text) && !checkIslogin()) {
            return;
        }

        if ("我的卡券".equals(value.text)) {

            WhiteTopBarActRouter.routeAct(context, MyCardWebFragment.class.getName(), "我的卡券", "");
        } else if ("任务中心".equals(value.text)) {
            WhiteTopBarActRouter.routeAct(context, MyDailyTaskWebFragment.class.getName(), "任务中心");

        } else if ("我的足迹".equals(value.text)) {
            RouteCenter.cmsRouter().routeCmsBrowse(context, "我的足迹");
        } else if ("我的钱包".equals(value.text)) {
            IntentUtil.goWallet(getActivity());
        } else if ("隐私政策".equals(value.text)) {
            NoticeDetailFragment.start(getContext(), "yinsizhengce", "隐私政策");
        } else if ("服务协议".equals(value.text)) {
            NoticeDetailFragment.start(getContext(), "fuwuxieyi", "服务协议");
        } else if ("记者投稿".equals(value.text)) {
            RouteCenter.reportBackRouter().navigationMyReportBackFragment(context);
        } else if ("商家管理".equals(value.text)) {
            RouteCenter.couponRouter().navigationCouponActivity(context);
        } else if ("在线商城".equals(value.text)) {
            RouteCenter.shoppingRouter().routeEshop(context, "在线商城");
        } else if ("意见反馈".equals(value.text)) {
            WhiteTopBarActRouter.routeAct(context, SuggestWebFragment.class.getName(), "意见反馈");
        } else if ("关于我们".equals(value.text)) {
            WhiteTopBarActRouter.routeAct(context, AboutInfoFragment.class.getName(), "关于");
        }
    }

    /**
     * Returns the cached isLogin from the last setLoginView and shows a "not logged in" toast when
     * it is false.
     */
    private boolean checkIslogin() {
        if (!isLogin) {
            ToastUtils.toastMsgFunction(getContext(), "您还没有登录");
        }
        return isLogin;
    }

    private void setMyStoreTextNum() {
        // Shows the raw count and stores it in the cached user, so a later setUserBaseInfoShow
        // shows the same value. On failure the cached count becomes 0 but the text stays as it
        // was.
        dataManager.getMyStoreNum(new DataRequest.DataCallback<Integer>() {
            @Override
            public void onSuccess(boolean fromCache, Integer data) {
                storeNumView.setText(data + "");
                AppUserManager.getInstance().getUser().getUser().setFavorite_count(data);
            }

            @Override
            public void onFail(ApiException e) {
                e.printStackTrace();
                AppUserManager.getInstance().getUser().getUser().setFavorite_count(0);
            }
        });
    }

    /**
     * Releases everything registered in initRegister and closes any open login dialog. The bus
     * consumers and the listener stay active until this runs, even while the fragment is hidden.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginOkSubscription != null) {
            loginOkSubscription.dispose();
        }

        if (favritySubscription != null) {
            favritySubscription.dispose();
        }

        if (concernSubscription != null) {
            concernSubscription.dispose();
        }

        if (noReadPushMessageChangeListener != null) {
            RouteCenter.messageCenterRouter().removeNoReadPushMessageChangeListener(noReadPushMessageChangeListener);
        }

        if (loading != null) {
            loading.dismiss();
        }
    }

    /**
     * Row model for MyInfoListAdapter. text is fixed at construction and also serves as the key
     * for routing in goLabel and for duplicate removal in setDynamicalLableList.
     */
    public static class TabLabel implements ITabUserView {
        private final String text;
        private final int imageRes;
        private boolean isShowPoint;
        private String contentImagePath;
        private String contentText;
        private boolean isShowDivideView;

        public TabLabel(String text, int imageRes) {
            this.text = text;
            this.imageRes = imageRes;
        }

        public TabLabel(String text, int imageRes, boolean isShowDivideView) {
            this.text = text;
            this.imageRes = imageRes;
            this.isShowDivideView = isShowDivideView;
        }

        @Override
        public String getTabViewText() {
            return text;
        }

        @Override
        public int getTabViewImageRes() {
            return imageRes;
        }

        @Override
        public String getTabViewImageUrl() {
            // No row here has an image URL; only imageRes is used.
            return null;
        }

        @Override
        public boolean isShowRightTopPoint() {
            return isShowPoint;
        }

        @Override
        public String getTabImageContent() {
            return contentImagePath;
        }

        @Override
        public String getTabTextContent() {
            // Returns an empty string for both null and empty content, so callers never receive
            // null.
            return TextUtils.isEmpty(contentText) ? "" : contentText;
        }

        @Override
        public boolean isShowDivideView() {
            return isShowDivideView;
        }

        public boolean isShowPoint() {
            return isShowPoint;
        }

        public void setShowPoint(boolean showPoint) {
            isShowPoint = showPoint;
        }

        public String getContentImagePath() {
            return contentImagePath;
        }

        public void setContentImagePath(String contentImagePath) {
            this.contentImagePath = contentImagePath;
        }

        public String getContentText() {
            return contentText;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        /**
         * setDynamicalLableList uses this to mark the last dynamic label.
         */
        public void setShowDivideView(boolean showDivideView) {
            isShowDivideView = showDivideView;
        }
    }

    /**
     * Created in onViewCreated; doThirdLogin needs it.
     */
    private UserCenterApi _AccountApi;

    /**
     * Shows the dialog and marks the login as third-party, so the callback saves the token.
     * Passing this as the listener routes the result to onThirdLoginCompelete or
     * onThirdLoginError.
     */
    protected void thirdLogin(final int thirdType) {
        loading = CustomeProgressDialog.show(getActivity(), "正在登录...");
        isthirdLogin = true;
        thirdLogin = ThirdLoginFactory.createThirdLogin(getActivity(), thirdType, this);
        thirdLogin.login();
    }

    private void doThirdLogin(String token, String openid, int thirdType) {
        // Shows the dialog again only if it is gone, so a dialog still open from thirdLogin is not
        // duplicated.
        if (loading == null || !loading.isShowing()) {
            loading = CustomeProgressDialog.show(getActivity(), "正在登录...");
        }
        // The values are stored in fields because the shared callback reads them after the request
        // to save the token. The int type becomes the string that getThirdTypeString returns, plus
        // the matching client id.
        this.token = token;
        this.openid = openid;
        this.thirdType = getThirdTypeString(thirdType);
        this.app_id = getThirdClientId(thirdType);
        _AccountApi.thirdLogin(this.thirdType, app_id, this.token, openid, callback);
    }

    private String token;
    private String openid;
    private String thirdType;
    private String app_id;
    private boolean isthirdLogin;
    private AbsThirdLogin thirdLogin;
    /**
     * Shared result handler for the server login. Success saves the token, closes the dialog,
     * announces the login and submits the device id; failure shows the API error.
     */
    private final DataRequest.DataCallback<Account> callback = new DataRequest.DataCallback<Account>() {
        @Override
        public void onSuccess(boolean fromCache, Account data) {
            // save third-party token for check login
            if (isthirdLogin) {
                saveLoginToken(token, openid, thirdType, app_id);
            }
            if (loading != null) {
                loading.dismiss();
            }
            // loginOkSubscription in this fragment receives this intent, so it is what rebuilds
            // the panel and reloads user info after a successful login.
            RxBus.getInstance().post(new Intent("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION"));

            // The device id upload result is only logged; a failure does not affect the login.
            UserCenterApi.submitDeviceId(getActivity(), CoreApp.getInstance().getAppDeviceId(), new DataRequest.DataCallback<Void>() {
                @Override
                public void onSuccess(boolean fromCache, Void data) {
                    Log.e("AliyunPush", "更新推送设备成功");
                }

                @Override
                public void onFail(ApiException e) {
                    Log.e("AliyunPush", "更新推送设备失败");
                }
            });
        }

        @Override
        public void onFail(ApiException e) {
            e.printStackTrace();
            ToastUtils.toastApiexceFunction(getActivity(), e);
            if (loading != null) {
                loading.dismiss();
            }
        }
    };

    /**
     * Code 2 returns getQqAppId, code 1 returns getWeiboAppKey, and any other code, such as 11
     * from the first button, returns getWeChat_APP_ID.
     */
    public String getThirdClientId(int thirdType) {
        if (thirdType == 2) {
            return Constants.getInstance(context).getQqAppId();
        } else if (thirdType == 1) {
            return Constants.getInstance(context).getWeiboAppKey();
        } else {
            return Constants.getInstance(context).getWeChat_APP_ID();
        }
    }

    /**
     * Writes into the "Account_Info" preferences. commit writes synchronously, so the flag and the
     * four values are stored before this returns.
     */
    public void saveLoginToken(String token, String openid, String type, String appid) {
        SharedPreferences sp = getActivity().getSharedPreferences("Account_Info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isTPAccountSaved", true);
        editor.putString("token", token);
        editor.putString("openid", openid);
        editor.putString("type", type);
        editor.putString("appid", appid);
        editor.commit();
    }

    @Override
    public void onThirdLoginCompelete(String token, String openid, int type) {
        if (thirdLogin != null) {
            thirdLogin.onDestory();
        }
        doThirdLogin(token, openid, type);
    }

    @Override
    public void onThirdLoginError(int type) {
        if (loading != null) {
            loading.dismiss();
        }
        if (thirdLogin != null) {
            thirdLogin.onDestory();
        }
    }

    /**
     * Same mapping as getThirdClientId: 2 gives "qq", 1 gives "weibo", and every other code gives
     * "weixin".
     */
    public String getThirdTypeString(int type) {
        if (type == 2) {
            return "qq";
        } else if (type == 1) {
            return "weibo";
        } else {
            return "weixin";
        }
    }

}
