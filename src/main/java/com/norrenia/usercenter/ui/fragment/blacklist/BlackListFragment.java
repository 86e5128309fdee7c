/*
 * Shows the blacklist in a pull-to-refresh list, requesting it ten entries per page from the
 * presenter and letting each row be cancelled. Pulling down resets the page to 1; pulling up moves
 * on to the next page, and the page number decides how the adapter takes the returned entries. A
 * cancel click stores the row's position and sends its id to the presenter; when the presenter
 * reports success, that stored position is removed from the adapter and the change is posted on
 * RxBus.
 */
package com.norrenia.usercenter.ui.fragment.blacklist;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.core.base.mvp.fragment.BaseMvpFragment;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.widget.liveroom.PullToRefreshRecyclerView;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.api.blacklist.BlackListManager;
import com.norrenia.usercenter.entity.BlackNumEntry;
import com.norrenia.usercenter.ui.adapter.BlackNumAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class BlackListFragment extends BaseMvpFragment<BlackListPresenter> implements  BlackListContract.View, PullToRefreshBase.OnRefreshListener2<RecyclerView>,BlackNumAdapter.onCancelClickListener{


    PullToRefreshRecyclerView _refreshLayout;
    BlackNumAdapter adapter;
    BlackListManager listManager;
    /**
     * Current page number, starting at 1; getBlackListSuccess reads it when the response arrives,
     * so it must be set before the request goes out.
     */
    int page=1;
    int size=10;
    /**
     * Position of the row whose removal is pending; a later click overwrites it before the earlier
     * request has answered.
     */
    int cancelPos=0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.frag_black_num;
    }

    @Override
    protected BlackListPresenter getPresenter() {
        return new BlackListPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listManager=new BlackListManager(getActivity());
        _refreshLayout = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_black);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _refreshLayout.getRefreshableView().setLayoutManager(layoutManager);

        // BOTH turns on pulling down and pulling up, which reach onPullDownToRefresh and
        // onPullUpToRefresh below.
        _refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        _refreshLayout.setOnRefreshListener(this);
        adapter=new BlackNumAdapter(getActivity());
        // Called only after the adapter is created, because the empty view is handed to that
        // adapter.
        setEmptyLayout();
        _refreshLayout.getRefreshableView().setAdapter(adapter);
        adapter.setCancelClickListener(this);
        // First load, with page still at 1.
        getData(page);
    }

    protected void setEmptyLayout() {
        RelativeLayout layout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER);

        ImageView image = new ImageView(getActivity());
        image.setImageResource(R.drawable.bg_no_data_image);
        ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        image.setLayoutParams(imageParams);
        layout.addView(image);

        adapter.setEmptyView(layout);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        page=1;
        getData(page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Advances before requesting, e.g. from page 2 to 3, so the success callback sees the page
        // that was asked for.
        page++;
        getData(page);
    }
    private void getData(int page){
        mPresenter.getBlackList(page,size);
    }

    @Override
    public void onCancelClicked(int pos) {
        cancelPos=pos;
        // Takes the row's id from the adapter's data at that position and sends it as a string.
        mPresenter.removeBlackList(String.valueOf(adapter.getData().get(pos).getId()));
    }

    @Override
    public void getBlackListError() {
        // Only ends the refresh animation; the list keeps what it showed before.
        _refreshLayout.onRefreshComplete();
    }

    @Override
    public void getBlackListSuccess(List<BlackNumEntry> entrys) {
        _refreshLayout.onRefreshComplete();
        // Passes true only for pages after the first, e.g. false right after a pull-down (page 1)
        // and true after one pull-up (page 2).
        adapter.update(entrys,page>1?true:false);
    }

    @Override
    public void removeBlackListSuccess() {
        // Uses the position saved in onCancelClicked, then redraws the whole list.
        adapter.getData().remove(cancelPos);
        adapter.notifyDataSetChanged();
        // Announces the changed blacklist on RxBus as an Intent carrying this action string.
        Intent blackNumChangeIntent =new Intent("com.norrenia.core.common.user.blackNum");
        RxBus.getInstance().post(blackNumChangeIntent);
    }
}
