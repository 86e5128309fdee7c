/*
 * Builds a service screen from a CMS column tree. The column found by the "machine" key, or by
 * "fuwu" when no key is given, gets one titled grid section per child column, or a single untitled
 * section when it has no children. Each section's grid is filled by its own cached request for
 * that column's contents. The result is routed back to that grid through the request's tag view,
 * shown by ServiceGridAdapter, and tapping a cell opens the item's detail. If the column is not
 * known locally, initData asks ColumnHelperManager for all columns and reruns itself with isCache
 * true when they arrive; pull-to-refresh rebuilds every section from scratch.
 */
package com.norrenia.cms.ui.fragment.fuwu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.norrenia.cms.R;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.core.CoreApp;
import com.norrenia.core.base.adapter.BaseViewHodler;
import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.cms.ColumnHelperManager;
import com.norrenia.core.common_components.img.GlideRoundTransform;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.common_components.img.ImageOptions;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataFileCacheManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.MyGridView;
import com.norrenia.core.widget.liveroom.EmptyView;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLifeServiceFragment extends BaseFragment {
    private static final String TAG = "LifeServiceFragment";
    private NewsDetailHelper newsHelper;
    private ColumnHelperManager columnHelper;
    private LinearLayout mMainGroupView;
    private SmartRefreshLayout smartRefreshLayout;
    private EmptyView emptyView;
    /**
     * Column machine key from the arguments; it is also the prefix of each section's cache key in
     * getData.
     */
    private String mKey;
    private boolean isShowHeader = false;
    private LinearLayout text_top_ll;
    private TextView topTitle;
    /**
     * Root inflated in onCreateView; initView looks up its children from it, so initView can only
     * run after onCreateView.
     */
    private View view;

    public ThirdLifeServiceFragment() {

    }

    /**
     * Stores the key under "machine" and the flag under "showHeader", the same names onCreate
     * reads back.
     */
    public static ThirdLifeServiceFragment newInstance(String key, boolean showHeader) {
        ThirdLifeServiceFragment fragment = new ThirdLifeServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("machine", key);
        bundle.putBoolean("showHeader", showHeader);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments mKey stays null, which initData treats like an empty key and maps to
        // "fuwu".
        if (bundle != null) {
            mKey = bundle.getString("machine");
            isShowHeader = bundle.getBoolean("showHeader");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_third_life_service, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View viewCreate, Bundle savedInstanceState) {
        super.onViewCreated(viewCreate, savedInstanceState);
        // Both helpers exist before initView and initData run, because initData, getData and the
        // grid clicks use them; initView must come first since initData writes to topTitle and
        // smartRefreshLayout.
        columnHelper = new ColumnHelperManager(getActivity());
        newsHelper = new NewsDetailHelper(getActivity());
        initView();
        initData(false);
    }

    public void initView() {
        text_top_ll = view.findViewById(R.id.text_top_ll);
        mMainGroupView = view.findViewById(R.id.content_container);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        topTitle = view.findViewById(R.id.text_top_title);
        text_top_ll.setVisibility(isShowHeader ? View.VISIBLE : View.GONE);
        // Only pull-to-refresh is enabled, and each refresh calls initData(false), so a
        // still-missing column triggers another full column fetch.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(false);
            }
        });
    }

    /**
     * Removes all existing sections and rebuilds them from the locally known column list. With
     * isCache false a missing column starts a remote fetch of all columns; the callback passes
     * true, so a column that is still absent afterwards does not cause a fetch loop.
     */
    public void initData(boolean isCache) {
        if (mMainGroupView != null && mMainGroupView.getChildCount() > 0) {
            mMainGroupView.removeAllViews();
        }
        ColumnCmsEntry cmsEntry = ColumnBasicListManager.getInstance().findColumnByMachine(TextUtils.isEmpty(mKey) ? "fuwu" : mKey);

        if (cmsEntry != null) {
            List<ColumnCmsEntry> columnCmsEntries = cmsEntry.getDlist();
            // A column with children gets one titled section per child, so three children give
            // three titled sections; with null or empty children the parent itself becomes one
            // untitled section.
            if (columnCmsEntries != null && !columnCmsEntries.isEmpty()) {
                for (ColumnCmsEntry entry : columnCmsEntries) {
                    String columnName = entry.getName();
                    long columnId = entry.getId();
                    createColumnView(columnName, columnId);
                }
            } else {
                createColumnView(cmsEntry.getName(), cmsEntry.getId(), false);
            }

            topTitle.setText(cmsEntry.getName());
        } else {
            // Fallback header title used while the column is unknown.
            topTitle.setText("便民服务");

            if (!isCache) {
                columnHelper.getAllColumns();
                columnHelper.setCallback(callback);
            }
        }
        // The refresh indicator is closed right away, before any section's content request has
        // finished.
        smartRefreshLayout.finishRefresh();
    }

    private DataRequest.DataCallback<ArrayList<ColumnCmsEntry>> callback = new DataRequest.DataCallback<ArrayList<ColumnCmsEntry>>() {
        @Override
        public void onSuccess(boolean isRefresh, ArrayList<ColumnCmsEntry> items) {
            // A null list is ignored, which leaves only the fallback title on screen.
            if (items != null) {
                initData(true);
            }
        }

        @Override
        public void onFail(ApiException e) {
            // Failure is only logged; initData has already closed the refresh indicator.
            e.printStackTrace();
        }
    };

    /**
     * Requests up to 1000 contents of one column (page 1). Results are cached under a key built
     * from mKey and columnId inside one shared cache file, and childView goes in as the request's
     * tag so callbackTag can find the grid to fill.
     */
    protected void getData(long columnId, View childView) {
        String url = AppApiManager.getInstance().getContentcmsServerUrl() + "/public/v3/columns/" + columnId + "/contents?page=1&size=1000";
        new DataFileCacheManager<ArrayList<ContentCmsEntry>>(CoreApp.getAppInstance(), mKey +"colum11n_"+columnId, CoreApp.getAppInstance().getPackageName() + "columnPlayFragment.txt") {
            @Override
            public ArrayList<ContentCmsEntry> jsonToBean(JSONObject json) {
                // Stays null when json is null or has no non-empty "data" array, so the callback
                // can receive null.
                ArrayList<ContentCmsEntry> datas = null;
                try {
                    if (json != null && !TextUtils.isEmpty(json.toString())) {
                        JSONArray dataArray = json.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            datas = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = (JSONObject) dataArray.get(i);
                                ContentCmsEntry item = new Gson().fromJson(object.toString(), ContentCmsEntry.class);
                                // The thumbnail count, 0 when the list is null, is combined with
                                // the item type to pick the mode type.
                                int thumSize = item.getThumbnail_urls() != null ? item.getThumbnail_urls().size() : 0;
                                int modeType = newsHelper.getmContentCmsApi().getModeType(item.getType(), thumSize);
                                boolean isPromotionDisplay = TextUtils.equals(item.getType(), "column");
                                // Only mode 3 also sets showType and parses extension.show into
                                // ShowExtends; items in other modes keep their default showType.
                                if (modeType == 3) {
                                    item.setShowType(modeType);
                                    JSONObject extension = object.optJSONObject("extension");
                                    if (extension != null) {
                                        JSONObject showObject = extension.optJSONObject("show");
                                        if (showObject != null) {
                                            ContentCmsEntry.ShowExtends showExtends = new Gson().fromJson(showObject.toString(), ContentCmsEntry.ShowExtends.class);
                                            item.setShowExtends(showExtends);
                                        }
                                    }
                                }
                                item.setModeType(modeType);
                                datas.add(item);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return datas;
            }
        }.getData(new DataRequest.HttpParamsBuilder().setRequestType(DataReuqestType.GET).setUrl(url).setToken(AppUserManager.getInstance().getCurrentToken()).setTagView(childView).build(), false).setCallback(callbackTag);

    }

    /**
     * Shared by every section request; the tag object tells it which section's grid receives the
     * items.
     */
    private DataRequest.DataCallbackTag callbackTag = new DataRequest.DataCallbackTag<ArrayList<ContentCmsEntry>>() {
        @Override
        public void onSuccess(Object tagObj, boolean isRefresh, ArrayList<ContentCmsEntry> items) {
            // Each success installs a fresh adapter on that grid; a tag that is not a MyGridView
            // is ignored.
            if (tagObj != null && tagObj instanceof MyGridView) {
                MyGridView gridView = (MyGridView) tagObj;
                ServiceGridAdapter adapter = new ServiceGridAdapter<ContentCmsEntry>(getActivity());
                gridView.setAdapter(adapter);
                // With isRefresh true the items are appended to the new adapter's empty list, and
                // with false they replace it, so in both cases the grid shows just this response.
                adapter.update(items, isRefresh);
            }
        }

        @Override
        public void onSuccess(boolean isRefresh, ArrayList<ContentCmsEntry> items) {

        }

        @Override
        public void onFail(ApiException e) {
            e.printStackTrace();
            // A failed section request also closes the refresh indicator.
            smartRefreshLayout.finishRefresh();
        }
    };

    /**
     * Grid adapter over a list of T. getView casts each element to ContentCmsEntry, so only that
     * element type works here.
     */
    public class ServiceGridAdapter<T> extends BaseAdapter {
        ArrayList<T> items = new ArrayList<>();
        private Context mContext;

        public ServiceGridAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * With add true the list is appended; with false the list reference itself is adopted, so
         * later appends write into the caller's list.
         */
        public void update(ArrayList<T> list, boolean add) {
            if (add) {
                items.addAll(list);
            } else {
                items = list;
            }
            notifyDataSetChanged();
        }

        /**
         * Returns null for an empty list or a position at or past the end, instead of throwing.
         */
        public T getData(int position) {
            if (items == null || items.isEmpty()) {
                return null;
            }
            if (position >= getCount()) {
                return null;
            }
            return items.get(position);
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the element; getData returns the element.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder and view are inflated on every call, and convertView is never reused.
            BaseViewHodler viewHodler = new BaseViewHodler(parent, R.layout.third_my_life_service_item, position);
            View bodyView = viewHodler.getView(R.id.body_iew);
            TextView text = (TextView) viewHodler.getView(R.id.tv_item);
            ImageView iconIv = (ImageView) viewHodler.getView(R.id.iv_item);
            ContentCmsEntry entry = (ContentCmsEntry) items.get(position);
            // LUZHOU and LUXIAN builds allow two title lines and every other build one;
            // createColumnView splits the builds the same way for the grid's column count (5
            // versus 4).
            if (AppBuildManager.getInstance().getBuildApk()!= BuildApk.LUZHOU && AppBuildManager.getInstance().getBuildApk()!= BuildApk.LUXIAN) {
                text.setLines(1);
            }else {
                text.setLines(2);
            }
            text.setText(entry.getTitle());
            // Uses the first thumbnail, or an empty string when there is none.
            String imgUrl = entry.getThumbnail_urls() == null || entry.getThumbnail_urls().isEmpty() ? "" : entry.getThumbnail_urls().get(0);
            ImageManager.getImageLoader().loadImage(iconIv, imgUrl, new ImageOptions.Builder().addTransformation(new CenterCrop()).addTransformation(new GlideRoundTransform(mContext, 5)).build());
            // The entry is carried on the view's tag, so the click handler reads it back from the
            // clicked view.
            bodyView.setTag(entry);
            bodyView.setOnClickListener(v -> {
                ContentCmsEntry cms = (ContentCmsEntry) v.getTag();
                if (cms != null){
                    newsHelper.goDetail(cms);
                }
            });
            return viewHodler.getConvertView();
        }
    }

    /**
     * Sections for child columns show their title.
     */
    public void createColumnView(String columnName, long columnId) {
        createColumnView(columnName, columnId, true);
    }

    /**
     * Inflates one section, configures its grid, starts the grid's content request and appends the
     * section to the container. Any exception is logged and that section is skipped.
     */
    public void createColumnView(String columnName, long columnId, boolean display) {
        try {
            View columnView = LayoutInflater.from(getActivity()).inflate(R.layout.third_service_column_item, null);
            if (columnView != null) {
                TextView columnTitle = columnView.findViewById(R.id.life_life_txt);
                columnTitle.setVisibility(display?View.VISIBLE:View.GONE);
                MyGridView gridView = columnView.findViewById(R.id.gridview_life);
                // Untitled sections get 20dp of top padding on the grid in place of the hidden
                // title.
                if (!display){
                    gridView.setPadding(0, Util.dp2px(getContext(), 20),0,0);
                }
                if (AppBuildManager.getInstance().getBuildApk()!= BuildApk.LUZHOU && AppBuildManager.getInstance().getBuildApk()!= BuildApk.LUXIAN) {
                    gridView.setNumColumns(4);
                }else {
                    gridView.setNumColumns(5);
                }
                columnTitle.setText(columnName);
                // The request starts before the section is attached; its result reaches this grid
                // through the tag whenever it arrives.
                getData(columnId, gridView);
                mMainGroupView.addView(columnView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }

}
