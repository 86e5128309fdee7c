/*
 * Shows the services under the column found by a machine code in a pull-to-refresh four-column
 * grid; tapping a cell navigates according to that entry. The grid and its adapter are created in
 * getPullRefreshContentView, and loading starts in onViewCreated after super, so the adapter
 * already exists when results arrive. Each load fetches the column's content list on an IO thread,
 * then replaces the grid's contents on the main thread; a failure keeps what is already shown.
 */
package com.norrenia.cms.ui.fragment.bianmin;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.bianmin.MyServiceGridAdapter;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.pullrefresh.BasePullRefreshFragment;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrFrameLayout;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 便民服务宫格(list_type normal)：机器码对应栏目下的服务，点开即按类型打开。
 */
public class HandServiceFragment extends BasePullRefreshFragment {

    private static final int COLUMN_COUNT = 4;

    private MyServiceGridAdapter<ContentCmsEntry> adapter;

    public static HandServiceFragment newInstance(String machineCode) {
        Bundle bundle = new Bundle();
        bundle.putString("machine", machineCode);
        HandServiceFragment fragment = new HandServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getPullRefreshContentView() {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(COLUMN_COUNT);
        adapter = new MyServiceGridAdapter<>(context);
        gridView.setAdapter(adapter);
        // The entry is looked up by the tapped position at click time, so the navigation follows
        // whatever the adapter holds after the latest refresh.
        gridView.setOnItemClickListener((parent, view, position, id) ->
                NavigationManager.navigation(context, adapter.getData(position)));
        return gridView;
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        // Pull-down refresh only, with no load-more; each load replaces the whole list.
        return PtrFrameLayout.Mode.REFRESH;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadData();
    }

    private void loadData() {
        // The column is looked up again on every load, so a machine code with no column yet can
        // resolve on a later refresh.
        ColumnCmsEntry column = ColumnBasicListManager.getInstance().findColumnByMachine(getArguments().getString("machine"));
        if (column == null) {
            // With no column, the refresh indicator is stopped and the empty state is shown, and
            // no request is made.
            onRefreshComplete();
            onLoadingOver(true);
            return;
        }
        ContentCmsApi api = new ContentCmsApi(context);
        // Because subscribeOn(io) also covers just and map, the blocking getSyniColumnList call
        // runs on an IO thread; if it throws, or returns null (which RxJava does not allow in
        // map), the error branch runs.
        Observable.just(column.getId())
                .map(api::getSyniColumnList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    onRefreshComplete();
                    // The result is copied into a new ArrayList before it goes to the adapter.
                    adapter.update(new ArrayList<>(list), false);
                    onLoadingOver(list.isEmpty());
                }, e -> {
                    onRefreshComplete();
                    // On failure the empty state appears only when no earlier load filled the
                    // grid, so old results stay visible after a failed refresh.
                    onLoadingOver(adapter.getCount() == 0);
                });
    }
}
