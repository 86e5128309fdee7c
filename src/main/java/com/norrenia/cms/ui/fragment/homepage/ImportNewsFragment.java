/*
 * Builds the home page as a tab strip over a ViewPager of CMS column pages, with a top bar, a
 * channel picker popup and a draggable floating button. onViewCreated binds the views and helpers,
 * asks for the full column list (which arrives in the callback field and is stored in
 * ColumnBasicListManager), and subscribes to RxBus intents. initAction then turns the stored
 * columns for a category code into pages, and the channel helper's listener calls it again to
 * rebuild. cmsColumnsList, pageColumnsList, itemList and fragments are shared state rebuilt
 * together, and pager positions index pageColumnsList and fragments. Many steps branch on the
 * BuildApk returned by AppBuildManager.
 */
package com.norrenia.cms.ui.fragment.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.cms.R;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.business.column.ColumnFragmentManager;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.business.lottery.AppUserLotteryManager;
import com.norrenia.cms.business.postword.UserEditWordPermissionHelper;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.activity.emergency.EmergencyActivity;
import com.norrenia.cms.ui.fragment.host.HostListFragment;
import com.norrenia.cms.ui.fragment.parent_column.NewsCultureFragment;
import com.norrenia.cms.ui.fragment.recommend.HeadLinePtrFragment;
import com.norrenia.cms.ui.fragment.shows.ColumnPlayFragment;
import com.norrenia.cms.ui.fragment.vod.VodGridFragment;
import com.norrenia.cms.widget.homepage.AbsHomePageTopBar;
import com.norrenia.cms.widget.homepage.viewfactory.HomePagerTopbarFactory;
import com.norrenia.core.base.adapter.MyFragmentPagerAdapter;
import com.norrenia.core.base.fragment.BaseAutoRefreshFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.cms.ColumnHelperManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.common_components.theme.ThemeMgr;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.PixelUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.DragChildMoveView;
import com.norrenia.core.widget.guideview.luxian.LuxianGuideViewManager;
import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ScrollItem;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.videoijkplayer.util.NetworkChangeManager;
import com.norrenia.videoijkplayer.util.NetworkChangeReceiver;
import com.ds.channellib.ChannelEntity;
import com.ds.channellib.helper.ChannelDataHelepr;
import com.ds.fragmentbackhandler.BackHandlerHelper;
import com.ds.fragmentbackhandler.FragmentBackHandler;
import com.ds.http.interceptor.Transformer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 首页新闻界面
 */
public class ImportNewsFragment extends BaseAutoRefreshFragment implements View.OnClickListener, FragmentBackHandler, NetworkChangeReceiver.OnNetworkChangeListener {
    /**
     * Used only to widen item_width: 32dp plus 12dp on each side gives 56dp, converted to pixels.
     */
    private static final int ITEM_MIN_SPACE_DP = 12;
    private static final String PARENT_COLUMN = "parent_column";
    /**
     * These three views are bound only for the MOVE build and stay null otherwise, so
     * setMoveLayoutView adds no listener on other builds.
     */
    private AppBarLayout appbar;
    private RelativeLayout home_tab_tab_stop_rl;
    private CollapsingToolbarLayout toolBarLayout;
    private static final int BAR_TEXT_SIZE_SP = 16;
    /**
     * 靠近子栏目需要要存放页面
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until initAction first builds pages, and is then cleared and refilled in place on
     * each rebuild.
     */
    private ArrayList<ScrollItem> itemList = null;
    /**
     * Holds the visible columns from the last rebuild. initAction compares new data with it to
     * skip rebuilding, so clearing it forces the next initAction to rebuild.
     */
    private List<ColumnCmsEntry> cmsColumnsList = new ArrayList<>();
    /**
     * Holds only the columns that received a page, in pager order, so the page listener can look
     * up the column at a pager position.
     */
    private List<ColumnCmsEntry> pageColumnsList = new ArrayList<>();
    private ViewPager mViewPager;
    private PagerSlidingTabStrip mTabLayout = null;
    private MyFragmentPagerAdapter adapter;
    /**
     * Starts at 0, so initView always raises it to the minimum.
     */
    private int item_width;
    /**
     * The selected page. It is written by the page listener and the channel helper callbacks, and
     * initAction uses it as the start page.
     */
    private int currentFragmentIndex = 0;
    /**
     * Set only on the LUXIAN build, to the position of the luxian_home column. The HOME_INDEX
     * RxBus action jumps back to it, and it defaults to 0.
     */
    private int homeIndex =0;
    private ImageView _hsTopcRightBtn;
    private ChannelDataHelepr<ColumnCmsEntry> channelDataHelepr;
    private ColumnHelperManager colHelperManager;
    private AbsHomePageTopBar homePageTopBar;
    private FrameLayout flTopBar;
    private boolean getColumnDataSuc = true;   //获取栏目列表是否成功
    private boolean isCreated;    //fragment是否初始化好
    Disposable quickEntryDisposable;

