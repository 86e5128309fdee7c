/*
 * Builds a scrollable page of content sections for one column. onCreate reads the column id,
 * onCreateView builds a vertical container inside a scroll view, and onViewCreated then starts
 * createView. createView looks up the column's sub-columns in the cached column list and fetches
 * up to four items for each one on the io thread, tagging every item with its sub-column's name
 * and id. Back on the main thread, each non-empty list becomes a section with a title, a "more"
 * link and a two-column grid. The empty image is shown when the column is unknown, has no
 * sub-columns, or the stream fails.
 */
package com.norrenia.cms.ui.fragment.tv.linyi;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.navigation.NavigationColumn;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.norrenia.cms.ui.adapter.tv.LinyiTvVodAdapter;
import com.norrenia.cms.ui.fragment.vod.LuzhouVodRecommendFragment;
import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.global_config.app_config.AppBuildManager;
import com.norrenia.core.global_config.app_config.BuildApk;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.core.utils.PixelUtil;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LinyiVodFragment extends BaseFragment {

    private LinearLayout linearContainer;
    private NestedScrollView scrollView;
    private ImageView emptyImg;
    /**
     * Column whose sub-columns become the sections; it is read once in onCreate from the
     * "columnId" argument.
     */
    private long columnId;

    /**
     * Stores the id under "columnId", the same key onCreate reads back.
     */
    public static LinyiVodFragment newInstance(long columnId) {
        Bundle args = new Bundle();
        args.putLong("columnId", columnId);
        LinyiVodFragment fragment = new LinyiVodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireNonNull throws if the fragment was created without arguments, for example other
        // than through newInstance.
        columnId = Objects.requireNonNull(getArguments()).getLong("columnId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is built in code: a white scroll view wraps a vertical container whose first
        // child is the hidden empty image, and section views are later appended to this same
        // container.
        linearContainer = new LinearLayout(getContext());
        linearContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView = new NestedScrollView(getContext());
        scrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        scrollView.addView(linearContainer);
        emptyImg = new ImageView(getContext());
        emptyImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyImg.setPadding(0, PixelUtil.dp2px(getContext(), 50), 0, 0);
        emptyImg.setImageResource(R.drawable.base_icon_empty);
        emptyImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The empty image sits inside the container, so removeAllViews in onSuccess detaches it
        // together with any earlier sections.
        linearContainer.addView(emptyImg);
        emptyImg.setVisibility(View.GONE);
        return scrollView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createView needs the views made in onCreateView, so it runs here rather than in
        // onCreate.
        createView();
    }

    private void createView() {
        // Every sub-column request reuses this map, asking for the first page with four items.
        Map<String, Object> options = new HashMap<>();
        options.put("page", 1);
        options.put("size", 4);
        ColumnCmsEntry searchEntry = ColumnBasicListManager.getInstance().findEntryById(columnId);
        // With no cached column or no sub-columns, the empty image is shown and no request is
        // made.
        if (searchEntry == null || CollectionUtil.isEmpty(searchEntry.getDlist())) {
            emptyImg.setVisibility(View.VISIBLE);
            return;
        }
        Observable.fromIterable(searchEntry.getDlist())
                .subscribeOn(Schedulers.io())
                .flatMap(column -> {
                    // A blocking call made inside the io stream; a failed call or a null body
                    // throws here and ends the whole chain in onError, which shows the empty image
                    // instead of any section.
                    List<ContentCmsEntry> childColumnList = CmsApi.getInstance().getContentsSync(column.getId(), options).execute().body().getList();
                    // Stamps each item with its sub-column, so getView can read the section title
                    // and the "more" target from the first item.
                    for (int i = 0; i < childColumnList.size(); i++) {
                        childColumnList.get(i).setColumn_name(column.getName());
                        childColumnList.get(i).setColumn_id(column.getId());
                    }
                    return Observable.just(childColumnList);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(CollectionUtil::isValid)
                .map(dataList -> LinyiVodFragment.this.getView(dataList))
                .toList()
                .subscribe(new SingleObserver<List<View>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<View> views) {
                        emptyImg.setVisibility(View.GONE);
                        if (linearContainer.getChildCount() > 0) {
                            linearContainer.removeAllViews();
                        }
                        for (View view : views) {
                            linearContainer.addView(view);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        emptyImg.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Builds one section from one sub-column's items, or returns null when there is no context or
     * no data.
     */
    private View getView(List<ContentCmsEntry> dataList) {
        if (getContext() == null || !CollectionUtil.isValid(dataList)) {
            return null;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_lin_yi_vod_container, scrollView, false);
        TextView textMore = view.findViewById(R.id.text_more);
        textMore.setVisibility(View.VISIBLE);
        // The sub-column is resolved again from the cached list; if it is not found, "more" stays
        // visible but has no click action.
        ColumnCmsEntry searchEntry = ColumnBasicListManager.getInstance().findEntryById(dataList.get(0).getColumnId());
        if (searchEntry != null) {
            textMore.setOnClickListener(v -> {
                // LUZHOU builds open a recommend page inside a white top-bar activity and pass the
                // column id; other builds use generic column navigation.
                if (AppBuildManager.getInstance().getBuildApk() == BuildApk.LUZHOU) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("columnId", searchEntry.getId());
                    WhiteTopBarActRouter.routeAct(getContext(), LuzhouVodRecommendFragment.class.getName(), searchEntry.getName(), R.mipmap.icon_vod_calendar, bundle);
                } else {
                    NavigationColumn.goColumn(getActivity(), searchEntry);
                }
            });
        }
        TextView textName = view.findViewById(R.id.text_name);
        textName.setText(dataList.get(0).getColumn_name());
        RecyclerView recyclerContent = view.findViewById(R.id.recycler_content);
        // Two-column grid; with nested scrolling disabled, the outer scroll view does all the
        // scrolling.
        recyclerContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        LinyiTvVodAdapter adapter = new LinyiTvVodAdapter();
        recyclerContent.setAdapter(adapter);
        recyclerContent.setNestedScrollingEnabled(false);
        adapter.setNewData(dataList);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // The cast requires every adapter item to implement INavigationData.
            NavigationManager.navigation(getContext(), (INavigationData) adapter1.getItem(position));
        });
        return view;
    }
}
