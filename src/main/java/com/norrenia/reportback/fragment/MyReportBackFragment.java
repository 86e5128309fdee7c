/*
 * Shows one list of reports: drafts read from the local database first, then pages of ten server
 * reports appended after them. Pull down clears the list, reloads the drafts and restarts paging
 * at page 1, while pull up appends the next page. Swiping a row offers delete, and deleteSuccess
 * removes that row from the list. Tapping a row opens the editor with that model. The top-bar
 * right text opens the editor with no model. An RxBus subscription reloads everything on draft or
 * upload messages and is disposed with the view.
 */
package com.norrenia.reportback.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.MessageData;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.core.utils.Util;
import com.norrenia.reportback.R;
import com.norrenia.reportback.adapter.MyReportBackAdapter;
import com.norrenia.reportback.business.ReportBackManager;
import com.norrenia.reportback.model.BaseReprotModel;
import com.norrenia.reportback.model.DraftReportModel;
import com.norrenia.reportback.model.ReportFormNetModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.swipeView.PullToRefreshListLoadView;
import com.handmark.pulltorefresh.library.swipeView.SwipeMenu;
import com.handmark.pulltorefresh.library.swipeView.SwipeMenuCreator;
import com.handmark.pulltorefresh.library.swipeView.SwipeMenuItem;
import com.handmark.pulltorefresh.library.swipeView.SwipeMenuListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment serves as its own refresh listener, swipe menu creator, menu and item click
 * listener and delete callback, and initView registers it for all of these.
 */