    public static ImportNewsFragment newInstance() {
        return new ImportNewsFragment();
    }

    private Context context;
    private Activity act;
    /**
     * The category code from the last initAction call. The channel helper callbacks rebuild with
     * it.
     */
    private String nowCode;
    private ImageView btnGoLottery;
    private Disposable loginOkSubscription;
    private View rootView;
    private ImageView litang_head_img;
    private UserEditWordPermissionHelper editWordPermissionHelper;
    private View tabContainer;
    /**
     * Periodic weather refresh used only on the LIANGDU build. It is disposed before each
     * replacement and in onDestroy.
     */
    private Disposable countDownTimer;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
        newsDatailHelper = new NewsDetailHelper(getContext());
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN || AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU || AppBuildManager.getInstance().getBuildApk() == BuildApk.KANGDING
                || AppBuildManager.getInstance().getBuildApk() == BuildApk.BANNA|| AppBuildManager.getInstance().getBuildApk() == BuildApk.PENGSHAN|| AppBuildManager.getInstance().getBuildApk() == BuildApk.WENSHAN) {
            Util.applyKitKatTranslucency(getActivity(), getActivity().getResources().getColor(R.color.transparent), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes coin text and login state on every resume, because either may have changed
        // while another screen was in front.
        if (homePageTopBar != null) {
            homePageTopBar.setTabCoinText();
            homePageTopBar.onLoginStateChange(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each build gets its own layout. Only MOVE binds the app bar views and only LITANG binds
        // litang_head_img, which onThemeChanged reads only on LITANG.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.MOVE) {
            rootView = inflater.inflate(R.layout.frag_mulity_column_move_top_layout, container, false);
            appbar = rootView.findViewById(R.id.appbar);
            home_tab_tab_stop_rl = rootView.findViewById(R.id.home_tab_tab_stop_rl);
            toolBarLayout = rootView.findViewById(R.id.tool_bar_layout);
        }else if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LITANG) {
            rootView = inflater.inflate(R.layout.frag_litang_mulity_column_layout, container, false);
            litang_head_img = rootView.findViewById(R.id.litang_head_img);
        }else{
            rootView = inflater.inflate(R.layout.frag_mulity_column_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // act and context must be set first, because initView uses both. initView also creates
        // colHelperManager and channelDataHelepr, which iniData and the RxBus handler use.
        act = getActivity();
        context = getContext();
        editWordPermissionHelper = new UserEditWordPermissionHelper(getContext());
        initView();
        iniData();
        initRegister();
        setMoveLayoutView();
    }


    /**
     * 设置顶部栏随滑动渐变
     */
    public void setMoveLayoutView() {
        // Only the MOVE layout has an appbar, so this returns without effect elsewhere.
        if (appbar != null) {
            appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    Log.d("TAG", "onOffsetChanged: " + verticalOffset);
                    // A non-zero offset means the bar is partly collapsed. Util.div gets the
                    // scrolled distance and the collapsible range (toolbar height minus tab strip
                    // height). With an offset of -150, a 400px toolbar and a 100px strip it
                    // receives 150 and 300, and the result becomes the strip's alpha.
                    if (verticalOffset != 0){
                        double result = Util.div(-verticalOffset, toolBarLayout.getHeight() - home_tab_tab_stop_rl.getHeight(), 1);
                        home_tab_tab_stop_rl.setAlpha((float) result);
                    }else {
                        // An offset of 0 means the bar is fully expanded, so the pinned strip is
                        // hidden.
                        home_tab_tab_stop_rl.setAlpha(0f);
                    }

                }
            });
        }
    }

    /**
     * 当视图可见性改变时调用
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the visibility change only to the page at currentFragmentIndex, which must be
        // within the adapter's count.
        if (adapter != null && adapter.getCount() > 0)
            adapter.getItem(currentFragmentIndex).setUserVisibleHint(!hidden);
    }

    private void initView() {
        tabContainer = findViewById(R.id.head_main);
        flTopBar = findViewById(R.id.fl_topbar);
        mTabLayout = findViewById(R.id.fragment_home_tab_layout);
        // setElevation and setTranslationZ exist only from API 21, so older devices skip them.
        if (Build.VERSION.SDK_INT >= 21) {
            mTabLayout.setElevation(0);
            mTabLayout.setTranslationZ(0);
        }
        if( AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN){
            mTabLayout.setTextStyle(Typeface.NORMAL);
        }else{
            mTabLayout.setTextStyle(Typeface.BOLD);
        }
        btnGoLottery = findViewById(R.id.drag_lottery);
        rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
        DisplayMetrics dm = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(dm);
        colHelperManager = new ColumnHelperManager(getContext());
        colHelperManager.setCallback(callback);
        int columnItemMinWidth = Util.dp2px(context, 32);
        // item_width is 0 on first run, so this always sets it to the 32dp minimum plus 12dp of
        // space on each side.
        if (item_width < columnItemMinWidth) {
            item_width = columnItemMinWidth + Util.dp2px(context, ITEM_MIN_SPACE_DP) * 2;
        }
        mViewPager = findViewById(R.id.pager);
        _hsTopcRightBtn = (ImageView) findViewById(R.id.hs_right_btn);
        _hsTopcRightBtn.setOnClickListener(this);
        // The tag is stored under the view's id by setLotteryViewVisible. Before opening the
        // detail page the entry is changed in place to mode type 7, and its url is set to the
        // share url followed by its id. A later setFloatViewVisible call with isShow true replaces
        // this listener on the same view.
        btnGoLottery.setOnClickListener(v -> {
            Object tag = v.getTag(v.getId());
            if (tag != null) {
                ContentCmsEntry entry = (ContentCmsEntry) tag;
                entry.setModeType(7);//设置类型是活动抽奖
                entry.setUrl(AppApiManager.getInstance().getContentShareUrl() + entry.getId());//设置详情的url
                newsDatailHelper.goDetail(entry);
            }
        });

        // The top bar is given this fragment and added to fl_topbar.
        homePageTopBar = HomePagerTopbarFactory.createHomePagerTopbar(getContext(), this);
        if (homePageTopBar != null) {
            homePageTopBar.setTabCoinText();
        }

        flTopBar.addView(homePageTopBar);


        // updateData rebuilds the current category with a new start page. onChannelSeleted either
        // forces a rebuild, by clearing cmsColumnsList so the equality check in initAction fails,
        // or only switches page. In that case a position at or past itemList's size falls back to
        // 0.
        channelDataHelepr = new ChannelDataHelepr<ColumnCmsEntry>(getActivity(), new ChannelDataHelepr.ChannelDataRefreshListenter() {
            @Override
            public void updateData(int position) {
                currentFragmentIndex = position;
                initAction(nowCode);
            }

            @Override
            public void onChannelSeleted(boolean isUpdate, int position) {
                currentFragmentIndex = position;
                if (isUpdate) {
                    if (cmsColumnsList != null)
                        cmsColumnsList.clear();
                    initAction(nowCode);
                } else {
                    if (position >= itemList.size())
                        position = 0;
                    mViewPager.setCurrentItem(position, true);
                }
            }

            @Override
            public void popDisMiss() {
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN || AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU || AppBuildManager.getInstance().getBuildApk() == BuildApk.KANGDING
                        || AppBuildManager.getInstance().getBuildApk() == BuildApk.BANNA|| AppBuildManager.getInstance().getBuildApk() == BuildApk.PENGSHAN|| AppBuildManager.getInstance().getBuildApk() == BuildApk.WENSHAN) {
                    Util.applyKitKatTranslucency(getActivity(), getActivity().getResources().getColor(R.color.transparent), false);
                }
            }
        }, _hsTopcRightBtn);

        // LIANGDU hides the line under the tabs.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGDU) {
            findViewById(R.id.tab_line).setVisibility(View.GONE);
        }
    }

    /**
     * 设置浮动按钮
     * @param isShow
     */
    public void setFloatViewVisible(boolean canDrag,boolean isShow, ContentCmsEntry mColumnEntry) {
        // Passes -1 as the offset, which selects bottom placement in the overload below.
        setFloatViewVisible(canDrag,isShow,mColumnEntry,-1);
    }
    /**
     * 设置浮动按钮
     * @param isShow
     * @param mColumnEntry
     * @param topOffset  距离tabview的偏移（只在topshow时起作用）
     */
    public void setFloatViewVisible(boolean canDrag,boolean isShow, ContentCmsEntry mColumnEntry, int topOffset) {
        ImageView drag_lottery = findViewById(R.id.drag_lottery);
        if (drag_lottery == null) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) drag_lottery.getLayoutParams();

        // With an offset, the button becomes a 55dp square whose top margin is the offset plus the
        // tab container's height, inset 16dp from the right. Without one, it is aligned to the
        // parent bottom with 16dp right and bottom margins.
        if (topOffset != -1) {
            //topShow
            layoutParams.width = PixelUtil.dp2px(getContext(),55);
            layoutParams.height = PixelUtil.dp2px(getContext(),55);
            layoutParams.setMargins(0,topOffset + tabContainer.getHeight(), PixelUtil.dp2px(getContext(), 16),0);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 0, PixelUtil.dp2px(getContext(), 16), PixelUtil.dp2px(getContext(), 16));
        }

        // These casts require drag_lottery's parent to be a DragChildMoveView and its layout
        // params to be RelativeLayout.LayoutParams.
        DragChildMoveView parent = (DragChildMoveView) (drag_lottery.getParent());
        parent.setChildCouldDragAble(canDrag);
        parent.setAlignBorder(false);//设置吸附
        // The button shows only when both isShow is true and an entry is given. Its click then
        // navigates to that entry and loads the entry's thumbnail.
        if (isShow && mColumnEntry != null) {
            drag_lottery.setVisibility(View.VISIBLE);
            drag_lottery.setOnClickListener(v1 -> NavigationManager.navigation(v1.getContext(), mColumnEntry));
            Log.e("setFloatViewVisible: ", String.valueOf(mColumnEntry.getThumb()));
            ImageManager.getImageLoader().loadImage(drag_lottery, mColumnEntry.getThumb(),true);
        } else {
            drag_lottery.setVisibility(View.GONE);
        }
    }

    /**
     * 设置需要自动刷新数据
     */
    @Override
    public void updateAutoRefresh() {
        // Each guard returns silently on an empty list, an out-of-range index or a null page.
        // Pages of the five listed types get a pull-down refresh, and any other page type is
        // ignored.
        if (fragments == null) return;
        int size = fragments.size();
        if (size == 0) return;
        if (currentFragmentIndex >= size || currentFragmentIndex < 0) return;
        Fragment fragment = fragments.get(currentFragmentIndex);
        if (fragment == null) return;
        if (fragment instanceof HeadLinePtrFragment) {
            ((HeadLinePtrFragment) fragment).onRefrshPullDownData();
        } else if (fragment instanceof VodGridFragment) {
            ((VodGridFragment) fragment).onRefrshPullDownData();
        } else if (fragment instanceof ColumnPlayFragment) {
            ((ColumnPlayFragment) fragment).onRefrshPullDownData();
        } else if (fragment instanceof NewsCultureFragment) {
            ((NewsCultureFragment) fragment).onRefrshPullDownData();
        }else if (fragment instanceof HostListFragment) {
            ((HostListFragment) fragment).onRefrshPullDownData();
        }

    }

    /**
     * rootView is set in onCreateView, so this works only after it. The cast is unchecked, so a
     * wrong type fails at the caller's assignment.
     */
    private <T extends View> T findViewById(int viewId) {
        return (T) rootView.findViewById(viewId);
    }

    private DataRequest.DataCallback<ArrayList<ColumnCmsEntry>> callback = new DataRequest.DataCallback<ArrayList<ColumnCmsEntry>>() {
        @Override
        public void onSuccess(boolean b, ArrayList<ColumnCmsEntry> data) {
            // Null data is ignored. The list is stored globally before the UI check, so the store
            // is updated even if the activity is finishing.
            if (data != null) {
                getColumnDataSuc = true;
                ColumnBasicListManager.getInstance().set_columnList(data);
                if (getContext() != null && getActivity() != null && !getActivity().isFinishing()) {
                    homePageTopBar.getAllColumnSuccess(data);
                    if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGDU) {
                        homePageTopBar.getWeatherColumn();
                        if (countDownTimer != null)
                            countDownTimer.dispose();
                        // First fires after 1,800,000 ms (30 minutes) and then every 30 minutes.
                        // Weather is fetched once just above, and the old timer is disposed first
                        // so repeated successes do not stack timers.
                        countDownTimer = Observable.interval(30 * 60 * 1000, 30 * 60 * 1000, TimeUnit.MILLISECONDS)
                                .map(countIndex -> countIndex + 1)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    homePageTopBar.getWeatherColumn();
                                });
                    }
                }
            }
        }

        @Override
        public void onFail(ApiException e) {
            e.printStackTrace();
            // Only failures whose cause is a network error mark the fetch as failed. Other errors
            // leave the flag unchanged.
            if (isNetException(e)) {
                getColumnDataSuc = false;
            }

        }
    };

    public boolean isNetException(ApiException exception) {
        boolean isNetException;
        // Only the direct cause is checked, not deeper causes. A null cause matches none of the
        // types and gives false.
        Throwable throwable = exception.getCause();
        if (throwable instanceof UnknownHostException
                || throwable instanceof ConnectException
                || throwable instanceof ConnectTimeoutException
                || throwable instanceof java.net.SocketTimeoutException) {
            isNetException = true;
        } else {
            isNetException = false;
        }

        return isNetException;
    }

    public void initRegister() {

        // Receives Intent events on the main thread. Login success rechecks the edit permission,
        // the column check action reapplies the channel filter, and the home action jumps to
        // homeIndex.
        loginOkSubscription = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) {
                if (intent.getAction().equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION")) {
                    checkWriteDoc();
                } else if (intent.getAction().equals("com.norrenia.lscms.app.util.ACTION_TIBETANCOLUMN_CHECK")) {
                    channelDataHelepr.getShowChannels(cmsColumnsList);
                }else if (intent.getAction().equals("com.norrenia.lscms.app.util.IntentConstants_ACTION_HOME_INDEX")) {
                    mViewPager.setCurrentItem(homeIndex, true);
                }
            }
        });
    }

    /**
     * 查询是否有发稿权限
     */
    public void checkWriteDoc() {
    // Results go into ColumnBasicListManager, not into this fragment.
    if(editWordPermissionHelper == null)
        return;
        editWordPermissionHelper.isEditWordPermission((canEdit, columnIdList) -> {
            ColumnBasicListManager.getInstance().setShowEditWordBtn(canEdit);
            ColumnBasicListManager.getInstance().setEditWordColumnIdList(columnIdList);
        });
    }

    private void iniData() {
        // The listener is removed in onDestroy. The column request answers through callback, and
        // onChange sends the same two requests again.
        NetworkChangeManager.getInstance().addOnNetworkChangeListener(this);
        checkWriteDoc();
        new ContentCmsApi(getContext()).getContentsShowMode(null);
        colHelperManager.getAllColumns();
    }


    //设置频道管理的快速入口
    private void setChannelQuickEntry() {
       // Looks up the quick_entry_v2 column and fetches its contents with arguments 1 and 100.
       // Each item becomes a channel entry named by its title and keyed by its id. Tapping one
       // routes to content details by that id. An invalid or empty result leaves the quick entry
       // unset, and errors are only printed.
       ColumnCmsEntry entry = ColumnBasicListManager.getInstance().findEntryByCategory("quick_entry_v2");
       if(entry != null) {
           quickEntryDisposable = Observable.just(entry.getId()).map(
                   new Function<Long, List<ContentCmsEntry>>() {
                       @Override
                       public List<ContentCmsEntry> apply(Long aLong) {
                           return newsDatailHelper.getmContentCmsApi().getContentEntry(entry.getId(),1,100);
                       }
                   }).compose(Transformer.switchSchedulers())
                   .subscribe(new Consumer<List<ContentCmsEntry>>() {
                       @Override
                       public void accept(List<ContentCmsEntry> data) {
                           if(CommonExtensionMethods.isValid(data)) {
                               List<ChannelEntity> list = new ArrayList<>();
                               for(ContentCmsEntry entry : data) {
                                   ChannelEntity channelEntity = new ChannelEntity();
                                   channelEntity.setId(entry.getId());
                                   channelEntity.setName(entry.getTitle());//快速入口取的是title
                                   list.add(channelEntity);
                               }

                               channelDataHelepr.setQuickEntryListener(list, new Consumer<Long>() {
                                   @Override
                                   public void accept(Long aLong) {
                                       RouteCenter.cmsRouter().routeContentDetails(context,aLong);
                                   }
                               });
                           }
                       }
                   }, Throwable::printStackTrace);
       }

    }


    /**
     * 根据栏目，加载UI
     *
     * @param cateCode
     */
    public void initAction(String cateCode) {
        nowCode = cateCode;
        List<ColumnCmsEntry> data;
        // The code "root" selects root columns, and any other code is looked up by codes. A null
        // cateCode fails at equals.
        if (cateCode.equals("root"))
            data = ColumnBasicListManager.getInstance().getRootColumn();
        else
            data = ColumnBasicListManager.getInstance().findColumnListByCodes(cateCode);
        // With no columns, the pager gets an empty adapter and cmsColumnsList is cleared so the
        // next non-empty data rebuilds.
        if (data == null || data.isEmpty()) {
            fragments.clear();
            adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
            mViewPager.setAdapter(adapter);
            cmsColumnsList.clear();
            return;
        }
        List<ColumnCmsEntry> data_fix = new ArrayList<>();
        List<ColumnCmsEntry> data_unfix = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {//将置顶的栏目放在非置顶栏目的前面
            // A column counts as pinned only when its fix_display field equals the string "true".
            if (data.get(i).getFields() != null && data.get(i).getFields().containsKey("fix_display")
                    && data.get(i).getFields().get("fix_display").equals("true")) {
                data_fix.add(data.get(i));
            } else {
                data_unfix.add(data.get(i));
            }
        }

       // Pinned columns are inserted at the front in their own order. For [A, Bfix, C, Dfix],
       // unfixed is [A, C]; inserting Bfix at 0 and Dfix at 1 gives [Bfix, Dfix, A, C].
       if(!data_unfix.isEmpty()) {
           if(!data_fix.isEmpty()) {
               for(int i=0;i<data_fix.size();i++) {
                   data_unfix.add(i, data_fix.get(i));
               }
           }
       } else {
           data_unfix.addAll(data_fix);
       }

        List<ColumnCmsEntry> data1 = new ArrayList<>();
        for (int i = 0; i < data_unfix.size(); i++) {
            ColumnCmsEntry entry = data_unfix.get(i);
            // A null display_place counts as default and gets a tab. Columns placed elsewhere get
            // no tab, and among them the one keyed "lottery" drives the floating lottery button.
            if (entry.getDisplay_place() != null && !TextUtils.equals(entry.getDisplay_place(), "place_default")) {
                if (TextUtils.equals("lottery", entry.getKey())) {
                    setLotteryViewVisible(entry);
                    AppUserLotteryManager.getInstance().setLotteryColumnId(entry.getId());
                }
            } else {
                data1.add(entry);
            }
        }
        // The channel helper's filtered list replaces data, so only columns it reports as shown
        // get pages.
        data = channelDataHelepr.getShowChannels(data1);//展示显示状态的栏目
        // This runs on every call, before the equality check, so the quick entry is refetched even
        // when no rebuild follows.
        setChannelQuickEntry();
        // Only when no page has been chosen yet, i.e. the index is still 0, does LUXIAN start on
        // the luxian_home column and remember it as homeIndex.
        if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN && currentFragmentIndex == 0) {
            //自动跳转到首页
            for(int i = 0;i< data.size();i++) {
                if("luxian_home".equals(data.get(i).getMachine_code())) {
                    currentFragmentIndex =  i;
                    homeIndex = i;
                    break;
                }
            }
        }

        // Identical column lists keep the existing adapter and pages.
        if (CommonExtensionMethods.checkListIsSame(cmsColumnsList, data)) {
            return;
        }
        cmsColumnsList = data;
        if (itemList == null)
            itemList = new ArrayList<ScrollItem>();
        else
            itemList.clear();
        pageColumnsList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ColumnCmsEntry entry = data.get(i);
            // A column with no matching ScrollItem is dropped. Because of that, itemList and
            // fragments can be shorter than cmsColumnsList; pageColumnsList keeps only the columns
            // that got a page, so pager positions line up with it.
            ScrollItem scrollItem = ColumnFragmentManager.getInstance().getScrollItemByCategory(entry, i, true);
            if (scrollItem != null) {
                itemList.add(scrollItem);
                pageColumnsList.add(entry);
            }
        }
        // Pages and titles are refilled in itemList order, so fragments, titles and
        // pageColumnsList share positions.
        fragments.clear();

        List<String> title_strings = new ArrayList<String>();
        for (int i = 0; i < itemList.size(); i++) {
            ScrollItem item = itemList.get(i);
            title_strings.add(item.getItemTitle());
            fragments.add(item.getFragment());
        }

        // A new adapter is created on each rebuild over the child fragment manager.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        adapter.setTabTitle(title_strings);
        mViewPager.setAdapter(adapter);

        // Removing before adding keeps a single registration of the listener across rebuilds.
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        mViewPager.addOnPageChangeListener(mPageChangeListener);

        mTabLayout.setViewPager(mViewPager);
        // ViewPager clamps an index past the last page to the last page.
        mViewPager.setCurrentItem(currentFragmentIndex);
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN) {
            if (tabContainer != null) {
                LuxianGuideViewManager.getInstance();
                tabContainer.setTag("guide_tag_home");
            }
        }
    }

    private void setLotteryViewVisible(ColumnCmsEntry entry) {
        // The lookup runs on the io scheduler and the result is handled on the main thread. The
        // entry is stored as the button's tag for the click handler in initView. The parent is
        // shown with the first thumbnail, or a null url when there is none, and hidden when there
        // is no entry or on error.
        Observable.just(entry).observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(columnCmsEntry -> AppUserLotteryManager.getInstance().getLotteryContentInfo(entry.getId()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(contentCmsEntry -> {
                    btnGoLottery.setTag(btnGoLottery.getId(), contentCmsEntry);
                    if (contentCmsEntry != null) {
                        ((View) btnGoLottery.getParent()).setVisibility(View.VISIBLE);
                        String imageUrl = null;
                        if (contentCmsEntry.getThumbnail_urls() != null && contentCmsEntry.getThumbnail_urls().size() > 0) {
                            imageUrl = contentCmsEntry.getThumbnail_urls().get(0);
                        }
                        ImageManager.getImageLoader().loadImage(btnGoLottery, imageUrl);
                    } else {
                        ((View) btnGoLottery.getParent()).setVisibility(View.GONE);
                    }
                }, throwable -> ((View) btnGoLottery.getParent()).setVisibility(View.GONE));
    }

    @Override
    public void onClick(View v) {
        // On the six listed builds the translucency flag is set to true while the channel popup is
        // open, and popDisMiss sets it back to false.
        if (v == _hsTopcRightBtn) {
            if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUXIAN || AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU || AppBuildManager.getInstance().getBuildApk() == BuildApk.KANGDING
                    || AppBuildManager.getInstance().getBuildApk() == BuildApk.BANNA|| AppBuildManager.getInstance().getBuildApk() == BuildApk.PENGSHAN|| AppBuildManager.getInstance().getBuildApk() == BuildApk.WENSHAN) {
                Util.applyKitKatTranslucency(getActivity(), getActivity().getResources().getColor(R.color.transparent), true);
            }
            channelDataHelepr.showPop(currentFragmentIndex);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints that arrive before onCreate are ignored.
        if (!isCreated)
            return;
        if (!isVisibleToUser) {
            ColumnBasicListManager.getInstance().openVolunes(getActivity());//看不到对应界面需要关闭声音（语音朗读）
        }
    }


    /**
     * Created in onCreate. It is used by the lottery click handler and by the quick-entry content
     * fetch.
     */
    NewsDetailHelper newsDatailHelper;



    @Override
    public void onDestroy() {
        // Releases the network listener and the three stored subscriptions.
        super.onDestroy();
        NetworkChangeManager.getInstance().removeOnNetworkChangeListener(this);
        if (loginOkSubscription != null)
            loginOkSubscription.dispose();
        if (quickEntryDisposable != null)
            quickEntryDisposable.dispose();
        if (countDownTimer != null)
          countDownTimer.dispose();
    }


    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Selecting an emergency broadcast page opens EmergencyActivity and moves the pager to
            // the first non-emergency page, which fires this listener again for that page. For
            // pages [Emergency, News, Video], picking 0 opens the activity and selects 1. If every
            // page is emergency, the pager stays put. currentFragmentIndex is never set to an
            // emergency page.
            if ("yingji_guangbo".equals(pageColumnsList.get(position).getKey())) {
                Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                startActivity(intent);
                int index = -1;
                for (int i = 0; i < pageColumnsList.size(); i++) {
                    if (!"yingji_guangbo".equals(pageColumnsList.get(i).getKey())) {
                        index = i;
                        break;
                    }

                }
                if (index != -1)
                    mViewPager.setCurrentItem(index);
                return;
            }
            currentFragmentIndex = position;
        }
    };

    public int getSelectIndex(){
        return currentFragmentIndex;
    }

    @Override
    public boolean onBackPressed() {
        return BackHandlerHelper.handleBackPress(this);
    }

    @Override
    public void onThemeChanged(LocalThemeConfig config) {
        // A colour of 0 in the config means unset, so the tab text falls back to the resource
        // colours. homePageTopBar must exist by this point.
        homePageTopBar.onThemeChanged(config);
        mTabLayout.setTextColor(config.tabUnselectedColor == 0?
                ContextCompat.getColor(context,R.color.cms_menu_text_normal):config.tabUnselectedColor);
        mTabLayout.setSelectedTextColor(config.tabSelectedColor == 0?
                ContextCompat.getColor(context,R.color.cms_menu_text_selected):config.tabSelectedColor);
        // LITANG reads the global ThemeMgr config rather than the passed one. A top image takes
        // priority over the top colour, and a 0 colour leaves the background unchanged.
        if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LITANG) {
            LocalThemeConfig themconfig = ThemeMgr.getThemeConfig();
            if (themconfig != null) {
                if (!TextUtils.isEmpty(themconfig.topImageUrl)) {
                    ImageManager.getImageLoader().loadImage(litang_head_img, themconfig.topImageUrl);
                } else {
                    if (themconfig.topBgColor != 0) {
                        litang_head_img.setBackgroundColor(themconfig.topBgColor);
                    }
                }

            }
        }else {
            if(config.tabBgColor!=0)
                tabContainer.setBackgroundColor(config.tabBgColor);
        }
    }

    @Override
    public void onChange(int type) {
        // A type of 0 is ignored. Any other type repeats the startup requests, and the new columns
        // arrive through callback.
        if(type != 0){
            new ContentCmsApi(getContext()).getContentsShowMode(null);
            colHelperManager.getAllColumns();
        }
    }
}
