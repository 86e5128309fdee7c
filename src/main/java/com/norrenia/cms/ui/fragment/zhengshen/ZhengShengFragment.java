/*
 * Shows a refreshable page of column entries, each built from one child of a parent column picked
 * by the "id" argument. iniData runs on an io thread: it walks the parent's child columns, fetches
 * the content of each one's "list" sub-column synchronously, and fills it in with component data.
 * It collects the other sub-columns for a grid. The finished beans are collected into one list and
 * swapped into mShuji on the main thread, which the outer adapter shares. Each row then hosts a
 * nested content RecyclerView, a GridView of sub-columns and buttons that open a web page, a
 * recommend list or a headline list; content clicks go through gotoAct and goDetail.
 */
package com.norrenia.cms.ui.fragment.zhengshen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.entity.ZhengShengBean;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.repo.CmsComponentsRepo;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.cms.ui.fragment.recommend.HeadLineFragment;
import com.norrenia.cms.ui.fragment.recommend.RecommendFragment;
import com.norrenia.core.base.activity.DzTopBarActivity;
import com.norrenia.core.base.fragment.BaseAndroidWebFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.cms.ColumnHelperManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.utils.Util;
import com.norrenia.core.utils.UtilHelp;
import com.norrenia.core.utils.cms.IGetPriseManager;
import com.norrenia.core.widget.DefaultItemAnimator;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ComponentsPostData;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.PraistmpType;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads its arguments in onViewCreated, not onCreate, so any field filled from them is only valid
 * after the view exists.
 */
public class ZhengShengFragment extends Fragment {

    private static final String TAG = "ZhengShengFragment";

    private View mView;

    private ImageView img_zhengsheng_top;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private TextView nodataTv;
    private long id_2;
    /**
     * Bundle.getLong returns 0 for a missing key, so slideId and dynaicId read as 0 when no
     * arguments were set or the key was never written.
     */
    private long slideId;
    /**
     * Stays 0 when the fragment was built with the four-argument newInstance, which never writes
     * "dynaicId".
     */
    private long dynaicId;
    private String type;
    private BaseQuickAdapter<ZhengShengBean, BaseViewHolder> adapter;
    /**
     * The same list object is handed to the outer adapter, so iniData must change its contents in
     * place rather than assign a new list, or the adapter would keep showing the old data.
     */
    private List<ZhengShengBean> mShuji = new ArrayList<>();
    private ColumnHelperManager colHelperManager;
    /**
     * Created in onViewCreated from the fragment context; the network fetch in iniData goes
     * through mContentCmsApi instead, which is created lazily from the activity.
     */
    private ContentCmsApi _contentCmsApi;
    private ContentCmsApi mContentCmsApi;
    /**
     * Width of the default display in pixels, filled once in onCreate.
     */
    private int mScreenWidth;

