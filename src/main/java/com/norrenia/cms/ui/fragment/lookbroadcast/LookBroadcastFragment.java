/*
 * Builds a screen of broadcast columns from the child columns cached under the columnCode
 * argument. When the view is created, and on each pull-to-refresh, getData clears the container
 * and asks the presenter for the content of selected sub-columns. When the map arrives, it is
 * stored in dListResult and one card or one two-column grid is inflated per child column, in
 * childColumns order. Cards and grid cells read their latest publish time from dListResult through
 * getColumnContent, so the map must be filled before the views are built. Tapping a card or cell
 * opens RecommendFragment with that column's id.
 */
package com.norrenia.cms.ui.fragment.lookbroadcast;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.recommend.RecommendFragment;
import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 看联播
 */
public class LookBroadcastFragment extends BaseMvpFragment<LookBroadcastPresenter> implements LookBroadcastContract.View {

    /**
     * Set by LookBroadcastFragment_ViewBinding from the inflated layout, and set to null again by
     * its unbind.
     */
    @BindView(5405)
    LinearLayout llContainer;
    @BindView(5994)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Top-level columns to show. It stays an empty list when no columnCode is given, and then
     * getData sends no request.
     */
    private List<ColumnCmsEntry> childColumns = new ArrayList<>();
    /**
     * Latest content lists keyed by column id as a decimal string. The map is replaced as a whole
     * on each non-null response and is read by the card and grid views.
     */
    private Map<String, List<ContentCmsEntry>> dListResult = new HashMap<>();
    /**
     * Holds only the adapter of the most recently built grid, because each setGridColumnView call
     * replaces it.
     */
    private BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder> otherColumnAdapter;
    private String columnCode;

    /**
     * Puts columnCode in the arguments bundle so that onViewCreated can read it back, including
     * after the fragment is recreated.
     */
    public static LookBroadcastFragment newInstance(String columnCode) {
        Bundle args = new Bundle();
        args.putString("columnCode", columnCode);
        LookBroadcastFragment fragment = new LookBroadcastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_look_broadcast;
    }

