/*
 * Shows one activity's detail page: poster, state badge, intro with a rule link, totals,
 * participant avatars, a top-three header and a three-column grid of the rest of the videos, with
 * pull-to-refresh and paged load-more. onViewCreated reads the activity id, then initData binds
 * every listener and sends the first requests through the presenter. Results come back through the
 * contract view callbacks. The fields offset and columnType are shared: the request code writes
 * them, and the list callback reads offset to decide whether to replace or append. totalList holds
 * every loaded item, while mList (the grid's data) holds all but the first three, so grid position
 * p maps to totalList index p + 3. Two RxBus subscriptions trigger reloads and are disposed in
 * onDestroyView.
 */
package com.norrenia.procamera.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.PermissionsActivity;
import com.norrenia.core.PermissionsChecker;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.FlowLayout;
import com.norrenia.procamera.R;
import com.norrenia.procamera.R2;
import com.norrenia.procamera.entity.ActivityInfoEntry;
import com.norrenia.procamera.entity.ContentModel;
import com.norrenia.procamera.entity.PaikeActInfoBean;
import com.norrenia.procamera.entity.PaikeListDataBean;
import com.norrenia.procamera.ui.activity.PagerActivity;
import com.norrenia.procamera.ui.contract.PaikeActivityInfoContract;
import com.norrenia.procamera.ui.contract.PaikedeleteEvent;
import com.norrenia.procamera.ui.presenter.PaikeActivityInfoPresenter;
import com.norrenia.serviceaccounts.ui.fragment.AcvityCameraTabFragment;
import com.ds.http.exception.ApiException;
import com.ds.http.utils.NetUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class PaikeActInfoFragment extends BaseMvpFragment<PaikeActivityInfoPresenter> implements PaikeActivityInfoContract.View {

    @BindView(R2.id.paike_info_back)
    ImageView paikeInfoBack;
    @BindView(R2.id.paike_info_image_button)
    ImageView paikeInfoImageButton;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.paike_info_recycler)
    RecyclerView paikeInfoRecycler;
    @BindView(R2.id.paike_info_empty_ll)
    LinearLayout paikeInfoEmptyLl;
    @BindView(R2.id.paike_info_empty_img)
    ImageView paikeInfoEmptyImg;
    @BindView(R2.id.paike_info_total_video)
    TextView paikeInfoTotalVideo;
    @BindView(R2.id.paike_info_total_play)
    TextView paikeInfoTotalPlay;
    @BindView(R2.id.paike_info_browse)
    TextView paikeInfoBrowse;

    @BindView(R2.id.paike_info_title_img)
    ImageView paikeInfoTitleImg;
    @BindView(R2.id.paike_info_state)
    ImageView paikeInfoState;
    @BindView(R2.id.paike_info_intro)
    TextView paikeInfoIntro;
    @BindView(R2.id.paike_info_zuixin_img)
    ImageView paikeInfoZuixinImg;
    @BindView(R2.id.paike_info_zuixin_txt)
    TextView paikeInfoZuixinTxt;
    @BindView(R2.id.paike_info_zuixin_ll)
    LinearLayout paikeInfoZuixinLl;
    @BindView(R2.id.paike_info_paiming_img)
    ImageView paikeInfoPaimingImg;
    @BindView(R2.id.paike_info_paiming_txt)
    TextView paikeInfoPaimingTxt;
    @BindView(R2.id.paike_info_paiming_ll)
    LinearLayout paikeInfoPaimingLl;
    @BindView(R2.id.paike_info_check_more)
    TextView paikeInfoCheckMore;
    @BindView(R2.id.paike_info_canyu)
    TextView paikeInfoCanyu;
    @BindView(R2.id.paike_info_flow)
    FlowLayout paikeInfoFlow;

    @BindView(R2.id.paike_ranking_ll1)
    LinearLayout paikeRankingLl1;
    @BindView(R2.id.paike_info_rl1)
    RelativeLayout paikeInfoRl1;
    @BindView(R2.id.paike_tank_img1)
    ImageView paikeTankImg1;
    @BindView(R2.id.paike_info_bg_img1)
    ImageView paikeInfoBgImg1;
    @BindView(R2.id.paike_info_text1)
    TextView paikeInfoText1;
    @BindView(R2.id.paike_info_play1)
    TextView paikeInfoPlay1;
    @BindView(R2.id.paike_info_zan1)
    TextView paikeInfoZan1;
    @BindView(R2.id.paike_tank_flag1)
    ImageView paikeTankFlag1;
    @BindView(R2.id.paike_ranking_ll2)
    LinearLayout paikeRankingLl2;
    @BindView(R2.id.paike_info_rl2)
    RelativeLayout paikeInfoRl2;
    @BindView(R2.id.paike_tank_img2)
    ImageView paikeTankImg2;
    @BindView(R2.id.paike_info_bg_img2)
    ImageView paikeInfoBgImg2;
    @BindView(R2.id.paike_info_text2)
    TextView paikeInfoText2;
    @BindView(R2.id.paike_info_play2)
    TextView paikeInfoPlay2;
    @BindView(R2.id.paike_info_zan2)
    TextView paikeInfoZan2;
    @BindView(R2.id.paike_tank_flag2)
    ImageView paikeTankFlag2;
    @BindView(R2.id.paike_info_rl3)
    RelativeLayout paikeInfoRl3;
    @BindView(R2.id.paike_tank_img3)
    ImageView paikeTankImg3;
    @BindView(R2.id.paike_info_bg_img3)
    ImageView paikeInfoBgImg3;
    @BindView(R2.id.paike_info_text3)
    TextView paikeInfoText3;
    @BindView(R2.id.paike_info_play3)
    TextView paikeInfoPlay3;
    @BindView(R2.id.paike_info_zan3)
    TextView paikeInfoZan3;
    @BindView(R2.id.paike_tank_flag3)
    ImageView paikeTankFlag3;

    /**
     * Grid adapter backed by mList; created in initData, so the callbacks that notify it must not
     * run before the view is set up.
     */
    private BaseQuickAdapter<ContentModel, BaseViewHolder> actListAdapter;

    /**
     * Page size sent as "size" with every list request.
     */
    private int size = 20;
    /**
     * One-based page number, sent as "page". Page 1 means replace the lists and load-more means
     * append, so each path that starts a fresh load resets it to 1 first.
     */
    private int offset = 1;
    /**
     * Value sent as "sort": 1 when the newest tab is selected (the default) and 0 when the ranking
     * tab is selected.
     */
    private long columnType = 1;

    /**
     * Items shown in the grid, which are the loaded items after the first three.
     */
    private ArrayList<ContentModel> mList = new ArrayList<>();
    /**
     * Every loaded item in server order, including the three shown in the ranking header; handed
     * whole to the player screen together with a click index into it.
     */
    private ArrayList<ContentModel> totalList = new ArrayList<>();

    private long actiyId;

    private Disposable updateListSubscription;

    private Disposable deleteSubscription;

    private int type;

    /**
     * Upload duration limit taken from the activity info and passed to the camera screen; stays 0
     * until that info arrives.
     */
    private int durationMaxLimit = 0;
    /**
     * Ordering type taken from the activity info and forwarded to the full ranking screen; stays 1
     * until the info arrives.
     */
    private int rank_type = 1; //排行榜排序类型
    /**
     * Created in onViewCreated; while it is null, chekPessmison does nothing.
     */
    private PermissionsChecker mPermissionsChecker;

    /**
     * Stores the activity id under the same key that onViewCreated reads back.
     */
    public static PaikeActInfoFragment newInstance(long id) {
        PaikeActInfoFragment fragmentFragment = new PaikeActInfoFragment();
        Bundle args = new Bundle();
        args.putLong("com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_PRRAM", id);
        fragmentFragment.setArguments(args);
        return fragmentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_paike_act_info;
    }

    @Override
    protected PaikeActivityInfoPresenter getPresenter() {
        return new PaikeActivityInfoPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.applyKitKatTranslucency(getActivity(), getResources().getColor(R.color.transparent));
    }

    /**
     * The arguments are read before initData because initData sends requests using actiyId.
     * Without arguments, the id stays 0.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            actiyId = bundle.getLong("com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_PRRAM");
        }
        mPermissionsChecker = new PermissionsChecker(getActivity());
        initData();
        initAction();
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Wires the back button, the two sort tabs, the grid, the refresh layout, the three ranking
     * cells and the upload button, then starts the first list and info requests.
     */
    public void initData() {
        paikeInfoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The newest tab highlights itself, hides the three rank badges, and reloads page 1 with
        // sort 1 so the result replaces both lists.
        paikeInfoZuixinLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paikeInfoZuixinTxt.setTextColor(getResources().getColor(R.color.white));
                paikeInfoZuixinImg.setVisibility(View.VISIBLE);
                paikeInfoPaimingTxt.setTextColor(getResources().getColor(R.color.white_40));
                paikeInfoPaimingImg.setVisibility(View.GONE);
                paikeTankImg1.setVisibility(View.GONE);
                paikeTankImg2.setVisibility(View.GONE);
                paikeTankImg3.setVisibility(View.GONE);
                offset = 1;
                columnType = 1;
                getData(offset, columnType);
            }
        });

        // The ranking tab mirrors the newest tab: it shows the rank badges and reloads page 1 with
        // sort 0.
        paikeInfoPaimingLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paikeInfoZuixinTxt.setTextColor(getResources().getColor(R.color.white_40));
                paikeInfoZuixinImg.setVisibility(View.GONE);
                paikeInfoPaimingTxt.setTextColor(getResources().getColor(R.color.white));
                paikeInfoPaimingImg.setVisibility(View.VISIBLE);
                paikeTankImg1.setVisibility(View.VISIBLE);
                paikeTankImg2.setVisibility(View.VISIBLE);
                paikeTankImg3.setVisibility(View.VISIBLE);
                offset = 1;
                columnType = 0;
                getData(offset, columnType);
            }
        });

        paikeInfoRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        actListAdapter = new BaseQuickAdapter<ContentModel, BaseViewHolder>(R.layout.paike_info_item_layout, mList) {
            @Override
            protected void convert(BaseViewHolder holder, ContentModel data) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each cell fills its grid column
                // and sizes its height to content.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                Util.LoadImageErrorUrl((ImageView) holder.getView(R.id.paike_info_item_bg), data.getCover_url(), null, R.drawable.glide_default_image, false);
                holder.setText(R.id.paike_info_item_text, data.getTitle());
                holder.setText(R.id.paike_info_item_paly, "" + StringUtil.getNum10KString(data.getView_count()));
                holder.setText(R.id.paike_info_item_zan, StringUtil.getNum10KString(data.getLike_count()) + "赞");
                ImageView tankImg = holder.getView(R.id.paike_info_item_flag);
                // The flag is hidden when there is no icon URL, so a recycled holder does not keep
                // the previous item's icon.
                if (!TextUtils.isEmpty(data.getFlag_icon_url())) {
                    tankImg.setVisibility(View.VISIBLE);
                    Glide.with(PaikeActInfoFragment.this.getContext()).load(data.getFlag_icon_url()).into(tankImg);
                } else {
                    tankImg.setVisibility(View.GONE);
                }
            }
        };
        paikeInfoRecycler.setAdapter(actListAdapter);
        paikeInfoRecycler.setNestedScrollingEnabled(false);
        getData(offset, columnType);
        getActivtiyInfo();

        // Pull-to-refresh goes back to page 1 and also re-fetches the activity header, unlike the
        // tab switches, which reload only the list.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                offset = 1;
                getData(offset, columnType);
                getActivtiyInfo();
            }
        });

        // Offset is advanced before the request. If the request fails, onError steps it back so
        // the same page is asked for again.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                offset++;
                getData(offset, columnType);
            }
        });


        actListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // -1 is RecyclerView.NO_POSITION, which is reported for a holder no longer bound
                // to an item.
                if (position == -1) {
                    return;
                }
                // the first three items are shown in the ranking header, not in the grid
                position = position + 3;
                if (position >= totalList.size()) {
                    return;
                }
                ContentModel model = totalList.get(position);
                // Status 0 blocks playback with a toast saying the video is still transcoding.
                if (model.getStatus() == 0) {
                    Toast.makeText(getActivity(), "视频转码中，请等待", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (model.getState() == 2) { //审核未通过
                    Toast.makeText(getActivity(), "未通过", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (model == null) {
                    return;
                }

                // The player gets the whole loaded list plus the shifted index. For example, grid
                // cell 4 opens totalList index 7.
                Intent intent = new Intent(getActivity(), PagerActivity.class);
                intent.putExtra("activity_type", type);
                intent.putExtra("activity_theme_id", actiyId);
                intent.putExtra("activity_theme_name", model.getActivity_name());
                intent.putExtra("activity_click_posititon", position);
                intent.putExtra("activity_list", totalList);
                getActivity().startActivity(intent);
            }
        });

        // Opens the full ranking screen for this activity, passing the ordering type read from the
        // activity info.
        paikeInfoCheckMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DefaultFragmentActivity.class);
                intent.putExtra("com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_PRRAM", actiyId);
                intent.putExtra("RANK_TYPE", rank_type);
                DefaultFragmentActivity.start(getActivity(), PaikeRankingFragment.class.getName(), intent);
            }
        });

        // The three ranking cells open totalList indexes 0, 1 and 2. Each cell first checks that
        // the list has at least that many items, then applies the same transcoding and review
        // checks as the grid.
        paikeInfoRl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (totalList.size() < 1) {
                    return;
                }
                ContentModel model = totalList.get(0);
                if (model.getStatus() == 0) {
                    Toast.makeText(getActivity(), "视频转码中，请等待", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (model.getState() == 2) { //审核未通过
                    Toast.makeText(getActivity(), "未通过", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (model == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), PagerActivity.class);
                intent.putExtra("activity_type", type);
                intent.putExtra("activity_theme_id", actiyId);
                intent.putExtra("activity_theme_name", model.getActivity_name());
                intent.putExtra("activity_click_posititon", 0);
                intent.putExtra("activity_list", totalList);
                getActivity().startActivity(intent);

            }
        });

        paikeInfoRl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (totalList.size() < 2) {
                    return;
                }
                ContentModel model = totalList.get(1);
                if (model.getStatus() == 0) {
                    Toast.makeText(getActivity(), "视频转码中，请等待", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (model.getState() == 2) { //审核未通过
                    Toast.makeText(getActivity(), "未通过", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (model == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), PagerActivity.class);
                intent.putExtra("activity_type", type);
                intent.putExtra("activity_theme_id", actiyId);
                intent.putExtra("activity_theme_name", model.getActivity_name());
                intent.putExtra("activity_click_posititon", 1);
                intent.putExtra("activity_list", totalList);
                getActivity().startActivity(intent);

            }
        });

        paikeInfoRl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (totalList.size() < 3) {
                    return;
                }
                ContentModel model = totalList.get(2);
                if (model.getStatus() == 0) {
                    Toast.makeText(getActivity(), "视频转码中，请等待", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (model.getState() == 2) { //审核未通过
                    Toast.makeText(getActivity(), "未通过", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (model == null) {
                    return;
                }

                Intent intent = new Intent(getActivity(), PagerActivity.class);
                intent.putExtra("activity_type", type);
                intent.putExtra("activity_theme_id", actiyId);
                intent.putExtra("activity_theme_name", model.getActivity_name());
                intent.putExtra("activity_click_posititon", 2);
                intent.putExtra("activity_list", totalList);
                getActivity().startActivity(intent);
            }
        });

        // throttleFirst drops further taps for 2 seconds after one is handled, so a double tap
        // opens the camera screen only once. A user who is not logged in stops at the login check.
        RxView.clicks(paikeInfoImageButton).throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (!AppUserManager.getInstance().checkLogin(getActivity())) {
                            return;
                        }

                        chekPessmison();
                    }
                });
    }

    /**
     * Listens on the app-wide RxBus for events that need this page reloaded; both subscriptions
     * are delivered on the main thread because their handlers touch views.
     */
    private void initAction() {
        updateListSubscription = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) {
                // An update broadcast reloads page 1 with the current sort but leaves the activity
                // header as it is.
                if (intent.getAction().equals("com.ds.app.util.Rx_PAIKE_UPDATE_MSG")) {
                    offset = 1;
                    getData(1, columnType);
                }
            }
        });

        // A delete event runs a full refresh through the refresh listener.
        deleteSubscription = RxBus.getInstance().toObserverable(PaikedeleteEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(paikedeleteEvent -> {
                    smartRefreshLayout.autoRefresh();
                    Log.e("smart_refresh_layout", "smart_refresh_layout");
                });
    }

    /**
     * Sends two presenter requests: the activity details and the statistics. A "user-count" of 3
     * matches the three avatars that getActivtiyStaticInfo shows.
     */
    private void getActivtiyInfo() {
        mPresenter.getActivityInfo(actiyId);
        Map<String, Object> map = new HashMap<>();
        map.put("user-count", 3);
        mPresenter.getActivtiyStaticInfo(actiyId, map);
    }

    /**
     * Builds the query from the arguments. For example, a load-more to page 2 on the newest tab
     * sends sort=1, page=2, size=20.
     */
    private void getData(int offset, long columnType) {
        Map<String, Object> map = new HashMap<>();
        map.put("sort", columnType);
        map.put("page", offset);
        map.put("size", size);
        // Only a first-page load checks connectivity. When offline, it shows the no-network empty
        // view instead of sending a request. Load-more pages are requested without the check.
        if (offset == 1) {
            boolean isConnect = NetUtils.isNetworkConnected();
            if (isConnect) {
                mPresenter.getActivtiyPaikeListData(actiyId, map);
            } else {
                setEmptyView(true,1);
            }
        } else {
            mPresenter.getActivtiyPaikeListData(actiyId, map);
        }
    }

    /**
     * Missing permissions send the user to the permission screen with request code 2. Otherwise
     * the camera tab opens with this activity's id, isCommunity false and the duration limit from
     * the activity info.
     */
    private void chekPessmison() {
        if (mPermissionsChecker != null) {
            if (mPermissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {
                // 缺少权限时, 跳转到权限页面
                startPermissionsActivity();
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("id", actiyId);
                bundle.putBoolean("isCommunity", false);
                bundle.putInt("duration", durationMaxLimit);
                DefaultFragmentActivity.start(getContext(), AcvityCameraTabFragment.class.getName(), bundle);
            }
        }
    }

    private void startPermissionsActivity() {
        if (getActivity() != null) {
            PermissionsActivity.startActivityForResult(getActivity(), 2, PermissionsChecker.PERMISSIONS);
        }
    }

    /**
     * Both bus subscriptions are made in onViewCreated, so both are disposed with the view.
     */
    @Override
    public void onDestroyView() {
        if (updateListSubscription != null) {
            updateListSubscription.dispose();
        }
        if (deleteSubscription != null) {
            deleteSubscription.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Applies the activity details: it keeps the ranking type and duration limit, sets the upload
     * button and state badge, and rebuilds the intro text.
     */
    @Override
    public void getActivityInfo(final ActivityInfoEntry activityInfoEntry) {
        if (activityInfoEntry != null) {
            rank_type = activityInfoEntry.getUser_rank_order_type();
            durationMaxLimit = activityInfoEntry.getVideo_upload_duration();
            // Uploading is hidden when the state is 0 or 2 or when the activity disables user
            // uploads; any other state shows the button.
            if (activityInfoEntry.getState() == 0 || activityInfoEntry.getState() == 2 || activityInfoEntry.isDisable_user_upload()) {
                paikeInfoImageButton.setVisibility(View.GONE);
            } else {
                paikeInfoImageButton.setVisibility(View.VISIBLE);
            }
            Util.LoadThumebImage(paikeInfoTitleImg, activityInfoEntry.getPoster_url(), null);
            // State 1 and state 2 each get their own badge; every other value gets the not-started
            // badge.
            if (activityInfoEntry.getState() == 1) {
                paikeInfoState.setImageResource(R.mipmap.paike_info_acting);
            } else if (activityInfoEntry.getState() == 2) {
                paikeInfoState.setImageResource(R.mipmap.paike_info_actend);
            } else {
                paikeInfoState.setImageResource(R.mipmap.paike_info_no_start);
            }

            // The leading spaces separate the link from the intro text. The whole span is
            // clickable and opens the rule page with the rule text, drawn white without an
            // underline.
            SpannableString ss = new SpannableString("   查看规则");
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", activityInfoEntry.getRule());
                    DefaultFragmentActivity.start(getContext(), PaikeRuleFragment.class.getName(), bundle);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setText resets the view before append, so repeated info callbacks (for example on
            // each refresh) rebuild the text instead of stacking rule links.
            if (TextUtils.isEmpty(activityInfoEntry.getIntro())) {
                paikeInfoIntro.setText("");
            } else {
                paikeInfoIntro.setText(activityInfoEntry.getIntro());
            }
            paikeInfoIntro.append(ss);
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            paikeInfoIntro.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void getActivtiyStaticInfo(PaikeActInfoBean bean) {
        if (bean != null) {
            List<String> urls = new ArrayList<>();
            // Caps the avatars at three. For example, 5 users give 3 URLs and 2 users give 2.
            for (int i = 0; i < (bean.getUsers().size() > 3 ? 3 : bean.getUsers().size()); i++) {
                urls.add(bean.getUsers().get(i).getAvatar_url());
            }
            paikeInfoFlow.setUrls(urls);

            paikeInfoTotalVideo.setText("视频:" + StringUtil.getNum10KString(bean.getContent_count()));
            paikeInfoBrowse.setText("点赞:" + StringUtil.getNum10KString(bean.getLike_count()));
            paikeInfoTotalPlay.setText("播放:" + StringUtil.getNum10KString(bean.getPlay_count()));
            paikeInfoCanyu.setText(StringUtil.getNum10KString(bean.getParticipant_count()) + "人参与");
        }
    }

    @Override
    public void getActivtiyPaikeListData(PaikeListDataBean bean) {
        if (bean != null && bean.getData() != null) {
            ArrayList<ContentModel> data = (ArrayList<ContentModel>) bean.getData();
            if (null != data && data.size() > 0) {
                // Any non-empty page hides the empty view and brings the list and ranking header
                // back.
                setEmptyView(false, 2);
                //上拉加载时候不清空之前数据
                if (offset == 1) {
                    // totalList copies the full page before data is trimmed. Removing from data
                    // afterwards does not change totalList, because addAll copied the element
                    // references into it.
                    totalList.clear();
                    totalList.addAll(data);
                    // Runs before the split so the header visibility sees the full page count.
                    setFirstThreeVisi(data);
                    ArrayList<ContentModel> firstList = new ArrayList<>();
                    // More than three items splits the page: with 20 items, 3 go to the header and
                    // 17 to the grid. With 3 or fewer, all of them go to the header and the grid
                    // is emptied.
                    if (data.size() > 3) {
                        for (int i = 0; i < 3; i++) {
                            firstList.add(data.get(i));
                        }
                        for (int i = 0; i < 3; i++) {
                            data.remove(0);
                        }
                    } else {
                        firstList.addAll(data);
                        data.clear();
                    }
                    setFirstThreeItemData(firstList);

                    mList.clear();
                    mList.addAll(data);
                    actListAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishRefresh();
                    //重置加载更多
                    smartRefreshLayout.resetNoMoreData();
                } else {
                    // Later pages only append, so totalList and mList keep the three-item offset
                    // between them.
                    totalList.addAll(data);
                    mList.addAll(data);
                    actListAdapter.notifyDataSetChanged();
                    smartRefreshLayout.finishLoadMore();
                }
            } else {
                // An empty later page ends paging. An empty first page clears both lists and shows
                // the no-data empty view.
                if (offset > 1) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    setFirstThreeVisi(data);
                    smartRefreshLayout.finishRefresh();
                    mList.clear();
                    totalList.clear();
                    actListAdapter.notifyDataSetChanged();
                    setEmptyView(true,2);
                }
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        onComplate();
        if (offset > 1) {
            offset--;
        }
    }

    /**
     * Switches between the content and the empty placeholder. Showing the placeholder also hides
     * the ranking header. errorType 1 selects the no-network image, and any other value selects
     * the no-data image.
     */
    public void setEmptyView(boolean showEmpty,int errorType) {
        if (!showEmpty) {
            paikeInfoRecycler.setVisibility(View.VISIBLE);
            paikeRankingLl1.setVisibility(View.VISIBLE);
            paikeInfoEmptyLl.setVisibility(View.GONE);
        } else {
            paikeInfoRecycler.setVisibility(View.GONE);
            paikeRankingLl1.setVisibility(View.GONE);
            paikeInfoEmptyLl.setVisibility(View.VISIBLE);
            if(errorType == 1){//没网的时候
                paikeInfoEmptyImg.setImageResource(R.mipmap.paike_no_net);
            }else {
                paikeInfoEmptyImg.setImageResource(R.mipmap.paike_no_data);
            }

        }
    }

    /**
     * Chooses which spinner to stop from the current page: page 1 finishes the refresh, and any
     * later page finishes load-more.
     */
    public void onComplate() {
        if (offset == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Sizes the ranking header to the page. INVISIBLE keeps the space of the cells that have no
     * item, while an empty or null page removes the header with GONE.
     */
    public void setFirstThreeVisi(ArrayList<ContentModel> mDatas) {
        if (mDatas != null && !mDatas.isEmpty()) {
            if (mDatas.size() == 1) {
                paikeRankingLl1.setVisibility(View.VISIBLE);
                paikeRankingLl2.setVisibility(View.INVISIBLE);
            } else if (mDatas.size() == 2) {
                paikeRankingLl1.setVisibility(View.VISIBLE);
                paikeRankingLl2.setVisibility(View.VISIBLE);
                paikeInfoRl3.setVisibility(View.INVISIBLE);
            } else {
                paikeRankingLl1.setVisibility(View.VISIBLE);
                paikeRankingLl2.setVisibility(View.VISIBLE);
                paikeInfoRl3.setVisibility(View.VISIBLE);
            }
        } else {
            paikeRankingLl1.setVisibility(View.GONE);
        }
    }

    /**
     * Fills up to three ranking cells from the list, by index 0, 1 and 2. The check on getActivity
     * is needed because Glide.with(getContext()) requires an attached fragment.
     */
    public void setFirstThreeItemData(ArrayList<ContentModel> mDatas) {
        if (getActivity() == null) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            if (i == 0) {
                Util.LoadImageErrorUrl(paikeInfoBgImg1, mDatas.get(i).getCover_url(), null, R.drawable.glide_default_image, false);
                paikeInfoText1.setText(mDatas.get(i).getTitle() + "");
                paikeInfoPlay1.setText("" + StringUtil.getNum10KString(mDatas.get(i).getView_count()));
                paikeInfoZan1.setText(StringUtil.getNum10KString(mDatas.get(i).getLike_count()) + "赞");

                if (!TextUtils.isEmpty(mDatas.get(i).getFlag_icon_url())) {
                    paikeTankFlag1.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(mDatas.get(i).getFlag_icon_url()).into(paikeTankFlag1);
                } else {
                    paikeTankFlag1.setVisibility(View.GONE);
                }

            } else if (i == 1) {
                Util.LoadImageErrorUrl(paikeInfoBgImg2, mDatas.get(i).getCover_url(), null, R.drawable.glide_default_image, false);
                paikeInfoText2.setText(mDatas.get(i).getTitle() + "");
                paikeInfoPlay2.setText("" + StringUtil.getNum10KString(mDatas.get(i).getView_count()));
                paikeInfoZan2.setText(StringUtil.getNum10KString(mDatas.get(i).getLike_count()) + "赞");
                if (!TextUtils.isEmpty(mDatas.get(i).getFlag_icon_url())) {
                    paikeTankFlag2.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(mDatas.get(i).getFlag_icon_url()).into(paikeTankFlag2);
                } else {
                    paikeTankFlag2.setVisibility(View.GONE);
                }
            } else if (i == 2) {
                Util.LoadImageErrorUrl(paikeInfoBgImg3, mDatas.get(i).getCover_url(), null, R.drawable.glide_default_image, false);
                paikeInfoText3.setText(mDatas.get(i).getTitle() + "");
                paikeInfoPlay3.setText("" + StringUtil.getNum10KString(mDatas.get(i).getView_count()));
                paikeInfoZan3.setText(StringUtil.getNum10KString(mDatas.get(i).getLike_count()) + "赞");
                if (!TextUtils.isEmpty(mDatas.get(i).getFlag_icon_url())) {
                    paikeTankFlag3.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(mDatas.get(i).getFlag_icon_url()).into(paikeTankFlag3);
                } else {
                    paikeTankFlag3.setVisibility(View.GONE);
                }
            }
        }
    }

}
