/*
 * Shows the Tibetan home page as a tabbed pager of column fragments built from the CMS column
 * list, with a header carrying a coin counter, search, language switch, a channel-edit button and
 * a floating lottery entry. onViewCreated sets the context, wires the views and the channel helper
 * in initView, then iniData checks edit permission and requests every column. The request callback
 * stores the columns in ColumnBasicListManager and calls initAction, which builds one ScrollItem,
 * tab title and child fragment per shown column and installs a new adapter. currentFragmentIndex
 * is shared: the pager listener and the channel helper write it, and refresh, visibility and the
 * channel popup read it. A login event on RxBus reruns the permission check until onDestroy
 * disposes the subscription.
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
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norrenia.cms.R;
import com.norrenia.cms.business.column.ColumnFragmentManager;
import com.norrenia.cms.business.lottery.AppUserLotteryManager;
import com.norrenia.cms.business.postword.UserEditWordPermissionHelper;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.fragment.host.HostListFragment;
import com.norrenia.cms.ui.fragment.parent_column.NewsCultureFragment;
import com.norrenia.cms.ui.fragment.recommend.HeadLineFragment;
import com.norrenia.cms.ui.fragment.recommend.HeadLinePtrFragment;
import com.norrenia.cms.ui.fragment.shows.ColumnPlayFragment;
import com.norrenia.cms.ui.fragment.vod.VodGridFragment;
import com.norrenia.core.base.adapter.MyFragmentPagerAdapter;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.cms.ColumnHelperManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.common_components.theme.LocalThemeConfig;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.LanguageUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.DragChildMoveView;
import com.norrenia.core.widget.procamera.PagerSlidingTabStrip;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ScrollItem;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.norrenia.modulehub.ModuleContext;
import com.ds.channellib.helper.ChannelDataHelepr;
import com.ds.fragmentbackhandler.BackHandlerHelper;
import com.ds.fragmentbackhandler.FragmentBackHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the channel-edit button and as a back handler, so a back press
 * also switches the language.
 */
public class TibetanImportNewsFragment extends HeadLineFragment implements View.OnClickListener, FragmentBackHandler {
    private static final String PARENT_COLUMN = "parent_column";
    private static final int ITEM_MIN_SPACE_DP = 12;
    private static final int BAR_TEXT_SIZE_SP = 16;

    private View rootView;
    private ViewPager mViewPager;
    private MyFragmentPagerAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until the first non-empty initAction builds it, and is cleared and refilled on
     * each later rebuild.
     */
    private ArrayList<ScrollItem> itemList = null;
    /**
     * Holds the last channel list that was shown; initAction compares new lists against it to skip
     * rebuilds, and clearing it forces a rebuild.
     */
    private List<ColumnCmsEntry> cmsColumnsList = new ArrayList<>();

    private ColumnHelperManager colHelperManager;

    private int item_width;
    private PagerSlidingTabStrip mTabLayout = null;
    private ImageView _hsTopcRightBtn;
    private View tabContainer;
    private Activity act;
    /**
     * Index of the selected tab, kept across rebuilds so initAction can restore the same page.
     */
    private int currentFragmentIndex = 0;
    private Context context;
    private ChannelDataHelepr<ColumnCmsEntry> channelDataHelepr;
    private boolean isChangeChannel = false;

    private ImageView home_fragment_iv_logo;
    private LinearLayout zy_jifen_ll;
    private TextView title_jifen;
    private LinearLayout zy_top_search_ll;
    private LinearLayout qiehuan_img;

    private ImageView btnGoLottery;

    private Disposable loginOkSubscription;
    private UserEditWordPermissionHelper editWordPermissionHelper;

    private ImageView zy_head_img;

