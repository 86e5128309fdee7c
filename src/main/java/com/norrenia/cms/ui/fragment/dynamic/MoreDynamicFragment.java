/*
 * Shows a grid of navigation entries for one CMS column and opens the tapped entry through
 * NavigationManager. The column id comes from the "column_id" argument in onCreate; onViewCreated
 * then loads the column list off the main thread and appends part of it to the adapter, which the
 * grid built in getPullRefreshContentView displays. Pull refresh is turned off, so this single
 * load is the only way data reaches the grid.
 */
package com.norrenia.cms.ui.fragment.dynamic;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.cms.ui.adapter.dynamic.DynamicAdapter;
import com.norrenia.modulecommon.navigation.INavigationData;
import com.norrenia.pullrefresh.BasePullRefreshFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MoreDynamicFragment extends BasePullRefreshFragment {

    private long columnId;

    private DynamicAdapter adapter = new DynamicAdapter();

    /**
     * Public and not final: it sets both the grid width (10 / 2 = 5 columns) and where the loaded
     * list is cut (index 9), so changing it moves both together.
     */
    public static int SUB_INDEX = 10;

    private ContentCmsApi cmsApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            columnId = getArguments().getLong("column_id");
        }
        cmsApi = new ContentCmsApi(getActivity());
    }

    @Override
    public View getPullRefreshContentView() {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SUB_INDEX/2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The click reads from the adapter passed to the listener, so the position maps
            // straight into the list appended in initData.
            List<INavigationData> data = (List<INavigationData>) adapter.getData();
            NavigationManager.navigation(context,data.get(position));
        });
        return recyclerView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // columnId is read when this chain is built, so onCreate must have run; the API call runs
        // on the io scheduler and the result comes back on the main thread before the adapter is
        // touched.
        Observable.just(columnId)
               .map(dynamicColumnId -> cmsApi.getSyniColumnList(dynamicColumnId))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(iNavigationData -> {
                    // Skips the first SUB_INDEX-1 entries: with 14 items and SUB_INDEX 10, items 9
                    // to 13 (five) are added; errors only print the stack trace.
                    adapter.addData(iNavigationData.subList(SUB_INDEX-1,iNavigationData.size()));
               }, Throwable::printStackTrace);
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        return PtrFrameLayout.Mode.NONE;
    }
}
