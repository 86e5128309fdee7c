/*
 * Follows the same flow as NewsGridFragment and uses the same presenter, but its rows use
 * NewsTwoLinesGridAdapter and a thin divider sits above the list. The base class requests pages
 * through onRequestLoad, and the presenter answers through getDataSucceed. A tap opens the entry
 * through NavigationManager.
 */
package com.norrenia.cms.ui.fragment.news_grid;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.norrenia.cms.navigation.NavigationManager;
import com.norrenia.core.base.mvp.fragment.BaseRecyclerRefreshFragment;
import com.norrenia.core.utils.Util;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.navigation.INavigationData;

import java.util.List;

public class NewsTwoLinesGridFragment extends BaseRecyclerRefreshFragment<NewsGridContract.Presenter> implements NewsGridContract.View {

    private long columnId;
    private NewsTwoLinesGridAdapter adapter;

    public static NewsTwoLinesGridFragment newInstance(long columnId){
        Bundle bundle = new Bundle();
        bundle.putLong("columnId", columnId);
        NewsTwoLinesGridFragment newsGridFragment = new NewsTwoLinesGridFragment();
        newsGridFragment.setArguments(bundle);
        return newsGridFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // Missing arguments leave columnId at 0, which is then sent to the presenter as is.
            columnId = getArguments().getLong("columnId");
        }
    }

    @Override
    public void getDataSucceed(List<ContentCmsEntry> data, boolean isRefresh) {
        // A refresh clears the shown items before the new page is appended, so page 1 replaces the
        // list rather than extending it.
        if(isRefresh){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(data);
        onLoadComplete(true);
    }

    @Override
    protected void initRecyclerContent() {
        recyclerContent.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Padding is 9dp on the left, 18dp on the right, 20dp at the top and none at the bottom.
        int margin = Util.dp2px(getContext(), 18);
        recyclerContent.setPadding(Util.dp2px(getContext(), 9), Util.dp2px(getContext(), 20),
                margin, 0);

        adapter = new NewsTwoLinesGridAdapter(null);
        adapter.bindToRecyclerView(recyclerContent);

        // Relies on every listed entry implementing INavigationData; the lambda's adapter
        // parameter hides the field of the same name.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            NavigationManager.navigation(mActivity, (INavigationData) adapter.getData().get(position));
        });
    }

    @Override
    protected void addTopLayout(FrameLayout topContainer) {
        View topLine = new View(getContext());
        // A full-width 1dp line in nearly transparent black, added to the container the base class
        // supplies above the list.
        topLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(getContext(), 1)));
        topLine.setBackgroundColor(Color.parseColor("#08000000"));
        topContainer.addView(topLine);
    }

    @Override
    protected NewsGridContract.Presenter getPresenter() {
        return new NewsGridPresenter();
    }

    @Override
    public void onRequestLoad(int page, int limit) {
        mPresenter.getData(columnId, page, limit);
    }
}