    /**
     * Takes no arguments; everything is loaded later from the column request.
     */
    public static TibetanImportNewsFragment newInstance() {
        return new TibetanImportNewsFragment();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets setUserVisibleHint ignore hints that arrive before the fragment is created.
        isCreated=true;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the coin text on every resume, so returning from another screen shows a current
        // value.
        ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).setMainTabCoinsText(title_jifen);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,   ViewGroup container, Bundle savedInstanceState) {
        // The layout depends on the build flavour, and the header image is taken from whichever
        // layout was inflated.
        if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LITANG){
            rootView = inflater.inflate(R.layout.frag_litang_tibetan_mulity_column_layout, container, false);
        }else if(AppBuildManager.getInstance().getBuildApk() == BuildApk.KANGDING){
            rootView = inflater.inflate(R.layout.frag_kangding_tibetan_mulity_column_layout, container, false);
        }
        zy_head_img = rootView.findViewById(R.id.zy_head_img);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view,   Bundle savedInstanceState) {
        // These must be set before initView, which reads both context and act, and initView must
        // run before iniData because it creates colHelperManager.
        act = getActivity();
        context = getContext();
        editWordPermissionHelper = new UserEditWordPermissionHelper(getContext());
        initView();
        iniData();
        initRegister();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The adapter is null until the first initAction, and the current index is passed on so
        // only the visible child learns the new state.
        if (adapter != null && adapter.getCount() > 0) {
            Fragment fragment = adapter.getItem(currentFragmentIndex);
            fragment.setUserVisibleHint(!hidden);
        }
    }

    private void initView(){
        tabContainer = findViewById(R.id.head_main);
        mTabLayout = findViewById(R.id.fragment_home_tab_layout);
        home_fragment_iv_logo = findViewById(R.id.home_fragment_iv_logo);
        zy_jifen_ll = findViewById(R.id.zy_jifen_ll);
        title_jifen = findViewById(R.id.title_jifen);
        zy_top_search_ll = findViewById(R.id.zy_top_search_ll);
        qiehuan_img = findViewById(R.id.qiehuan_img);
        // Elevation and translationZ exist only from API 21, so the tab strip is flattened only
        // there.
        if (Build.VERSION.SDK_INT >= 21) {
            mTabLayout.setElevation(0);
            mTabLayout.setTranslationZ(0);
        }
        if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN){
            mTabLayout.setTextStyle(Typeface.NORMAL);
        }else {
            mTabLayout.setTextStyle(Typeface.BOLD);
        }
        btnGoLottery = findViewById(R.id.drag_lottery);
        rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        colHelperManager = new ColumnHelperManager(getContext());
        colHelperManager.setCallback(callback);
        // Example: 32dp plus twice the 12dp minimum space gives a 56dp item width, set only while
        // item_width is below 32dp.
        int base_item_width = Util.dp2px(context, 32);
        if (item_width < base_item_width) {
            int min_item_width = Util.dp2px(context, ITEM_MIN_SPACE_DP);
            item_width = base_item_width + min_item_width * 2;
        }
        mViewPager = findViewById(R.id.pager);
        _hsTopcRightBtn = findViewById(R.id.hs_right_btn);
        _hsTopcRightBtn.setOnClickListener(this);
        // The entry is read from the tag that setLotteryViewVisible stores, so a click does
        // nothing until a lottery entry has loaded.
        btnGoLottery.setOnClickListener(view -> {
            ContentCmsEntry entry = (ContentCmsEntry) view.getTag(view.getId());
            if(entry != null){
                entry.setModeType(7);
                // Mode type 7 is set, and the share URL is built by appending the entry id to the
                // configured share URL prefix.
                entry.setUrl(AppApiManager.getInstance().getContentShareUrl() + entry.getId());
                newsDatailHelper.goDetail(entry);
            }
        });
        ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).setMainTabCoinsText(title_jifen);
        zy_jifen_ll.setOnClickListener(view -> {
            // Only a logged-in user is sent to the points screen; checkLogin decides what happens
            // for everyone else.
            boolean isLogin = RouteCenter.loginRouter().checkLogin(context);
            if(isLogin){
                ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).goIntegralActivity(context);
            }
        });
        zy_top_search_ll.setOnClickListener(view -> {
            RouteCenter.searchRouter().goSearchActivity(context);
        });
        // Posts the same intent and language switch as onBackPressed, then finishes the activity.
        qiehuan_img.setOnClickListener(view -> {
            RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.ACTION_TIBETANCOLUMN_CHECK"));
            LanguageUtil.switchLanguage(getActivity(), "zh_CN");
            getActivity().finish();
        });
        channelDataHelepr = new ChannelDataHelepr<>(getActivity(), new ChannelDataHelepr.ChannelDataRefreshListenter() {
            @Override
            public void updateData(int currentPage) {
                // Reruns initAction with the last code; because cmsColumnsList is not cleared,
                // nothing is rebuilt unless the shown channels changed.
                isChangeChannel = true;
                currentFragmentIndex = currentPage;
                initAction(nowCode);
            }

            @Override
            public void onChannelSeleted(boolean viewPageHomeChange, int currentPage) {
                isChangeChannel = true;
                currentFragmentIndex = currentPage;
                if (viewPageHomeChange) {
                    // Clearing the saved list makes the checkListIsSame test fail, so initAction
                    // always rebuilds the pager.
                    if (cmsColumnsList != null) cmsColumnsList.clear();
                    initAction(nowCode);
                } else {
                    // Clamps an index past the end, for example page 5 with 4 tabs falls back to
                    // page 0.
                    int tempPage = currentPage >= itemList.size() ? 0 : currentPage;
                    mViewPager.setCurrentItem(tempPage, true);
                }
            }

            @Override
            public void popDisMiss() {

            }
        }, _hsTopcRightBtn);
    }

    /**
     * The lottery image's parent must be a DragChildMoveView, because it is cast without a check.
     * Setting a click listener here replaces the one from initView, so clicks then go through
     * NavigationManager instead of the detail helper.
     */
    public void setFloatViewVisible(boolean can_drag, boolean isVisible, ContentCmsEntry data){
        ImageView uiFloatView = findViewById(R.id.drag_lottery);
        if (uiFloatView == null) {
            return;
        }
        DragChildMoveView dragChildMoveView = (DragChildMoveView) uiFloatView.getParent();

        dragChildMoveView.setChildCouldDragAble(can_drag);
        dragChildMoveView.setAlignBorder(false);

        if (isVisible && data != null) {
            uiFloatView.setVisibility(View.VISIBLE);
            uiFloatView.setOnClickListener(v -> {
                Context context = v.getContext();
                NavigationManager.navigation(context, data);
            });
            Log.e("setFloatViewVisible: ", String.valueOf(data.getThumb()));
            ImageManager.getImageLoader().loadImage(uiFloatView, data.getThumb(), true);
        } else {
            uiFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes only the visible child and returns quietly for an empty list, an out-of-range
     * index or a null entry. Only five child types are refreshed, and any other type is left
     * alone.
     */
    @Override
    public void updateAutoRefresh() {
        super.updateAutoRefresh();
        if (fragments == null) return;
        int size = fragments.size();
        if (size == 0) return;
        if (currentFragmentIndex >= size) return;
        if (currentFragmentIndex < 0) return;
        Fragment fragment = fragments.get(currentFragmentIndex);
        if (fragment == null) return;
        if (fragment instanceof HeadLinePtrFragment) {
            HeadLinePtrFragment headLineFragment = (HeadLinePtrFragment) fragment;
            headLineFragment.onRefrshPullDownData();
        }else if (fragment instanceof VodGridFragment) {
            VodGridFragment headLineFragment = (VodGridFragment) fragment;
            headLineFragment.onRefrshPullDownData();
        }else if (fragment instanceof ColumnPlayFragment) {
            ColumnPlayFragment headLineFragment = (ColumnPlayFragment) fragment;
            headLineFragment.onRefrshPullDownData();
        }else if (fragment instanceof NewsCultureFragment) {
            NewsCultureFragment headLineFragment = (NewsCultureFragment) fragment;
            headLineFragment.onRefrshPullDownData();
        } else if (fragment instanceof HostListFragment) {
            HostListFragment headLineFragment = (HostListFragment) fragment;
            headLineFragment.onRefrshPullDownData();
        }

    }

    /**
     * Looks up views in rootView, so it works only after onCreateView; the unchecked cast fails at
     * the assignment if the view has another type.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findViewById(int id) {
        return (T) rootView.findViewById(id);
    }
    public void initRegister(){
        // Events are delivered on the main thread, and only the login action string starts a new
        // permission check.
        loginOkSubscription = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(  Intent intent) {
                if(intent.getAction().equals("com.ds.app.util.IntentConstants_LOGIN_OK_ACTION")){
                    checkWriteDoc();
                }
            }
        });
    }

    /**
     * Keeps the permission flag and the allowed column ids in the ColumnBasicListManager
     * singleton, which other screens can read.
     */
    public void checkWriteDoc(){
        if(editWordPermissionHelper == null){
            return;
        }
        editWordPermissionHelper.isEditWordPermission(new UserEditWordPermissionHelper.EditWordCallback() {
            @Override
            public void hasPermission(boolean isPermission, List<Long> columnIds) {
                ColumnBasicListManager.getInstance().setShowEditWordBtn(isPermission);
                ColumnBasicListManager.getInstance().setEditWordColumnIdList(columnIds);
            }
        });
    }
    private DataRequest.DataCallback<ArrayList<ColumnCmsEntry>> callback = new DataRequest.DataCallback<ArrayList<ColumnCmsEntry>>() {

        @Override
        public void onSuccess(  boolean cache,   ArrayList<ColumnCmsEntry> data) {
            // The list is saved to the shared manager even when the fragment is detached or its
            // activity is finishing; only the pager build is skipped then.
            if (data != null) {
                ColumnBasicListManager.getInstance().set_columnList(data);
                if (getContext() == null || getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                // The home page always starts from this fixed column code.
                initAction("zypd");
            }
        }

        @Override
        public void onFail(  ApiException e) {
            // A failed request is only printed, so the pager keeps whatever it showed before.
            e.printStackTrace();
        }
    };

    private void iniData() {
        checkWriteDoc();
        colHelperManager.getAllColumns();
    }

    /**
     * Last code passed to initAction, reused when the channel helper asks for a rebuild.
     */
    private String nowCode;


    /**
     * Looks up the columns for the code and lets the channel helper choose which ones to show. It
     * returns early when that list equals the last one, and otherwise rebuilds the tab items,
     * fragments and adapter.
     */
    public void initAction(String code) {
        this.nowCode = code;
        List<ColumnCmsEntry> cmsColumnsListTemp = ColumnBasicListManager.getInstance().findColumnListByCodes(code);
        // With no columns the pager gets a new, empty adapter and the saved list is cleared, so a
        // later non-empty result always rebuilds.
        if (cmsColumnsListTemp == null || cmsColumnsListTemp.isEmpty()) {
            fragments.clear();
            adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
            mViewPager.setAdapter(adapter);
            cmsColumnsList.clear();
            return;
        }
        List<ColumnCmsEntry> cmsColumnsList = channelDataHelepr.getShowChannels(cmsColumnsListTemp);
        if (CommonExtensionMethods.checkListIsSame(this.cmsColumnsList, cmsColumnsList)) {
            return;
        }
        this.cmsColumnsList = cmsColumnsList;
        if (itemList == null) {
            itemList = new ArrayList<>();
        } else {
            itemList.clear();
        }

        for (int i = 0; i < cmsColumnsList.size(); i++) {
            ColumnCmsEntry columnCmsEntry = cmsColumnsList.get(i);
            if (columnCmsEntry.getDisplay_place() == null || columnCmsEntry.getDisplay_place().equals("place_default")) {//过滤掉主页不显示的栏目
                // The index passed is the column's place in cmsColumnsList, not in itemList, so it
                // can differ from the tab position once columns are skipped or return null.
                ScrollItem scrollItem = ColumnFragmentManager.getInstance().getScrollItemByCategory(columnCmsEntry, i, true);
                if (scrollItem != null){
                    itemList.add(scrollItem);
                }
            } else if (TextUtils.equals("lottery", columnCmsEntry.getKey())) {
                setLotteryViewVisible(columnCmsEntry);
                AppUserLotteryManager.getInstance().setLotteryColumnId(columnCmsEntry.getId());
            }
        }
        fragments.clear();
        List<String> titleList = new ArrayList<>();
        // Titles and fragments are filled in the same order, so tab i shows the title of fragment
        // i.
        for (int i = 0; i < itemList.size(); i++) {
            ScrollItem item = itemList.get(i);
            titleList.add(item.getItemTitle());
            fragments.add(item.getFragment());
        }
        // A new adapter is created on every rebuild rather than the old one being updated.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        adapter.setTabTitle(titleList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        mTabLayout.setViewPager(mViewPager);
        // Restores the saved index, which the channel helper may have just set.
        mViewPager.setCurrentItem(currentFragmentIndex);
    }

    private void setLotteryViewVisible(ColumnCmsEntry columnCmsEntry) {
        // Fetches the lottery content on an IO thread and updates the views on the main thread.
        // The result is stored as a tag for the click handler, and a null result or an error hides
        // the button's parent container. The first thumbnail is used, and an empty or missing list
        // gives a null URL.
        Observable.just(columnCmsEntry)
                .observeOn(Schedulers.io())
                .flatMap((Function<ColumnCmsEntry, ObservableSource<ContentCmsEntry>>) columnCmsEntry1 -> AppUserLotteryManager.getInstance().getLotteryContentInfo(columnCmsEntry1.getId()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentCmsEntry -> {
                    btnGoLottery.setTag(btnGoLottery.getId(), contentCmsEntry);
                    if (contentCmsEntry != null) {
                        ((View) btnGoLottery.getParent()).setVisibility(View.VISIBLE);
                        String url = contentCmsEntry.getThumbnail_urls() == null || contentCmsEntry.getThumbnail_urls().size() <= 0 ? null : contentCmsEntry.getThumbnail_urls().get(0);
                        ImageManager.getImageLoader().loadImage(btnGoLottery, url);
                    } else {
                        ((View) btnGoLottery.getParent()).setVisibility(View.GONE);
                    }
                }, throwable -> ((View) btnGoLottery.getParent()).setVisibility(View.GONE));

    }

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Keeps the shared index in step with swipes and tab taps.
            currentFragmentIndex = position;
        }
    };

    @Override
    public void onClick(View v) {
        if (v == _hsTopcRightBtn) {
            // The popup opens with the currently selected tab.
            channelDataHelepr.showPop(currentFragmentIndex);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isCreated){
            return;
        }
        if (!isVisibleToUser){
            // Calls openVolunes on the shared manager each time the fragment stops being visible.
            ColumnBasicListManager.getInstance().openVolunes(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops login events from reaching checkWriteDoc after the fragment is destroyed.
        if (loginOkSubscription != null) {
            loginOkSubscription.dispose();
        }
    }

    public int getSelectIndex() {
        return currentFragmentIndex;
    }

    @Override
    public boolean onBackPressed() {
        // Posts the column-check intent and switches to zh_CN before BackHandlerHelper decides
        // whether a child consumes the back press; its result is returned.
        RxBus.getInstance().post(new Intent("com.norrenia.lscms.app.util.ACTION_TIBETANCOLUMN_CHECK"));
        LanguageUtil.switchLanguage(getActivity(), "zh_CN");
        return BackHandlerHelper.handleBackPress(this);
    }

    @Override
    public void onThemeChanged(LocalThemeConfig theme) {
        // A colour of 0 in the theme means unset, so the colour resources are used instead.
        mTabLayout.setTextColor(theme.tabUnselectedColor == 0 ? ContextCompat.getColor(context, R.color.cms_menu_text_normal) : theme.tabUnselectedColor);
        mTabLayout.setSelectedTextColor(theme.tabSelectedColor == 0 ? ContextCompat.getColor(context, R.color.cms_menu_text_selected) : theme.tabSelectedColor);
        if (theme != null) {
            // A header image URL takes priority over the background colour, and the colour is used
            // only when it is non-zero.
            if (!TextUtils.isEmpty(theme.topImageUrl)) {
                ImageManager.getImageLoader().loadImage(zy_head_img, theme.topImageUrl);
            } else if (theme.topBgColor != 0) {
                zy_head_img.setBackgroundColor(theme.topBgColor);
            }
        }
        String icoUrl = theme.topIconUrl;
        if (!TextUtils.isEmpty(icoUrl)) {
            if (getContext() != null && home_fragment_iv_logo != null) {
                home_fragment_iv_logo.setVisibility(View.VISIBLE);
                // The image is requested at the logo view's current width and height.
                ImageManager.getImageLoader().loadImage(home_fragment_iv_logo, icoUrl, new ImageOptions.Builder().setSize(new Size(home_fragment_iv_logo.getWidth(), home_fragment_iv_logo.getHeight())).build());
            }
        }
    }
}