public class MyReportBackFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<SwipeMenuListView>
        , SwipeMenuCreator, SwipeMenuListView.OnMenuItemClickListener, AdapterView.OnItemClickListener, ReportBackManager.DeleteCallback {

    private ReportBackManager reportBackManager;

    private  PullToRefreshListLoadView pullToRefreshListLoadView;

    private  SwipeMenuListView swipeMenuListView;

    private MyReportBackAdapter adapter;

    /**
     * Next server page to request. Each request post-increments it, and onFail rolls it back.
     */
    private int offset = 1;

    /**
     * Shared with the adapter, so each change here followed by notifyDataSetChanged redraws the
     * list. Drafts come first and server beans are appended after them.
     */
    private ArrayList<BaseReprotModel> baseReprotModels = new ArrayList<>();

    /**
     * Set by onMenuItemClick and read by deleteSuccess, so only one delete is tracked at a time. A
     * second swipe-delete before the callback overwrites it.
     */
    private int deletePos = -1;

    private Disposable messageDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created in onAttach so that it exists before onViewCreated starts loading data.
        reportBackManager = new ReportBackManager(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_report_back, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Must follow initView, because the load callbacks use adapter and
        // pullToRefreshListLoadView.
        initData();
    }

    @Override
    public void onDestroyView() {
        // Stops RxBus messages from calling initData once the views are gone.
        if (messageDisposable != null) {
            messageDisposable.dispose();
            messageDisposable = null;
        }
        super.onDestroyView();
    }

    private void initData() {
        getDataFromBase();
    }

    private void getDataFromBase() {
        reportBackManager.getReportFromDataBase(new DataRequest.DataCallback<ArrayList<DraftReportModel>>() {
            @Override
            public void onSuccess(boolean fromCache, ArrayList<DraftReportModel> t) {
                // Clearing drops the server pages loaded earlier too. Offset is reset and page 1
                // requested, and the post-increment leaves offset at 2. Drafts show at once,
                // before the server reply arrives, and on success the net callback ends the
                // refresh spinner.
                baseReprotModels.clear();
                baseReprotModels.addAll(t);
                offset = 1;
                getDataFromNet(false, offset++);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException e) {
                if (pullToRefreshListLoadView.isRefreshing()){
                    pullToRefreshListLoadView.onRefreshComplete();
                }
            }
        });
    }

    private void getDataFromNet(boolean loadingMore, int page) {
        reportBackManager.getReportFromNet(page, 10, loadingMore, new DataRequest.DataCallback<List<ReportFormNetModel.DataBean>>() {
            @Override
            public void onSuccess(boolean fromCache, List<ReportFormNetModel.DataBean> dataBeans) {
                // A null activity means the fragment is detached, so the UI work is skipped.
                if (getActivity() == null)
                    return;

                if (pullToRefreshListLoadView.isRefreshing()){
                    pullToRefreshListLoadView.onRefreshComplete();
                }
                baseReprotModels.addAll(dataBeans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(ApiException e) {
                // Rolls back only if no later request has moved offset on. For example, a pull up
                // at offset 3 asks for page 3 and moves offset to 4, and a failure sets it back to
                // 3 so the next pull retries. This happens before the detach check, so it applies
                // even when detached.
                if (offset == page + 1)
                    offset = page;
                if (getActivity() == null)
                    return;

                if (pullToRefreshListLoadView.isRefreshing()){
                    pullToRefreshListLoadView.onRefreshComplete();
                }
                ToastUtils.toastApiexceFunction(getActivity(), e);
            }
        });
    }

    private void initView(View view) {
        pullToRefreshListLoadView = view.findViewById(R.id.pull_to_refresh_list_load_view);
        pullToRefreshListLoadView.setOnRefreshListener(this);
        // BOTH turns on pull down (reload) and pull up (next page).
        pullToRefreshListLoadView.setMode(PullToRefreshBase.Mode.BOTH);

        swipeMenuListView = pullToRefreshListLoadView.getRefreshableView();
        swipeMenuListView.setMenuCreator(this);
        swipeMenuListView.setOnMenuItemClickListener(this);
        swipeMenuListView.setOnItemClickListener(this);
        swipeMenuListView.setDivider(getResources().getDrawable(R.drawable.divider));
        swipeMenuListView.setDividerHeight(Util.dp2px(getActivity(), 1.0f));
        swipeMenuListView.addFooterView(new View(getActivity()));

        adapter = new MyReportBackAdapter(getActivity(), baseReprotModels);
        swipeMenuListView.setAdapter(adapter);

        ((WhiteTopBarActivity) getActivity()).getTopBarRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhiteTopBarActRouter.routeAct(getActivity(), ReportEditFragment.class.getName()
                        , "正文编辑", R.drawable.ic_reporter_edit_complete, null);
            }
        });

        messageDisposable = RxBus.getInstance().toObserverable(MessageData.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageData>() {
                    @Override
                    public void accept(MessageData messageData) throws Exception {
                        // Any of these three message types triggers a full reload from the
                        // database and page 1.
                        if ("draft_success".equals(messageData.getMsgType()) ||
                                "upload_success".equals(messageData.getMsgType()) ||
                        "upload_cancel".equals(messageData.getMsgType())) {
                            initData();
                        }
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        getDataFromBase();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeMenuListView> refreshView) {
        // Requests the current offset, then moves it to the next page.
        getDataFromNet(true, offset++);
    }

    @Override
    public void create(SwipeMenu menu) {
        // The menu has a single delete item, so onMenuItemClick ignores index.
        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
        deleteItem.setWidth(Util.dp2px(getActivity(), 120));
        deleteItem.setIcon(R.drawable.frag_my_report_back_delete_icon);
        menu.addMenuItem(deleteItem);
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        deletePos = position;
        // Here position indexes baseReprotModels directly. The result arrives through
        // deleteSuccess or deleteFailed on this fragment.
        reportBackManager.deleteReport(baseReprotModels.get(position), this);
    }

    @Override
    public void deleteSuccess() {
        // Removes the row at the index saved in onMenuItemClick, then redraws.
        baseReprotModels.remove(deletePos);
        adapter.notifyDataSetChanged();
        ToastUtils.toastMsgFunction(getActivity(), "删除成功");
    }

    @Override
    public void deleteFailed(String msg) {
        ToastUtils.toastMsgFunction(getActivity(), msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // ListView positions count header views, so they are subtracted. With one header, tapped
        // position 3 maps to list index 2.
        int pos = position - swipeMenuListView.getHeaderViewsCount();
        bundle.putParcelable("model", baseReprotModels.get(pos));
        // Drafts are flagged so that the editor can tell a local database draft from a server
        // report.
        if (baseReprotModels.get(pos) instanceof DraftReportModel) {
            bundle.putBoolean("isDraft", true);
        } else {
            bundle.putBoolean("isDraft", false);
        }
        WhiteTopBarActRouter.routeAct(getActivity(), ReportEditFragment.class.getName()
                , "正文编辑", R.drawable.ic_reporter_edit_complete, bundle);
    }
}