    private String headerUrl;
    /**
     * Writes every argument key except "dynaicId", so that value reads back as 0.
     */
    public static ZhengShengFragment newInstance(long id, String type, long slideId, String headUrl) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("type", type);
        bundle.putLong("slideId", slideId);
        bundle.putString("headerurl", headUrl);
        ZhengShengFragment fragment = new ZhengShengFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Same as the four-argument factory plus "dynaicId"; the keys match the ones onViewCreated
     * reads back.
     */
    public static ZhengShengFragment newInstance(long id, String type, long slideId,long dynaicId,String headerurl) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("type", type);
        bundle.putLong("slideId", slideId);
        bundle.putLong("dynaicId", dynaicId);
        bundle.putString("headerurl", headerurl);
        ZhengShengFragment fragment = new ZhengShengFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The fragment is attached when onCreate runs, so getActivity() is expected to be non-null
        // here.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mScreenWidth = displayMetrics.widthPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the root element's own layout_ attributes are not
        // applied, because there is no parent to build layout params from.
        mView = inflater.inflate(R.layout.fragment_zhengshen, null);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // When no arguments were set, id_2 stays 0 and iniData finds whichever column the manager
        // returns for id 0, if any.
        if (bundle != null) {
            id_2 = bundle.getLong("id");
            type = bundle.getString("type");
            slideId = bundle.getLong("slideId");
            dynaicId = bundle.getLong("dynaicId");
            headerUrl = bundle.getString("headerurl");
        }
        _contentCmsApi = new ContentCmsApi(getContext());
        smartRefreshLayout = mView.findViewById(R.id.smart_refresh_layout);
        recyclerView = mView.findViewById(R.id.recycler_zhengshen);
        nodataTv = mView.findViewById(R.id.zhengshen_no_data);
        img_zhengsheng_top = mView.findViewById(R.id.img_zhengsheng_top);
        // Load-more is switched off, and the load-more listener just finishes at once, so only
        // pull-to-refresh ever fetches data.
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The LIANGSHAN build uses its own row layout; both layouts must define every view id that
        // convert looks up, or getView returns null and binding fails.
        if(AppBuildManager.getInstance().getBuildApk() == BuildApk.LIANGSHAN){
            adapter = new ZhengshenBaseAdapter(R.layout.item_liangshan_zhengsheng_base, mShuji);
        }else {
            adapter = new ZhengshenBaseAdapter(R.layout.item_zhengsheng_base, mShuji);
        }
        recyclerView.setAdapter(adapter);
        // The list sits inside the refresh layout, so nested scrolling is disabled here.
        recyclerView.setNestedScrollingEnabled(false);
        Glide.with(getContext()).asBitmap().load(headerUrl).into(img_zhengsheng_top);
        // Listeners are attached before the first load, so a pull that starts while iniData is
        // running already triggers a reload.
        initListenter();
        iniData();
    }

    /**
     * A refresh reruns iniData, which rebuilds every row from scratch; the load-more callback only
     * closes the footer, because paging is not supported.
     */
    public void initListenter() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                iniData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private String specialColumnKey = "zhengsheng";   //政声特有的标识符

    private void iniData() {
        // The parent column comes from ColumnBasicListManager's in-memory lookup by id_2, not from
        // the network; only its children's content is fetched.
        ColumnCmsEntry dlistColumn = ColumnBasicListManager.getInstance().findEntryById(id_2);
        if (dlistColumn != null && dlistColumn.getDlist() != null) {
            List<ColumnCmsEntry> dlist = dlistColumn.getDlist();
            Log.d(TAG, "onSuccess: dlisf : "+dlist.toString());
            // An empty or missing child list means no request and no subscriber, so finishRefresh
            // is not reached on this path.
            if (dlist != null && !dlist.isEmpty()) {
                if (mContentCmsApi == null) {
                    mContentCmsApi = new ContentCmsApi(getActivity());
                }
                // All work runs on one io thread; each inner Observable.just emits at once, so
                // flatMap keeps the beans in the same order as dlist.
                Observable.fromIterable(dlist).subscribeOn(Schedulers.io()).flatMap(new Function<ColumnCmsEntry, ObservableSource<ZhengShengBean>>() {
                    @Override
                    public Observable<ZhengShengBean> apply(ColumnCmsEntry columnCmsEntry) throws IOException {
                        ZhengShengBean shuji = new ZhengShengBean();
                        // The column name is stored as the position line and its description as
                        // the person's name; convert shows them under item_zs_job and
                        // item_zs_name.
                        shuji.setPosition(columnCmsEntry.getName());
                        shuji.setName(columnCmsEntry.getDescription());
                        shuji.setHeader(columnCmsEntry.getIcon_url());
                        shuji.setUrl(columnCmsEntry.getColumn_url());
                        List<ColumnCmsEntry> mcolunList = new ArrayList<>();
                        // Child columns are found by the parent entry's machine code, not through
                        // an embedded list.
                        List<ColumnCmsEntry> children = ColumnBasicListManager.getInstance().findColumnListByCodes(columnCmsEntry.getMachine_code());
                        for (ColumnCmsEntry columnCmsEntry1 : children) {
                            // A child keyed "list" supplies the content feed and the id used by
                            // the "more" button. If several children have that key, the last one
                            // processed overwrites title, id, type, slide id and content.
                            if (TextUtils.equals(columnCmsEntry1.getKey(), "list")) {
                                shuji.setTitle(columnCmsEntry1.getName());
                                shuji.setId(columnCmsEntry1.getId());
                                shuji.setType(columnCmsEntry1.getMachine_code());
                                shuji.setSlideId(columnCmsEntry1.getSliderId());
                                List<ContentCmsEntry> cmsEntryList = new ArrayList<>();
                                // Defaults to five items per row unless the column's "number"
                                // field is set. The field is cast to Double, e.g. 8.0 gives a page
                                // size of 8; any other boxed type throws ClassCastException and
                                // fails the load.
                                int page_count = 5;
                                if (columnCmsEntry1.getFields().get("number") != null) {
                                    page_count = ((Double) columnCmsEntry1.getFields().get("number")).intValue();
                                }
                                // Always requests the first page, sized by page_count.
                                List<ContentCmsEntry> contenList = mContentCmsApi.getContentEntry(columnCmsEntry1.getId(), 1, page_count);
                                if (CommonExtensionMethods.isValid(contenList)) {
                                    // The column is looked up again by id so that each content
                                    // item carries that column's fields, which later rendering may
                                    // read.
                                    ColumnCmsEntry columnCmsEntry2 = ColumnBasicListManager.getInstance().findEntryById(columnCmsEntry1.getId());
                                    for (ContentCmsEntry contenItem : contenList) {
                                        contenItem.setColumnFields(columnCmsEntry2.getFields());
                                    }
                                    ComponentsPostData postData = CmsComponentsRepo.makeComponentPostData(contenList);
                                    // A synchronous Retrofit call made on the io thread; body() is
                                    // the decoded response, and the component data it returns is
                                    // then written into the content entries.
                                    ComponentsBaseBean response = CmsApi.getInstance().getComponentsSync(postData).execute().body();
                                    CmsComponentsRepo.setComponentDataToContent(response, contenList);
                                    cmsEntryList.addAll(contenList);
                                }
                                // Set even when the fetch returned nothing valid, so the row gets
                                // an empty list and RecommendAdapter shows its empty view.
                                shuji.setZixun(cmsEntryList);
                            } else {
                                // Every non-"list" child joins the grid list; the same list object
                                // is stored on each add, so the bean ends with all of them in
                                // dlist order.
                                mcolunList.add(columnCmsEntry1);
                                shuji.setColumns(mcolunList);
                            }
                        }
                        return Observable.just(shuji);
                    }
                }).map(new Function<ZhengShengBean, ZhengShengBean>() {
                    @Override
                    public ZhengShengBean apply(ZhengShengBean zhengShengBean) {
                        return zhengShengBean;
                    }
                }).toList().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<List<ZhengShengBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(List<ZhengShengBean> zhengShengBeans) {
                                // The refresh spinner is stopped before the data swap; the list is
                                // cleared and refilled in place to keep the adapter's reference
                                // valid.
                                smartRefreshLayout.finishRefresh();
                                mShuji.clear();
                                mShuji.addAll(zhengShengBeans);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure only the spinner stops; mShuji and the rows already
                                // shown are left unchanged.
                                smartRefreshLayout.finishRefresh();
                            }
                        });
            }
        }
    }

    /**
     * An inner, non-static class, so it can call the fragment's getContext(), getActivity() and
     * gotoAct, and write the innerGridViewAdapter field.
     */
    public class ZhengshenBaseAdapter extends BaseQuickAdapter<ZhengShengBean, BaseViewHolder> {

        public ZhengshenBaseAdapter(int layoutResId, @Nullable List<ZhengShengBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ZhengShengBean item) {
            // Fresh params on each bind give every row the full width and a height set by its
            // content.
            helper.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The avatar falls back to the default drawable both while loading and when the URL is
            // missing or fails.
            Glide.with(getContext()).asBitmap().load(item.getHeader()).placeholder(com.norrenia.core.R.drawable.glide_default_image)
                    .error(com.norrenia.core.R.drawable.glide_default_image).centerCrop()
                    .into((ImageView) helper.getView(R.id.item_zhengsheng_icon));
            helper.setText(R.id.item_zs_name, item.getName())
                    .setText(R.id.item_zs_job, item.getPosition());

            // Opens the item's column URL in a web fragment titled "简历", passing it under the key
            // that BaseAndroidWebFragment reads.
            helper.getView(R.id.item_zs_jianli).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    String token = AppUserManager.getInstance().getCurrentToken();
                    String url = "";
                    if (item != null) {
                        url = item.getUrl();
                        bundle.putString("BaseAndroidWebFragment_web_url", url);
                        WhiteTopBarActRouter.routeAct(mContext, BaseAndroidWebFragment.class.getName(), "简历", "", bundle);
                    }
                }
            });
            if (item.getZixun() != null && !item.getZixun().isEmpty()) {
                for (int i = 0; i < (item.getZixun().size() > 4 ? 4 : item.getZixun().size()); i++) {
                    if(item.getZixun().get(i).getShowType() == 4){

                    }else {
                        int showType = item.getZixun().get(i).getShowType();
                    }
                }
            }
            int type4_height = Util.dp2px(mContext, 95);
            int type_2_height = Util.dp2px(mContext, 180);
            int type_1_height = Util.dp2px(mContext, 230);

            // The nested list gets a new layout manager and adapter on every bind, so a recycled
            // row never keeps the content of a previous bean.
            RecyclerView recyclerView = helper.getView(R.id.item_zhengsheng_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            RecommendAdapter adapter = new RecommendAdapter();
            // The adapter is bound to the RecyclerView before setEmptyView, which inflates the
            // empty layout with that RecyclerView as parent.
            adapter.bindToRecyclerView(recyclerView);
            adapter.setEmptyView(R.layout.layout_service_empty, recyclerView);
            // BaseQuickAdapter treats a null list as empty, so a row with no content shows the
            // empty layout.
            adapter.setNewData(item.getZixun());
            recyclerView.setNestedScrollingEnabled(false);


            // Each item in RecommendAdapter's data must implement INavigationData, or this cast
            // throws when it is clicked.
            adapter.setOnItemClickListener((baseQuickAdapter1, view, position) ->
                    NavigationManager.navigation(getContext(), (INavigationData) baseQuickAdapter1.getData().get(position)));

            // The fragment-level field is overwritten on every bind, so it holds the grid adapter
            // of the most recently bound row.
            innerGridViewAdapter = new InnerGridViewAdapter(mContext, item.getColumns());
            GridView gridView = helper.getView(R.id.item_zhengsheng_gv);
            gridView.setAdapter(innerGridViewAdapter);


            // The grid is hidden unless the bean has at least one non-"list" sub-column.
            if (item.getColumns() != null && !item.getColumns().isEmpty()) {
                gridView.setVisibility(View.VISIBLE);
            } else {
                gridView.setVisibility(View.GONE);
            }
            helper.getView(R.id.item_zs_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title bundle carries the person's name; the RecommendFragment arguments
                    // for the "list" column id are merged into it, and only the fragment's class
                    // name and arguments are passed to DzTopBarActivity.
                    Bundle bundle = DzTopBarActivity.getTitleBundle(0, item.getName());
                    Fragment fragment = null;
                    fragment = RecommendFragment.newInstance(item.getId(), false);
                    if (fragment != null) {
                        Intent intent = new Intent();
                        if (fragment.getArguments() != null) {
                            bundle.putAll(fragment.getArguments());
                        }
                        intent.putExtras(bundle);
                        DzTopBarActivity.start(mContext, fragment.getClass().getName(), intent);

                    } else {
                        Log.e(TAG, "未获取到栏目fragment : " + item.getType());
                    }
                }
            });

        }
    }

    /**
     * 内容列表，最多显示4条
     */
    public class InnerListAdapter extends BaseAdapter {
        private Context mContext;
        private List<ContentCmsEntry> list;

        public InnerListAdapter(Context mContext, List<ContentCmsEntry> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public int getCount() {
            // The content rows are capped at four: 7 entries give a count of 4, 3 give 3, and a
            // null list gives 0.
            if (list == null) {
                return 0;
            }
            return list.size() <= 4 ? list.size() : 4;
        }


        @Override
        public int getViewTypeCount() {
            // Four view types let the list keep a separate pool of recycled views for each layout,
            // so a convertView always matches the holder type cast in getView.
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            if (list.get(position).getShowType() == 4) {
                return 2;
            } else if (list.get(position).getShowType() == 2) {
                return 1;
            } else if (list.get(position).getShowType() == 5) {
                return 3;
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);

            switch (type) {
                case 0:
                    InnerViewHolder holder = null;
                    // Standard holder pattern: views are looked up once at inflation and stored in
                    // the tag, then reused on later calls for the same view type.
                    if (convertView == null) {
                        holder = new InnerViewHolder();
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_innerlist, null, false);
                        holder.item_inner_list_title = convertView.findViewById(R.id.item_inner_list_title);
                        holder.item_inner_list_time = convertView.findViewById(R.id.item_inner_list_time);
                        holder.item_inner_list_look = convertView.findViewById(R.id.item_inner_list_look);
                        holder.item_inner_list_img = convertView.findViewById(R.id.item_inner_list_img);
                        holder.item_inner_list_view = convertView.findViewById(R.id.item_inner_list_view);
                        convertView.setTag(holder);
                    } else {
                        holder = (InnerViewHolder) convertView.getTag();
                    }

                    holder.item_inner_list_title.setText(list.get(position).getTitle());
                    // Only the first thumbnail is shown in this layout, and it is loaded only when
                    // at least one URL exists.
                    if (list.get(position).getThumbnail_urls() != null && !list.get(position).getThumbnail_urls().isEmpty()) {
                        Glide.with(mContext).load(list.get(position).getThumbnail_urls().get(0)).placeholder(R.drawable.glide_default_image).error(R.drawable.glide_default_image).into(holder.item_inner_list_img);
                    }

                    // The divider is hidden only when position equals list.size() - 1; with 6
                    // entries the count is 4 and positions stop at 3, so all four shown rows keep
                    // their divider.
                    if (position == list.size() - 1) {
                        holder.item_inner_list_view.setVisibility(View.GONE);
                    } else {
                        holder.item_inner_list_view.setVisibility(View.VISIBLE);
                    }

                    // Publish time is in seconds and becomes milliseconds here; the long constant
                    // makes the multiplication run in long arithmetic, so large second counts do
                    // not overflow int.
                    holder.item_inner_list_time.setText(UtilHelp.getTimeFormatText("yyyy-MM-dd", list.get(position).getPublish_time() * 1000L));

                    // The view count is formatted by CommonExtensionMethods and followed by the
                    // "浏览" label.
                    holder.item_inner_list_look.setText(CommonExtensionMethods.formatCount(list.get(position).getView_count()) + "浏览");

                    // Passes the entry's showViewCount, with 0 as the second argument, to
                    // UtilHelp, which decides how the view-count text is shown.
                    checkViewNumberView(holder.item_inner_list_look, list.get(position).getShowViewCount());

                    // The listener is replaced on each bind so that it captures the current
                    // position, even when the view is recycled.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoAct(view, list.get(position));
                        }
                    });
                    break;
                case 1:
                    InnerBigViewHolder bigViewHolder = null;
                    if (convertView == null) {
                        bigViewHolder = new InnerBigViewHolder();
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_innerlist_big, null);
                        bigViewHolder.item_inner_list_big_title = convertView.findViewById(R.id.item_inner_list_big_title);
                        bigViewHolder.item_inner_list_big_time = convertView.findViewById(R.id.item_inner_list_big_time);
                        bigViewHolder.item_inner_list_big_look = convertView.findViewById(R.id.item_inner_list_big_look);
                        bigViewHolder.item_inner_list_big_img = convertView.findViewById(R.id.item_inner_list_big_img);
                        bigViewHolder.item_inner_list_big_view = convertView.findViewById(R.id.item_inner_list_big_view);
                        convertView.setTag(bigViewHolder);
                    } else {
                        bigViewHolder = (InnerBigViewHolder) convertView.getTag();
                    }
                    bigViewHolder.item_inner_list_big_title.setText(list.get(position).getTitle());
                    if (list.get(position).getThumbnail_urls() != null && !list.get(position).getThumbnail_urls().isEmpty()) {
                        Glide.with(mContext).load(list.get(position).getThumbnail_urls().get(0)).placeholder(R.drawable.glide_default_image).error(R.drawable.glide_default_image).into(bigViewHolder.item_inner_list_big_img);
                    }
                    if (position == list.size() - 1) {
                        bigViewHolder.item_inner_list_big_view.setVisibility(View.GONE);
                    } else {
                        bigViewHolder.item_inner_list_big_view.setVisibility(View.VISIBLE);
                    }

                    bigViewHolder.item_inner_list_big_time.setText(UtilHelp.getTimeFormatText("yyyy-MM-dd", list.get(position).getPublish_time() * 1000L));

                    bigViewHolder.item_inner_list_big_look.setText(CommonExtensionMethods.formatCount(list.get(position).getView_count()) + "浏览");

                    checkViewNumberView(bigViewHolder.item_inner_list_big_look, list.get(position).getShowViewCount());

                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoAct(view, list.get(position));
                        }
                    });
                    break;
                case 2:
                    InnerGroupViewHolder groupViewHolder = null;
                    if (convertView == null) {
                        groupViewHolder = new InnerGroupViewHolder();
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_innerlist_group, null);
                        groupViewHolder.item_inner_list_group_title = convertView.findViewById(R.id.item_inner_list_group_title);
                        groupViewHolder.item_inner_list_group_time = convertView.findViewById(R.id.item_inner_list_group_time);
                        groupViewHolder.item_inner_list_group_look = convertView.findViewById(R.id.item_inner_list_group_look);
                        groupViewHolder.item_inner_list_group_img1 = convertView.findViewById(R.id.item_inner_list_group_img1);
                        groupViewHolder.item_inner_list_group_img2 = convertView.findViewById(R.id.item_inner_list_group_img2);
                        groupViewHolder.item_inner_list_group_img3 = convertView.findViewById(R.id.item_inner_list_group_img3);
                        groupViewHolder.item_inner_list_group_view = convertView.findViewById(R.id.item_inner_list_group_view);
                        convertView.setTag(groupViewHolder);
                    } else {
                        groupViewHolder = (InnerGroupViewHolder) convertView.getTag();
                    }

                    groupViewHolder.item_inner_list_group_title.setText(list.get(position).getTitle());
                    if (list.get(position).getThumbnail_urls() != null && !list.get(position).getThumbnail_urls().isEmpty()) {
                        // The thresholds are offset. With one URL no image is loaded, with two
                        // only the first slot is filled, and with three or more all three slots
                        // are filled.
                        if (list.get(position).getThumbnail_urls().size() > 1) {
                            Glide.with(mContext).load(list.get(position).getThumbnail_urls().get(0)).placeholder(R.drawable.glide_default_image).error(R.drawable.glide_default_image).into(groupViewHolder.item_inner_list_group_img1);
                        }
                        if (list.get(position).getThumbnail_urls().size() > 2) {
                            Glide.with(mContext).load(list.get(position).getThumbnail_urls().get(1)).placeholder(R.drawable.glide_default_image).error(R.drawable.glide_default_image).into(groupViewHolder.item_inner_list_group_img2);

                        }
                        if (list.get(position).getThumbnail_urls().size() >= 3) {
                            Glide.with(mContext).load(list.get(position).getThumbnail_urls().get(2)).placeholder(R.drawable.glide_default_image).error(R.drawable.glide_default_image).into(groupViewHolder.item_inner_list_group_img3);

                        }

                    }

                    if (position == list.size() - 1) {
                        groupViewHolder.item_inner_list_group_view.setVisibility(View.GONE);
                    } else {
                        groupViewHolder.item_inner_list_group_view.setVisibility(View.VISIBLE);
                    }

                    groupViewHolder.item_inner_list_group_time.setText(UtilHelp.getTimeFormatText("yyyy-MM-dd", list.get(position).getPublish_time() * 1000L));

                    groupViewHolder.item_inner_list_group_look.setText(CommonExtensionMethods.formatCount(list.get(position).getView_count()) + "浏览");

                    checkViewNumberView(groupViewHolder.item_inner_list_group_look, list.get(position).getShowViewCount());

                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoAct(view, list.get(position));
                        }
                    });

                    break;
                case 3:
                    InnerBigViewHolder bigViewHolder_3 = null;
                    if (convertView == null) {
                        bigViewHolder_3 = new InnerBigViewHolder();
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_innerlist_big, null);
                        bigViewHolder_3.item_inner_list_big_title = convertView.findViewById(R.id.item_inner_list_big_title);
                        bigViewHolder_3.item_inner_list_big_time = convertView.findViewById(R.id.item_inner_list_big_time);
                        bigViewHolder_3.item_inner_list_big_look = convertView.findViewById(R.id.item_inner_list_big_look);
                        bigViewHolder_3.item_inner_list_big_img = convertView.findViewById(R.id.item_inner_list_big_img);
                        bigViewHolder_3.item_inner_list_big_view = convertView.findViewById(R.id.item_inner_list_big_view);
                        convertView.setTag(bigViewHolder_3);
                    } else {
                        bigViewHolder_3 = (InnerBigViewHolder) convertView.getTag();
                    }
                    // Type 5 reuses the big layout without its picture; its separate view type
                    // means these views never go back into the type 1 pool, where the image must
                    // stay visible.
                    bigViewHolder_3.item_inner_list_big_img.setVisibility(View.GONE);
                    bigViewHolder_3.item_inner_list_big_title.setText(list.get(position).getTitle());
                    if (position == list.size() - 1) {
                        bigViewHolder_3.item_inner_list_big_view.setVisibility(View.GONE);
                    } else {
                        bigViewHolder_3.item_inner_list_big_view.setVisibility(View.VISIBLE);
                    }

                    bigViewHolder_3.item_inner_list_big_time.setText(UtilHelp.getTimeFormatText("yyyy-MM-dd", list.get(position).getPublish_time() * 1000L));

                    bigViewHolder_3.item_inner_list_big_look.setText(CommonExtensionMethods.formatCount(list.get(position).getView_count()) + "浏览");

                    checkViewNumberView(bigViewHolder_3.item_inner_list_big_look, list.get(position).getShowViewCount());

                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoAct(view, list.get(position));
                        }
                    });
                    break;
            }

            return convertView;
        }

        class InnerViewHolder {
            TextView item_inner_list_title, item_inner_list_time, item_inner_list_look;
            ImageView item_inner_list_img;
            View item_inner_list_view;
        }

        class InnerGroupViewHolder {
            TextView item_inner_list_group_title, item_inner_list_group_time, item_inner_list_group_look;
            ImageView item_inner_list_group_img1, item_inner_list_group_img2, item_inner_list_group_img3;
            View item_inner_list_group_view;
        }

        class InnerBigViewHolder {
            TextView item_inner_list_big_title, item_inner_list_big_time, item_inner_list_big_look;
            ImageView item_inner_list_big_img;
            View item_inner_list_big_view;
        }
    }

    private InnerListAdapter innerListAdapter;
    private InnerGridViewAdapter innerGridViewAdapter;

    /**
     * 专栏下的子栏目列表
     */
    public class InnerGridViewAdapter extends BaseAdapter {
        private Context mContext;
        private List<ColumnCmsEntry> gridList;

        public InnerGridViewAdapter(Context mContext, List<ColumnCmsEntry> gridList) {
            this.mContext = mContext;
            this.gridList = gridList;
        }

        @Override
        public int getCount() {
            // A null column list yields an empty grid rather than an exception.
            return gridList == null ? 0 : gridList.size();
        }

        @Override
        public Object getItem(int position) {
            return gridList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            InnerGridViewHolder holder = null;
            if (convertView == null) {
                holder = new InnerGridViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_inner_gridview, null);
                holder.item_inner_grid_img = convertView.findViewById(R.id.item_inner_grid_img);
                holder.item_inner_grid_name = convertView.findViewById(R.id.item_inner_grid_name);
                convertView.setTag(holder);
            } else {
                holder = (InnerGridViewHolder) convertView.getTag();
            }

            holder.item_inner_grid_name.setText(gridList.get(position).getName());
            // The icon is requested only for a non-empty URL.
            if (!TextUtils.isEmpty(gridList.get(position).getIcon_url())) {
                Glide.with(mContext).load(gridList.get(position).getIcon_url()).centerCrop().placeholder(R.drawable.glide_default_image).error(R.drawable.glide_default_image).into(holder.item_inner_grid_img);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = gridList.get(position).getName();
                    Bundle bundle = new Bundle();
                    // Uses the same "id", "type" and "slideId" keys that this fragment reads from
                    // its own arguments, for the HeadLineFragment that is opened.
                    bundle.putLong("id", gridList.get(position).getId());
                    bundle.putString("type", gridList.get(position).getType());
                    bundle.putLong("slideId", gridList.get(position).getSliderId());
                    WhiteTopBarActRouter.routeAct(mContext, HeadLineFragment.class.getName(), title, "", bundle);
                }
            });
            return convertView;
        }

        class InnerGridViewHolder {
            TextView item_inner_grid_name;
            ImageView item_inner_grid_img;
        }
    }


    /**
     * Marks the entry as read, then opens its detail screen; goDetail runs even when view is null,
     * and only the recolouring and praise-store update need a view.
     */
    public void gotoAct(View view, ContentCmsEntry cmsEntry) {
        if (view != null) {
            // Rows that lack a news_list_item_title view, such as the inner list layouts here,
            // skip the recolouring but still update the praise store.
            TextView tv = view.findViewById(R.id.news_list_item_title);
            if (tv != null) {
                tv.setTextColor(getActivity().getResources().getColor(R.color.news_item_title_forget_color));
            }
            // Records the entry id in the news praise store with the flags false, false, true
            // before navigation.
            IGetPriseManager.getInstance().getProseToken(PraistmpType.PRISE_NEWS).updateValuse(cmsEntry.getId(), false, false, true);
        }
        goDetail(cmsEntry);
    }

    /**
     * A new NewsDetailHelper is created per call from the fragment context, and the choice of
     * detail screen is left to it.
     */
    public void goDetail(ContentCmsEntry cmsEntry) {
        NewsDetailHelper helper = new NewsDetailHelper(getContext());
        helper.goDetail(cmsEntry);
    }

    /**
     * Passes 0 as the middle argument, so every call site only supplies the view and the entry's
     * showViewCount.
     */
    private void checkViewNumberView(View view, int showViewCount) {
        UtilHelp.checkViewNumberView(view, 0, showViewCount);
    }
}