    @Override
    protected LookBroadcastPresenter getPresenter() {
        return new LookBroadcastPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The top-level lookup runs once here, so refreshes reuse this childColumns list; the
        // sub-column lists are read from the cache again on each getData.
        Bundle arguments = getArguments();
        if (arguments != null) {
            columnCode = arguments.getString("columnCode");
        }
        if (!TextUtils.isEmpty(columnCode)) {
            childColumns = ColumnBasicListManager.getInstance().findDllListByKey(columnCode);
        }
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void initData() {
        // Only pull-to-refresh is used. Each refresh repeats getData, and the spinner is stopped
        // in getMultiColumnListDetails or onError.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        getData();
    }

    public void getData() {
        if (childColumns != null && !childColumns.isEmpty()) {
            // Old cards are removed before the request, so the container stays empty until a
            // non-null response arrives.
            llContainer.removeAllViews();
            List<String> idsList = new ArrayList<>();
            for (ColumnCmsEntry entity : childColumns) {
                // Example: a lianbo_normal column whose first child has id 7, followed by a
                // lianbo_county column with children 12 and 15, gives ids "7-1,12-1,15-1". Columns
                // with any other key add nothing.
                if (entity.getKey().equals("lianbo_normal")) {
                    //加载该栏目的第一个子栏目
                    List<ColumnCmsEntry> child = ColumnBasicListManager.getInstance().findDllListByKey(entity.getMachine_code());
                    if (child != null && !child.isEmpty()) {
                        idsList.add(child.get(0).getId() + "-1");
                    }
                } else if (entity.getKey().equals("lianbo_county")) {
                    //加载该栏目所有的子栏目
                    List<ColumnCmsEntry> child = ColumnBasicListManager.getInstance().findDllListByKey(entity.getMachine_code());
                    if (child != null && !child.isEmpty()) {
                        for (int i = 0; i < child.size(); i++) {
                            idsList.add(child.get(i).getId() + "-1");
                        }
                    }
                }
            }
            String ids = TextUtils.join(",", idsList);
            mPresenter.getMultiColumnListDetails(ids);
        }
    }

    /**
     * Adds one card for a lianbo_normal column. The header comes from the column itself, while the
     * thumbnail, name and publish time come from its first child. A tap opens the column itself,
     * not the child.
     */
    public void setSingleView(ColumnCmsEntry columnLevel1) {
        View signViewcontainer = LayoutInflater.from(getContext()).inflate(R.layout.item_look_broadcast_single, null);
        ImageView headIconView = signViewcontainer.findViewById(R.id.single_head_icon);
        ImageView imageThumbnailView = signViewcontainer.findViewById(R.id.single_image_thumbnail);
        TextView headTextView = signViewcontainer.findViewById(R.id.single_head_text);
        TextView columnNameView = signViewcontainer.findViewById(R.id.single_column_name);
        TextView contentPublishTimeView = signViewcontainer.findViewById(R.id.single_content_publish_time);

        // The header icon is set to GONE when the column has no icon URL.
        if (!TextUtils.isEmpty(columnLevel1.getIcon_url())) {
            headIconView.setVisibility(View.VISIBLE);
            ImageManager.getImageLoader().loadImage(headIconView, columnLevel1.getIcon_url());
        } else {
            headIconView.setVisibility(View.GONE);
        }

        headTextView.setText(columnLevel1.getName());

        List<ColumnCmsEntry> child = ColumnBasicListManager.getInstance().findDllListByKey(columnLevel1.getMachine_code());
        if (child != null && !child.isEmpty()) {
            ColumnCmsEntry firstChild = child.get(0);
            columnNameView.setText(firstChild.getName());
            // The thumbnail is left unset when the first child has no icon URL.
            if (!TextUtils.isEmpty(firstChild.getIcon_url())) {
                ImageManager.getImageLoader().loadImage(imageThumbnailView, firstChild.getIcon_url());
            }
            // The publish line stays empty when dListResult holds no content for this child.
            ContentCmsEntry firstChildContent = getColumnContent(firstChild.getId(), dListResult);
            if (firstChildContent != null) {
                String timeString = CommonExtensionMethods.getTimeString("yyyy年MM月dd日", firstChildContent.getPublish_time());
                contentPublishTimeView.setText("更新至" + timeString);
            }
        }

        signViewcontainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("columnId", columnLevel1.getId());
                WhiteTopBarActRouter.routeAct(mActivity, RecommendFragment.class.getName(), columnLevel1.getName(), "", bundle);
            }
        });
        llContainer.addView(signViewcontainer);
    }

    /**
     * Adds a titled two-column grid holding every child of a lianbo_county column. Nothing is
     * added to the container when the column has no children.
     */
    public void setGridColumnView(ColumnCmsEntry columnLevel1) {
        View gridViewcontainer = LayoutInflater.from(getContext()).inflate(R.layout.item_look_broadcast_other_column, null);
        TextView titleTextView = gridViewcontainer.findViewById(R.id.other_column_name);
        RecyclerView recyclerView = gridViewcontainer.findViewById(R.id.other_column_recycler);

        titleTextView.setText(columnLevel1.getName());

        // 使用GridLayoutManager将列表项设置为两个一行
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        //  设置适配器
        List<ColumnCmsEntry> childList = ColumnBasicListManager.getInstance().findDllListByKey(columnLevel1.getMachine_code());
        if (childList != null && !childList.isEmpty()) {
            otherColumnAdapter = new BaseQuickAdapter<ColumnCmsEntry, BaseViewHolder>(R.layout.item_look_broadcast_grid, childList) {
                @Override
                protected void convert(BaseViewHolder holder, ColumnCmsEntry child) {
                    // Each cell fills the width of its grid column and wraps its content height.
                    holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ImageView itemIconView = holder.getView(R.id.item_look_brocast_grid_img);
                    ImageManager.getImageLoader().loadImage(itemIconView, child.getIcon_url());
                    holder.setText(R.id.item_look_brocast_grid_name, child.getName());
                    // The time line is set only when dListResult holds content for this child id.
                    ContentCmsEntry firstContent = getColumnContent(child.getId(), dListResult);
                    if (firstContent != null) {
                        String timeString = CommonExtensionMethods.getTimeString("yyyy年MM月dd日", firstContent.getPublish_time());
                        holder.setText(R.id.item_look_brocast_grid_time, "更新至" + timeString);
                    }
                }
            };
            recyclerView.setAdapter(otherColumnAdapter);
            // Nested scrolling is turned off so the grid does not scroll on its own inside the
            // page.
            recyclerView.setNestedScrollingEnabled(false);

            otherColumnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the tapped child from the adapter data and opens it by its own id.
                    ColumnCmsEntry child = (ColumnCmsEntry) adapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putLong("columnId", child.getId());
                    WhiteTopBarActRouter.routeAct(mActivity, RecommendFragment.class.getName(), child.getName(), "", bundle);
                }
            });

            llContainer.addView(gridViewcontainer);
        }
    }

    @Override
    public void getMultiColumnListDetails(Map<String, List<ContentCmsEntry>> detailsList) {
        // The refresh spinner stops even when the map is null. A null map leaves the container
        // empty, because getData already cleared it.
        smartRefreshLayout.finishRefresh();
        if (detailsList != null) {
            // dListResult must be filled before the loop below, since every card and cell looks up
            // its publish time in it while being built.
            dListResult.clear();
            dListResult.putAll(detailsList);
            for (ColumnCmsEntry entity : childColumns) {
                if (entity.getKey().equals("lianbo_normal")) {
                    //加载该栏目的第一个子栏目
                    setSingleView(entity);
                } else if (entity.getKey().equals("lianbo_county")) {
                    //加载该栏目所有的子栏目
                    setGridColumnView(entity);
                }
            }
        }
    }

    @Override
    public void onError() {
        // Only stops the refresh. The container stays empty after the clear in getData.
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Scans the map for a key equal to the id as a decimal string and returns the first content of
     * that list. For example, id 42 matches key "42". Returns null when the key is absent or its
     * list is null or empty.
     */
    private ContentCmsEntry getColumnContent(long columnId, Map<String, List<ContentCmsEntry>> dListResult) {
        for (Map.Entry<String, List<ContentCmsEntry>> entry : dListResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), (columnId + "")) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
