/*
 * Parent-column page that lays out a vertical stack of sections inside a ScrollView, under
 * pull-down refresh only. Subclasses build the sections in initData, usually by calling
 * createColumnView once for each child column. Each call adds its section to mMainGroupView at
 * once and loads that section's items asynchronously. The "key" argument is read into mKey for
 * subclasses to use. After initData, an empty stack tells the base class to show its empty state.
 */
package com.norrenia.cms.ui.fragment.shows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.list.RecommendAdapter;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.pullrefresh.BasePullRefreshFragment;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import java.util.HashMap;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 父栏目页：参数 key(机器码) 的各子栏目依次排成分区放进 mMainGroupView，下拉时重建(initData)。
 */
public abstract class ColumnPlayFragment extends BasePullRefreshFragment {

    /**
     * 默认分区显示的内容条数
     */
    private static final int SECTION_SIZE = 4;

    protected String mKey;
    protected LinearLayout mMainGroupView;
    protected NewsDetailHelper _newsHelper;

    /**
     * 建各分区
     */
    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mKey = getArguments().getString("key");
        }
        // The helper is created once here with the activity, for subclasses to use when opening
        // details.
        _newsHelper = new NewsDetailHelper(getActivity());
    }

    @Override
    public View getPullRefreshContentView() {
        // mMainGroupView is created here, so it exists only after the base class has asked for the
        // content view. initData depends on it.
        ScrollView scrollView = new ScrollView(context);
        mMainGroupView = new LinearLayout(context);
        mMainGroupView.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mMainGroupView);
        return scrollView;
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        // Only sections added synchronously by initData are counted here. Section items arrive
        // later, so a section with no items still counts as content.
        onLoadingOver(mMainGroupView.getChildCount() == 0);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-down runs the same build as the first display and then re-checks for an empty
        // stack.
        initData();
        onLoadingOver(mMainGroupView.getChildCount() == 0);
    }

    public void onRefrshPullDownData() {
        if (refreshLayout != null) {
            // This starts a refresh from code, which leads to onRefreshBegin. It does nothing if
            // the base class has no refresh layout yet.
            refreshLayout.autoRefresh(true, true);
        }
    }

    /**
     * 普通分区：栏目名 + 栏目的前几条内容，点开内容详情
     */
    public void createColumnView(ColumnCmsEntry entry, String name, long id) {
        View section = LayoutInflater.from(context).inflate(R.layout.cmscol_column_section, mMainGroupView, false);
        ((TextView) section.findViewById(R.id.section_title)).setText(name);
        RecyclerView recyclerView = section.findViewById(R.id.section_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off, so each section list scrolls with the outer ScrollView
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        RecommendAdapter adapter = new RecommendAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> NavigationManager.navigation(context, adapter.getItem(position)));
        // The section is added before its request returns, so sections keep the order of the
        // calls, whatever order their responses arrive in.
        mMainGroupView.addView(section);
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        // Each section asks for page 1 of its column with SECTION_SIZE items, so it shows at most
        // 4 entries.
        params.put("size", SECTION_SIZE);
        CmsApi.getInstance().getContents(id, params)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseListModel<ContentCmsEntry>>() {
                    @Override
                    protected void onSuccess(BaseListModel<ContentCmsEntry> result) {
                        adapter.setNewData(result.getList());
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Errors in a section request show no toast, and the section keeps its
                        // title with an empty list.
                        return true;
                    }
                });
    }
}
