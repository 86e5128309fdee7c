/*
 * Shows a paged two-column grid of paike entries for one activity, whose id arrives in the
 * fragment arguments, and offers an upload button. onViewCreated reads the id and subscribes to
 * RxBus events. initData then sets up the grid and asks the presenter for the activity info and
 * page 1 of the list. The presenter answers through getActivityInfo, getActivtiyPaikeListData and
 * onError. The field offset is shared by the refresh, load-more and bus handlers and by those
 * callbacks, which read it to decide whether a response replaces or extends the grid and which
 * refresh-layout animation to finish.
 */
package com.norrenia.procamera.ui.fragment;

import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norrenia.core.PermissionsActivity;
import com.norrenia.core.PermissionsChecker;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.adapter.BaseRecyclerViewDataAdapter;
import com.norrenia.core.base.adapter.BaseRecyclerViewHolder;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.StringUtil;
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
import com.jakewharton.rxbinding3.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PaikeColumnInfoListFragment extends BaseMvpFragment<PaikeActivityInfoPresenter>
        implements PaikeActivityInfoContract.View {

    @BindView(R2.id.paike_column_info_title_ll)
    LinearLayout paike_column_info_title_ll;
    @BindView(R2.id.paike_column_info_list_recycle)
    RecyclerView paike_column_info_list_recycle;
    @BindView(R2.id.paike_info_empty_ll)
    LinearLayout paike_info_empty_ll;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R2.id.paike_column_info_image_button)
    ImageView paike_column_info_image_button;
    private ActivityGridAdapter gridAdapter;
    /**
     * Activity id taken from the arguments; it stays 0 when no arguments were given, and every
     * request is sent with it.
     */
    private long actiyId;
    private String activity_name;
    /**
     * Page number of the latest list request, counted from 1. It is reset to 1 by refresh and bus
     * updates, raised by load-more, and lowered again by onError.
     */
    private int offset = 1;
    /**
     * Passed unchanged to the pager as activity_type.
     */
    private int type;
    /**
     * Sent as the sort parameter of every list request; it is 1 throughout this class.
     */
    private long columnType = 1;
    /**
     * Upload duration limit copied from the activity info and handed to the camera screen; it is 0
     * until that info arrives.
     */
    private int globalDurationMaxLimit = 0;
    private Disposable updateListSubscription;
    private Disposable deleteEventSubscription;
    private PermissionsChecker mPermissionsChecker;
    private int mScreenWidth;


    /**
     * The id is stored under activityId, the same key onViewCreated reads back.
     */
    public static PaikeColumnInfoListFragment newInstance(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("activityId", id);
        PaikeColumnInfoListFragment pagerFragment = new PaikeColumnInfoListFragment();
        pagerFragment.setArguments(bundle);
        return pagerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getActivity() is dereferenced directly, so this needs the fragment to be attached when
        // onCreate runs.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenWidth = displayMetrics.widthPixels;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paike_column_info_list;
    }

    @Override
    protected PaikeActivityInfoPresenter getPresenter() {
        return new PaikeActivityInfoPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here, after the view exists, and before initData sends the first
        // requests that use actiyId.
        Bundle arg = getArguments();
        if (arg != null) {
            actiyId = arg.getLong("activityId");
        }
        mPermissionsChecker = new PermissionsChecker(getActivity());

        initAction();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();

    }

    public void initData() {
        // With two columns, list position i sits in row i / 2; for example, item 5 is in row 2,
        // right column.
        paike_column_info_list_recycle.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        gridAdapter = new ActivityGridAdapter(getActivity(), true);
        paike_column_info_list_recycle.setAdapter(gridAdapter);
        // Nested scrolling is turned off, so the grid does not pass scroll deltas on to a
        // nested-scrolling parent.
        paike_column_info_list_recycle.setNestedScrollingEnabled(false);

        gridAdapter.setCallBack(new OnGridItemClickListener() {
            @Override
            public void onGridItemClick(int index) {
                // index is the adapter position stored in the tile's tag at bind time. These
                // guards drop positions that no longer fall inside the current list, for example
                // after a refresh has shortened it.
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                if (index >= gridAdapter.getData().size()) {
                    return;
                }
                ContentModel contentModel = gridAdapter.getData().get(index);
                if (contentModel == null) {
                    return;
                }
                // Entries in state 2 only show a short toast and do not open the pager.
                if (contentModel.getState() == 2) {
                    Toast.makeText(getActivity(), "未通过", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), PagerActivity.class);
                intent.putExtra("activity_type", type);
                intent.putExtra("activity_theme_id", actiyId);
                intent.putExtra("activity_theme_name", contentModel.getActivity_name());
                intent.putExtra("activity_click_posititon", index);
                // The whole loaded list is sent along with the tapped index, so the pager can
                // start on that entry. The cast throws if the adapter's list is not Serializable.
                intent.putExtra("activity_list", (Serializable) gridAdapter.getData());
                getActivity().startActivity(intent);
            }
        });
        // Activity info and page 1 are requested one after the other without waiting. The button
        // and the grid are then updated by separate callbacks, in whatever order the responses
        // come.
        getActivtiyInfo();
        getData(offset, columnType);

        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, which makes the response replace the grid
                // instead of extending it.
                offset = 1;
                getData(offset, columnType);
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; a failed request rolls it back, so the
                // next load-more asks for the same page again.
                offset++;
                getData(offset, columnType);

            }
        });
        // throttleFirst keeps only the first tap in each two-second window, so rapid repeat taps
        // lead to a single permission check.
        RxView.clicks(paike_column_info_image_button)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Nothing further happens while checkLogin returns false.
                    if (!AppUserManager.getInstance().checkLogin(getActivity())) {
                        return;
                    }
                    chekPessmison();

                });


    }

    private void getActivtiyInfo() {
        mPresenter.getActivityInfo(actiyId);
    }

    private void getData(int page, long columnType) {
        // Builds the query for one page: sort from columnType, the page counted from 1, and a
        // fixed size of 20 rows.
        Map<String, Object> map = new HashMap<>();
        map.put("sort", columnType);
        map.put("page", page);
        map.put("size", 20);
        mPresenter.getActivtiyPaikeListData(actiyId, map);
    }

    /**
     * Finishes whichever animation the current request started: refresh for page 1, load-more for
     * later pages. It has to run before offset is changed, because it decides by offset.
     */
    public void onComplate() {
        if (offset == 1) {
            smart_refresh_layout.finishRefresh();
        } else {
            smart_refresh_layout.finishLoadMore();
        }
    }

    private void chekPessmison() {
        // The camera screen opens only when none of PermissionsChecker.PERMISSIONS is missing.
        // Otherwise the permission screen is shown, and nothing happens while the checker is null.
        if (mPermissionsChecker != null) {
            // 缺少权限时, 进入权限配置页面
            if (mPermissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {
                startPermissionsActivity();
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("id", actiyId);
                // activity_name and globalDurationMaxLimit are filled by getActivityInfo; before
                // that response arrives they are null and 0.
                bundle.putString("activity_name", activity_name);
                bundle.putBoolean("isCommunity", false);
                bundle.putInt("duration", globalDurationMaxLimit);
                DefaultFragmentActivity.start(getContext(), AcvityCameraTabFragment.class.getName(), bundle);
            }
        }

    }


    /**
     * 启动应用的设置
     */
    private void startPermissionsActivity() {
        if (getActivity() != null) {
            // Request code 2 tags this permission request in the result returned to the host
            // activity.
            PermissionsActivity.startActivityForResult(getActivity(), 2, PermissionsChecker.PERMISSIONS);
        }
    }

    private void initAction() {
        // Every Intent posted on RxBus reaches this handler, but only the paike-update action
        // triggers a reload.
        updateListSubscription = RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        intent -> {

                            if (intent.getAction().equals("com.ds.app.util.Rx_PAIKE_UPDATE_MSG")) {
                                // Resets offset and reloads page 1, so the response replaces the
                                // grid contents.
                                offset = 1;
                                getData(1, columnType);
                            }

                        }
                );
        // This subscription is kept so that onDestroy can dispose it.
        deleteEventSubscription = RxBus.getInstance().toObserverable(PaikedeleteEvent.class).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                paikedeleteEvent -> {
                    // autoRefresh plays the refresh animation and fires the refresh listener set
                    // in initData, which reloads page 1.
                    smart_refresh_layout.autoRefresh();
                    Log.e("smart_refresh_layout", "smart_refresh_layout");


                }
        );


    }

    @Override
    public void getActivityInfo(ActivityInfoEntry activityInfoEntry) {
        // A null entry leaves the button, the name and the duration limit unchanged.
        if (activityInfoEntry != null) {
            activity_name = activityInfoEntry.getName();
            globalDurationMaxLimit = activityInfoEntry.getVideo_upload_duration();
            // State 0 or 2, or disabled user uploads, hides the upload button; any other case
            // shows it.
            if (activityInfoEntry.getState() == 0
                    || activityInfoEntry.getState() == 2
                    || activityInfoEntry.isDisable_user_upload()) {
                paike_column_info_image_button.setVisibility(View.GONE);
            } else {
                paike_column_info_image_button.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void getActivtiyStaticInfo(PaikeActInfoBean paikeActInfoBean) {

    }

    @Override
    public void getActivtiyPaikeListData(PaikeListDataBean paikeListDataBean) {
        // A response with rows shows the grid. For page 1, the no-more-data flag is also cleared,
        // so load-more works again after an earlier end of list.
        if (paikeListDataBean != null && paikeListDataBean.getData().size() > 0) {
            paike_column_info_list_recycle.setVisibility(View.VISIBLE);
            paike_info_empty_ll.setVisibility(View.GONE);
            if (offset == 1) {
                smart_refresh_layout.finishRefresh();
                smart_refresh_layout.resetNoMoreData();
            } else {
                smart_refresh_layout.finishLoadMore();
            }
        } else {
            // No rows, or no response: past page 1 this marks the end of the list and closes
            // load-more with no more data; on page 1 the empty view takes the grid's place.
            if (offset > 1) {
                smart_refresh_layout.finishLoadMoreWithNoMoreData();
            } else {
                smart_refresh_layout.finishRefresh();
                paike_info_empty_ll.setVisibility(View.VISIBLE);
                paike_column_info_list_recycle.setVisibility(View.GONE);
            }

        }
        // Later pages are appended and page 1 replaces the list. For example, at offset 3 the 20
        // rows of page 3 go after the 40 already shown.
        gridAdapter.update(paikeListDataBean != null ? paikeListDataBean.getData() : null, offset > 1);

    }

    @Override
    public void onError(ApiException ex) {
        // onComplate reads offset before it is lowered, so a failed later page finishes the
        // load-more animation and not the refresh one.
        onComplate();
        if (offset > 1) {
            offset--;
        }


    }

    /**
     * Grid adapter over ContentModel rows. It keeps its rows in the inherited list field and
     * reports taps through callBack with the tapped adapter position.
     */
    class ActivityGridAdapter extends BaseRecyclerViewDataAdapter<ContentModel> {

        public static final String TAG = "ActivityGridAdapter";

        private Context context;
        private OnGridItemClickListener callBack;
        /**
         * When true, a row whose activity name is set is titled #name#title.
         */
        private boolean isShowActivityName;
        private boolean isInit = false;

        public ActivityGridAdapter(Context context, boolean isShowActivityName) {
            this.context = context;
            this.isShowActivityName = isShowActivityName;
        }

        public ActivityGridAdapter(Context context) {
            this(context, false);
        }

        /**
         * Returns null, not an empty list, when there are no rows. Null rows are skipped, so the
         * result can be shorter than the list.
         */
        public ArrayList<Long> getids() {
            ArrayList<Long> ids = null;
            if (list != null && !list.isEmpty()) {
                ids = new ArrayList<>();
                for (ContentModel model : list) {
                    if (model == null) {
                        continue;
                    }
                    ids.add(model.getId());
                }
            }
            return ids;
        }

        public boolean isInit() {
            return isInit;
        }

        public OnGridItemClickListener getCallBack() {
            return callBack;
        }

        public void setCallBack(OnGridItemClickListener callBack) {
            this.callBack = callBack;
        }

        @Override
        public void update(List<ContentModel> data, boolean isLoadMore) {
            if (data != null) {
                if (!isLoadMore) {
                    list = data;
                    notifyDataSetChanged();
                } else {
                    if (list == null) {
                        list = data;
                        notifyDataSetChanged();
                    } else {
                        // Appended rows begin at the old size; with 20 items and a new page of 20,
                        // positions 20 to 39 are notified as inserted.
                        int position = list.size();
                        list.addAll(data);
                        notifyItemRangeInserted(position, data.size());

                    }
                }
            } else if (!isLoadMore) {
                list = data;
                notifyDataSetChanged();
            }

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating without a parent means the item root's layout_ attributes from the XML are
            // not applied.
            View rootView = LayoutInflater.from(context).inflate(R.layout.adapter_item_paike_layout, null);
            return new BaseRecyclerViewHolder(rootView, i);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
            if (baseRecyclerViewHolder == null) {
                return;
            }
            View gridContainer = baseRecyclerViewHolder.getView(R.id.grid_container_layout);
            View topLayout = baseRecyclerViewHolder.getView(R.id.top_rank_layout);
            ImageView imageView = (ImageView) baseRecyclerViewHolder.getView(R.id.shop_image_view);
            ImageView rankImg = (ImageView) baseRecyclerViewHolder.getView(R.id.item_grid_rank);
            TextView activityNameTxt = (TextView) baseRecyclerViewHolder.getView(R.id.item_grid_describt);
            TextView praiseTxt = (TextView) baseRecyclerViewHolder.getView(R.id.item_grid_count);
            TextView rankTxt = (TextView) baseRecyclerViewHolder.getView(R.id.item_grid_rank_number);
            TextView textPlayNumber = (TextView) baseRecyclerViewHolder.getView(R.id.text_play_number);
            ImageView paike_info_item_flag = (ImageView) baseRecyclerViewHolder.getView(R.id.paike_info_item_flag);
            // The same adapter position is stored as the tile's tag below, for the click handler.
            int position = baseRecyclerViewHolder.getAdapterPosition();
            ContentModel contentModel = list.get(position);
            if (contentModel == null) {
                return;
            }
            // The prefix is skipped when the name is empty or is the literal text null. For
            // example, name Spring and title Run give #Spring#Run.
            if (isShowActivityName && !TextUtils.isEmpty(contentModel.getActivity_name()) && !"null".equals(contentModel.getActivity_name()))
                activityNameTxt.setText("#" + contentModel.getActivity_name() + "#" + contentModel.getTitle());
            else
                activityNameTxt.setText(contentModel.getTitle());

            textPlayNumber.setText("" + StringUtil.getNum10KString(contentModel.getView_count()));
            praiseTxt.setText("" + StringUtil.getNum10KString(contentModel.getLike_count()) + "赞");
            // Rank badge and top layout are hidden on every bind, so a reused holder does not show
            // them.
            rankImg.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            com.norrenia.core.utils.Util.LoadThumebImage(imageView, contentModel.getCover_url(), null);
            // Status other than 1 shows the local uploading flag. Status 1 loads the remote flag
            // icon when one is set, or else hides the flag. Each branch sets visibility, so a
            // recycled holder keeps no stale flag.
            if (contentModel.getStatus() != 1) {
                paike_info_item_flag.setImageResource(R.mipmap.paike_uploading);
                paike_info_item_flag.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(contentModel.getFlag_icon_url())) {
                Glide.with(getContext()).load(contentModel.getFlag_icon_url()).into(paike_info_item_flag);
                paike_info_item_flag.setVisibility(View.VISIBLE);
            } else {
                paike_info_item_flag.setVisibility(View.GONE);
            }


            // The tag records the position at bind time; the click reads it back and passes it to
            // callBack, which range-checks it.
            gridContainer.setTag(position);
            gridContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    if (callBack != null)
                        callBack.onGridItemClick(index);
                }
            });


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both bus subscriptions are disposed, so their handlers stop touching this fragment's
        // views once it is destroyed.
        if (updateListSubscription != null) {
            updateListSubscription.dispose();
        }
        if (deleteEventSubscription != null) {
            deleteEventSubscription.dispose();
        }

    }

    /**
     * Receives the adapter position of the tapped tile.
     */
    public interface OnGridItemClickListener {
        void onGridItemClick(int position);
    }
}
