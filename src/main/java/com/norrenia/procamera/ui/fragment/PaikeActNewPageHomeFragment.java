/*
 * Fragment for a camera-activity home page with three parts: a banner carousel, a row or paged
 * grid of activity entry icons, and a two-column grid of content items with pull-to-refresh and
 * load-more. onViewCreated reads the arguments and then runs initView to style the title bar,
 * initAction to subscribe to two RxBus streams, and initData to wire the list, banner and camera
 * button and send the first presenter requests. The results arrive through the contract callbacks
 * getPaikeBanner, getPaikeEntries, getPaikeListData, getPaikeConfig and onError. The shared offset
 * field tells those callbacks whether a list response belongs to a refresh (offset 1) or a
 * load-more (offset above 1), so callers must set offset before they request a page.
 */
package com.norrenia.procamera.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.PermissionsActivity;
import com.norrenia.core.PermissionsChecker;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.CircleImageView;
import com.norrenia.core.widget.IndicatorView;
import com.norrenia.core.widget.banner.BannerDataHelper;
import com.norrenia.core.widget.banner.BannerItem;
import com.norrenia.core.widget.banner.BaseBanner;
import com.norrenia.core.widget.banner.SimpleImageBanner;
import com.norrenia.core.widget.cms.RatioRelativeLayout;
import com.norrenia.procamera.R;
import com.norrenia.procamera.R2;
import com.norrenia.procamera.entity.ActivityModel;
import com.norrenia.procamera.entity.ContentModel;
import com.norrenia.procamera.entity.PaiKeActivityConfig;
import com.norrenia.procamera.entity.PaiKeActivityConfigBean;
import com.norrenia.procamera.entity.PaikeActBannerBean;
import com.norrenia.procamera.entity.PaikeActEntrisBean;
import com.norrenia.procamera.entity.PaikeListDataBean;
import com.norrenia.procamera.ui.activity.PagerActivity;
import com.norrenia.procamera.ui.adapter.CagegoryViewPagerAdapter;
import com.norrenia.procamera.ui.adapter.EntranceAdapter;
import com.norrenia.procamera.ui.adapter.PaikeIndexGridAdapter;
import com.norrenia.procamera.ui.contract.PaikeIndexContract;
import com.norrenia.procamera.ui.contract.PaikedeleteEvent;
import com.norrenia.procamera.ui.presenter.PaikeIndexPresenter;
import com.norrenia.serviceaccounts.ui.fragment.AcvityCameraTabFragment;
import com.ds.http.exception.ApiException;
import com.jakewharton.rxbinding3.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class PaikeActNewPageHomeFragment extends BaseMvpFragment<PaikeIndexPresenter> implements PaikeIndexContract.View {

    @BindView(R2.id.paike_home_list_recycle)
    RecyclerView paike_home_list_recycle;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    /**
     * Created in initData; each list response goes through update(data, append), which appends
     * when offset is above 1 and otherwise replaces the grid.
     */
    private PaikeIndexGridAdapter gridAdapter;
    @BindView(R2.id.paike_home_image_button)
    ImageView paike_home_image_button;
    @BindView(R2.id.paike_home_banner)
    SimpleImageBanner paike_home_banner;
    @BindView(R2.id.paike_home_banner_container)
    RatioRelativeLayout paikeHomeBannerContainer;
    @BindView(R2.id.paike_home_act_ll)
    LinearLayout paike_home_act_ll;
    @BindView(R2.id.paike_home_act_recycle)
    RecyclerView paike_home_act_recycle;
    @BindView(R2.id.paike_dynsic_double_ll)
    LinearLayout paikeDynsicDoubleLl;
    @BindView(R2.id.paike_dynsic_single_ll)
    LinearLayout paikeDynsicSingleLl;
    @BindView(R2.id.paike_dynsic_entrance_vp)
    ViewPager paike_dynsic_entrance_vp;
    @BindView(R2.id.paike_dynsic_entrance_indicator)
    IndicatorView paike_dynsic_entrance_indicator;

    @BindView(R2.id.paike_home_title)
    TextView paike_home_title;
    @BindView(R2.id.paike_home_title_ll)
    RelativeLayout paike_home_title_ll;
    @BindView(R2.id.back_finish)
    ImageView back_finish;
    /**
     * Rebuilt on every setEntrisAdapter call; its click handler reads the clicked entry from this
     * adapter's own data.
     */
    private BaseQuickAdapter<PaikeActEntrisBean.DataBean, BaseViewHolder> actEntrisAdapter;
    /**
     * Sent as the activity_type extra when a grid item is opened; no line of this class changes it
     * from 1.
     */
    private int type = 1;
    /**
     * Only read here, as the activity_theme_id extra; no line of this class assigns it, so it
     * keeps Java's default 0.
     */
    private long actId;
    /**
     * 1-based page number of the content list; 1 marks the refresh state that onComplate,
     * getPaikeListData and onError check.
     */
    private int offset = 1;
    /**
     * Page size sent with every list request.
     */
    private int size = 20;
    /**
     * Passed to the camera screen as its duration argument; this class never changes it from 0.
     */
    private int globalDurationMaxLimit = 0;
    private Disposable updateListSubscription;
    private Disposable deleteEventSubscription;
    private PermissionsChecker mPermissionsChecker;
    private String alertText = "";
    private int mScreenWidth;
    /**
     * These public flags are filled from the arguments in onViewCreated; a titleBg or titleColor
     * of 0 means the layout default is kept.
     */
    public boolean isShowHeader;
    public boolean isStaggered;
    public boolean isShowBack;
    public int titleBg;
    private String title;
    public int titleColor;


    // 横幅列表
    private ArrayList<PaikeActBannerBean.DataBean> paikeActBannerBean = new ArrayList<>();
    /**
     * Maps each banner bean to a BannerItem that carries only its image URL, in list order, so
     * banner positions match indexes in paikeActBannerBean.
     */
    private BannerDataHelper bannerDataHelper = new BannerDataHelper<PaikeActBannerBean.DataBean>() {
        @Override
        public BannerItem changeToBannerItem(PaikeActBannerBean.DataBean dataBean) {
            BannerItem item = new BannerItem();
            item.imgUrl = dataBean.getSlide_picture_url();
            return item;
        }
    };
    private BaseQuickAdapter<ActivityModel, BaseViewHolder> actEntrisAdapter1;


    /**
     * Sets no title or colors, so onViewCreated reads title as null and both colors as 0, and the
     * layout defaults stay.
     */
    public static PaikeActNewPageHomeFragment newInstance(boolean isShowHeader, boolean isStaggered, boolean isShowBack) {

        Bundle args = new Bundle();
        args.putBoolean("isShowHeader", isShowHeader);
        args.putBoolean("isStaggered", isStaggered);
        args.putBoolean("isShowBack", isShowBack);
        PaikeActNewPageHomeFragment fragment = new PaikeActNewPageHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PaikeActNewPageHomeFragment newInstance(boolean isShowHeader, boolean isStaggered, boolean isShowBack, int titleBg, int titleColor) {

        // An empty title counts as no title in initView, because TextUtils.isEmpty returns true
        // for it.
        return newInstance(isShowHeader, isStaggered, isShowBack, "", titleBg, titleColor);
    }

    public static PaikeActNewPageHomeFragment newInstance(boolean isShowHeader, boolean isStaggered, boolean isShowBack,
                                                          String title, int titleBg, int titleColor) {

        Bundle args = new Bundle();
        args.putBoolean("isShowHeader", isShowHeader);
        args.putBoolean("isStaggered", isStaggered);
        args.putBoolean("isShowBack", isShowBack);
        args.putString("title", title);
        args.putInt("titleBg", titleBg);
        args.putInt("titleColor", titleColor);
        PaikeActNewPageHomeFragment fragment = new PaikeActNewPageHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the screen width in pixels; this needs getActivity() to be non-null when
        // onCreate runs.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.paike_act_home_layout;
    }

    @Override
    protected PaikeIndexPresenter getPresenter() {
        return new PaikeIndexPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initView and initData because both depend on these flags;
        // without arguments the flags stay false, 0 and null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isShowHeader = arguments.getBoolean("isShowHeader");
            isStaggered = arguments.getBoolean("isStaggered");
            isShowBack = arguments.getBoolean("isShowBack");
            titleBg = arguments.getInt("titleBg");
            titleColor = arguments.getInt("titleColor");
            title = arguments.getString("title");
        }
        mPermissionsChecker = new PermissionsChecker(getActivity());
        initView();
        initAction();
        initData();
    }


    @Override
    public void initView() {
        super.initView();
        // The list scrolls with its parent rather than on its own; initData sets this again after
        // attaching the adapter.
        paike_home_list_recycle.setNestedScrollingEnabled(false);
        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            paike_home_title.setText(title);
        }
        // Colors are applied only when non-zero, so 0 cannot be used to pick a fully transparent
        // background.
        if (titleBg != 0) {
            paike_home_title_ll.setBackgroundColor(titleBg);
        }
        if (titleColor != 0) {
            paike_home_title.setTextColor(titleColor);
        }
    }

    /**
     * Does the same work as a pull-to-refresh without showing the indicator. offset is reset first
     * so that getPaikeListData treats the reply as page 1 and replaces the grid. The config is not
     * requested again.
     */
    public void updateAutoRefresh() {
        offset = 1;
        getListData(1);
        mPresenter.getPaikeBanner();
        mPresenter.getPaikeEntries();
    }


    public void initData() {
        // The back button is only made visible when isShowBack is set, but its click listener is
        // attached either way.
        if (!isShowHeader) {
            paike_home_title_ll.setVisibility(View.GONE);
        }
        if (isShowBack) {
            back_finish.setVisibility(View.VISIBLE);
        }
        back_finish.setOnClickListener(v -> {
            getActivity().finish();
        });
        // Both modes use two columns; the adapter is also told whether the layout is staggered.
        if (isStaggered) {
            paike_home_list_recycle.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else {
            paike_home_list_recycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }
        gridAdapter = new PaikeIndexGridAdapter(getActivity(), true, isStaggered);
        paike_home_list_recycle.setAdapter(gridAdapter);
        paike_home_list_recycle.setNestedScrollingEnabled(false);
        gridAdapter.setCallBack(new PaikeIndexGridAdapter.OnGridItemClickListener() {
            @Override
            public void onGridItemClick(int position) {

                // The range check drops -1 and positions beyond the current data, for example a
                // click that lands while the list is being replaced.
                if (position != -1 && position < gridAdapter.getData().size()) {
                    ContentModel contentModel = gridAdapter.getData().get(position);
                    if (contentModel == null) {
                        return;
                    }
                    // Items still being transcoded (status 0) or rejected (state 2) show a toast
                    // and do not open.
                    if (contentModel.getStatus() == 0) {
                        Toast.makeText(getActivity(), "视频转码中，请等待", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (contentModel.getState() == 2) {
                        Toast.makeText(getActivity(), "未通过", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The viewer gets the whole current list and the clicked index, so it can page
                    // through all loaded items. The Serializable cast succeeds only if the
                    // adapter's list type implements Serializable.
                    Intent intent = new Intent(getActivity(), PagerActivity.class);
                    intent.putExtra("activity_type", type);
                    intent.putExtra("activity_theme_id", actId);
                    intent.putExtra("activity_theme_name", contentModel.getActivity_name());
                    intent.putExtra("activity_click_posititon", position);
                    intent.putExtra("activity_list", (Serializable) gridAdapter.getData());
                    getActivity().startActivity(intent);
                }
            }
        });

        // offset is still 1 here, so the first response is handled as a refresh.
        getListData(offset);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // offset is reset before the request so that the list callbacks see page 1,
                // replace the data and clear the no-more-data state.
                offset = 1;
                getListData(1);
                mPresenter.getPaikeBanner();
                mPresenter.getPaikeEntries();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Offset is raised before the request is sent. A failed load rolls it back, so
                // the next load-more asks for the same page again.
                offset++;
                getListData(offset);
            }
        });
        // Both the banner's start delay and its scroll period are set to 5, in the banner
        // library's own unit.
        paike_home_banner.setDelay(5);
        paike_home_banner.setPeriod(5);
        paike_home_banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // The position indexes paikeActBannerBean, which holds the same list the banner
                // source was built from in getPaikeBanner.
                DefaultFragmentActivity.start(getActivity(), PaikeActInfoFragment.class.getName(), paikeActBannerBean.get(position).getActivity_id());
            }
        });
        // The config request is made only here; refreshes ask again only for the banner, entries
        // and list.
        mPresenter.getPaikeBanner();
        mPresenter.getPaikeEntries();
        mPresenter.getPaikeconfig();
        RxView.clicks(paike_home_image_button)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit o) throws Exception {
                        // 防止频繁点击，间隔时间为2秒
                        boolean isLogin = AppUserManager.getInstance().checkLogin(getActivity());
                        // Not logged in ends the click here; otherwise the permission check
                        // decides whether to open the camera or ask for permissions first.
                        if (!isLogin) {
                            return;
                        }
                        chekPessmison();
                    }
                });


    }

    private void initAction() {
        updateListSubscription = RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Intent>() {
                    @Override
                    public void accept(Intent intent) {
                        // Every Intent posted on the bus arrives here; only this action triggers a
                        // reload.
                        if (intent.getAction().equals("com.ds.app.util.Rx_PAIKE_UPDATE_MSG")) {
                            // A list update broadcast resets offset and reloads page 1, so the
                            // response replaces the grid contents.
                            offset = 1;
                            getListData(1);
                        }
                    }
                });
        // This subscription is kept so that onDestroy can dispose it.
        deleteEventSubscription = RxBus.getInstance().toObserverable(PaikedeleteEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(
                paikedeleteEven -> {
                    // autoRefresh shows the indicator and fires the refresh listener from
                    // initData, which resets offset and reloads the list, banner and entries.
                    smart_refresh_layout.autoRefresh();
                    Log.e("smart_refresh_layout", "smart_refresh_layout");
                }
        );

    }


    /**
     * Sends page offset1 with sort 1 and the fixed size. The offset field is not changed here, so
     * callers set it first to match the page they ask for.
     */
    public void getListData(int offset1) {
        Map<String, Object> map = new HashMap<>();
        map.put("sort", 1);
        map.put("page", offset1);
        map.put("size", size);
        mPresenter.getPaikeListData(map);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both bus subscriptions are disposed here.
        if (updateListSubscription != null) {
            updateListSubscription.dispose();
        }
        if (deleteEventSubscription != null) {
            deleteEventSubscription.dispose();
        }
    }

    /**
     * Closes whichever indicator is active; offset 1 is treated as a refresh and any higher value
     * as a load-more.
     */
    public void onComplate() {
        if (offset == 1) {
            smart_refresh_layout.finishRefresh();
        } else {
            smart_refresh_layout.finishLoadMore();
        }
    }

    private void chekPessmison() {
        // The checker is created in onViewCreated, so a null checker makes a click do nothing.
        if (mPermissionsChecker != null) {
            if (mPermissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {
                startPermissionsActivity();
            } else {
                // The camera screen is opened with id 0, not in community mode, with
                // globalDurationMaxLimit as its duration.
                Bundle bundle = new Bundle();
                bundle.putLong("id", 0);
                bundle.putBoolean("isCommunity", false);
                bundle.putInt("duration", globalDurationMaxLimit);
                DefaultFragmentActivity.start(getContext(), AcvityCameraTabFragment.class.getName(), bundle);
            }
        }

    }

    private void startPermissionsActivity() {
        if (getActivity() != null) {
            // Request code 2 is passed with the permission list; the host activity starts the
            // permission screen.
            PermissionsActivity.startActivityForResult(getActivity(), 2, PermissionsChecker.PERMISSIONS);
        }
    }

    @Override
    public void getPaikeConfig(PaiKeActivityConfigBean paikeActivityConfigBean) {
        // A null config is ignored and the stored singleton config stays as it was.
        if (paikeActivityConfigBean != null) {
            PaiKeActivityConfig.getInstance().setPaiKeConfig(paikeActivityConfigBean);
        }
    }

    @Override
    public void getPaikeBanner(PaikeActBannerBean paikeActBannerBean) {
        if (paikeActBannerBean != null) {
            // The field is replaced before the checks, so a null data list is stored too; the
            // container is then hidden and no banner source is set.
            this.paikeActBannerBean = paikeActBannerBean.getData();
            if (this.paikeActBannerBean == null || this.paikeActBannerBean.size() <= 0 || paike_home_banner == null) {
                paikeHomeBannerContainer.setVisibility(View.GONE);
                return;
            }
            paikeHomeBannerContainer.setVisibility(View.VISIBLE);
            // With one banner the indicator is hidden; this call never turns it back on.
            if (this.paikeActBannerBean.size() == 1) {
                paike_home_banner.setIndicatorShow(false);
            }
            // The banner source is built from the stored list, keeping the click handler's indexes
            // aligned with the images.
            paike_home_banner.setSource(bannerDataHelper.getBannerItems(this.paikeActBannerBean)).startScroll();
        }
    }

    @Override
    public void getPaikeEntries(PaikeActEntrisBean paikeActEntrisBean) {
        if (paikeActEntrisBean != null) {
            // A null response changes nothing; an empty or missing list hides the whole entry
            // section.
            if (paikeActEntrisBean.getData() == null || paikeActEntrisBean.getData().size() == 0) {
                //没有数据隐藏布局
                paike_home_act_ll.setVisibility(View.GONE);
            } else {
                paike_home_act_ll.setVisibility(View.VISIBLE);
                // More than 7 entries use the paged two-row grid; 1 to 7 entries use the single
                // row.
                if (paikeActEntrisBean.getData().size() > 7) {
                    paikeDynsicDoubleLl.setVisibility(View.VISIBLE);
                    paikeDynsicSingleLl.setVisibility(View.GONE);
                    setPagerEntrisData(paikeActEntrisBean.getData());
                } else {
                    paikeDynsicDoubleLl.setVisibility(View.GONE);
                    paikeDynsicSingleLl.setVisibility(View.VISIBLE);
                    setEntrisAdapter(paikeActEntrisBean.getData());
                }
            }
        }
    }

    @Override
    public void getPaikeListData(PaikeListDataBean paikeListDataBean) {
        // Case trace: data on page 1 closes the refresh and clears no-more-data so load-more works
        // again. Data on a later page closes the load-more. An empty later page, for example page
        // 3 with no items, marks the end of the list. An empty first page just closes the refresh.
        if (paikeListDataBean != null && paikeListDataBean.getData().size() > 0) {
            if (offset == 1) {
                smart_refresh_layout.finishRefresh();
                smart_refresh_layout.resetNoMoreData();
            } else {
                smart_refresh_layout.finishLoadMore();
            }
        } else if (offset > 1) {
            smart_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            smart_refresh_layout.finishRefresh();
        }
        if (paikeListDataBean != null) {
            // The append flag is offset > 1, so page 1 replaces the grid and later pages extend
            // it; an empty later page appends nothing.
            gridAdapter.update(paikeListDataBean.getData(), offset > 1);
        }
    }

    @Override
    public void onError(ApiException e) {
        // isLoading is read before onComplate closes the load-more, since that call may change it.
        // Example: page 3 fails during a load-more, offset drops to 2, and the next load-more asks
        // for page 3 again. Errors while no load-more is running leave offset unchanged.
        boolean loadMoreFailed = offset > 1 && smart_refresh_layout.isLoading();
        onComplate();
        if (loadMoreFailed) {
            offset--;
        }
    }

    public void setPagerEntrisData(List<PaikeActEntrisBean.DataBean> entrisData) {
        if (entrisData == null || entrisData.isEmpty()) {
            return;
        }
        // Callers pass only lists of more than 7 entries, so the 150dp height applies from there;
        // 90dp covers lists of 5 or fewer.
        int itemHeight = entrisData.size() > 5 ? Util.dp2px(getContext(), 150) : Util.dp2px(getContext(), 90);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        paike_dynsic_entrance_vp.setLayoutParams(layoutParams);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Each page holds 10 entries in 5 columns, so two rows; for example, 23 entries give
        // ceil(2.3) = 3 pages.
        int pageCount = (int) Math.ceil(entrisData.size() * 1.0 / 10);
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // Inflated against the pager for its layout params but not attached, because the pager
            // adapter adds each page view itself.
            RecyclerView view = (RecyclerView) layoutInflater.inflate(R.layout.item_double_dynsic_vp, paike_dynsic_entrance_vp, false);
            view.setLayoutParams(layoutParams);
            view.setLayoutManager(new GridLayoutManager(getContext(), 5));
            // Every page adapter gets the full list plus its page index and the page size 10, from
            // which it picks its own slice.
            EntranceAdapter adapter = new EntranceAdapter(getContext(), entrisData, i, 10);
            view.setAdapter(adapter);
            viewList.add(view);
        }
        CagegoryViewPagerAdapter pagerAdapter = new CagegoryViewPagerAdapter(viewList);
        paike_dynsic_entrance_vp.setAdapter(pagerAdapter);
        paike_dynsic_entrance_indicator.setIndicatorCount(paike_dynsic_entrance_vp.getAdapter().getCount());
        paike_dynsic_entrance_indicator.setCurrentIndicator(paike_dynsic_entrance_vp.getCurrentItem());
        // A new listener is added on each call and keeps the indicator dot in step with the
        // visible page.
        paike_dynsic_entrance_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                paike_dynsic_entrance_indicator.setCurrentIndicator(position);
            }
        });
        // The outer container is the pager height plus 32dp when there are several pages and the
        // indicator shows, and plus 10dp otherwise; 8 entries make one page, so the total is 150dp
        // + 10dp.
        if (paike_dynsic_entrance_vp.getAdapter().getCount() > 1) {
            paike_dynsic_entrance_indicator.setVisibility(View.VISIBLE);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight + Util.dp2px(getContext(), 32));
        } else {
            paike_dynsic_entrance_indicator.setVisibility(View.GONE);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight + Util.dp2px(getContext(), 10));
        }
        paikeDynsicDoubleLl.setLayoutParams(layoutParams);
    }

    public void setEntrisAdapter(List<PaikeActEntrisBean.DataBean> data) {
        // The single row always has a fixed height of 90dp.
        int itemHeight = Util.dp2px(getContext(), 90);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        paikeDynsicSingleLl.setLayoutParams(layoutParams);
        // More than 5 entries scroll sideways; 5 or fewer share a grid whose span equals the
        // count, so they fill the width evenly.
        if (data.size() > 5) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            paike_home_act_recycle.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), data.size());
            paike_home_act_recycle.setLayoutManager(manager);
        }

        actEntrisAdapter = new BaseQuickAdapter<PaikeActEntrisBean.DataBean, BaseViewHolder>(R.layout.entris_act_item_layout, data) {
            @Override
            protected void convert(BaseViewHolder helper, PaikeActEntrisBean.DataBean item) {
                if (data.size() > 5) {
                    // Each item is 2/11 of the screen width minus 20dp, so about five and a half
                    // items show and the cut-off one hints at scrolling. Example: 1080px wide at
                    // density 3 gives (1080 - 60) * 2 / 11 = 185px.
                    helper.itemView.setLayoutParams(new ViewGroup.LayoutParams((Util.getScreenWidth(getContext()) - Util.dp2px(getContext(), 20)) * 2 / 11,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                CircleImageView iv = helper.getView(R.id.entris_act_item_icon);
                Util.LoadThumebImage(iv, item.getEntry_picture_url(), null);
                helper.setText(R.id.entris_act_item_name, item.getActivity_name());
            }
        };
        paike_home_act_recycle.setAdapter(actEntrisAdapter);
        actEntrisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the activity info screen with the clicked entry's activity id, read from
                // the adapter's current data.
                DefaultFragmentActivity.start(getActivity(), PaikeActInfoFragment.class.getName(), actEntrisAdapter.getData().get(position).getActivity_id());
            }
        });
    }
}
