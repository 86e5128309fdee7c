/*
 * Lists and pages the comments of the first item in a column, with pull to refresh, load more and
 * per-comment actions. After the view is made, the column id from the arguments is looked up off
 * the main thread. Its first entry becomes cmsInfoEntry, which every later request and action
 * reads, and page 1 is then fetched. getData serves both refresh and load more, and curPage tracks
 * the next page. The adapter callback opens the comment page, toggles likes or deletes a comment,
 * and comment totals are broadcast over RxBus as ChangeCommentNumber events.
 */
package com.norrenia.cms.ui.fragment.caipiao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrenia.cms.R;
import com.norrenia.cms.api.ContentCmsApi;
import com.norrenia.cms.business.details.NewsDetailHelper;
import com.norrenia.cms.ui.adapter.comment.CmsDetailReplayRecyclerAdapter;
import com.norrenia.cms.ui.fragment.comment.CommendPageFragment;
import com.norrenia.cms.widget.cmsdetails.CmsContentBottomView;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.cms.model.CommendCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.util.CommonExtensionMethods;
import com.ds.http.utils.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CaiPiaoCommendFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the column id that onViewCreated reads back.
     */
    private static final String ARG_PARAM1 = "bundle_column_id";

    private long columnId;
    /**
     * Next page to request on load more; every first-page result resets it.
     */
    private int curPage = 1;

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView cmsRecyclerview;
    ContentCmsInfoEntry cmsInfoEntry;
    CmsDetailReplayRecyclerAdapter replyAdapter;
    protected NewsDetailHelper _newsHelper;
    private ContentCmsApi contentCmsApi;
    private boolean isRefresh = true;
    private List<ContentCmsEntry> contentCmsEntryList;

    public CaiPiaoCommendFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CaiPiaoCommendFragment.
     */
    public static CaiPiaoCommendFragment newInstance(long columnId) {

        CaiPiaoCommendFragment fragment = new CaiPiaoCommendFragment();
        Bundle args = new Bundle();
        // The column id is kept in the arguments, so a recreated fragment reads the same column.
        args.putLong(ARG_PARAM1, columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_caipiao_commend, container, false);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        cmsRecyclerview = view.findViewById(R.id.cmsRecyclerview);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper and API are built before initView and the lookup, because the adapter
        // callback and getData both use them.
        _newsHelper = new NewsDetailHelper(getActivity());
        contentCmsApi = new ContentCmsApi(getActivity());
        columnId = getArguments().getLong(ARG_PARAM1);
        // Listeners are attached before the lookup starts. Until cmsInfoEntry is set, getData
        // returns at once, so an early refresh or load more requests nothing.
        initView();
        // The column lookup runs on an IO thread and returns the first entry, and toList wraps
        // that single entry in a list handled on the main thread. An empty lookup result makes
        // get(0) throw. That error reaches onError and is ignored there, so no comments are
        // loaded.
        Observable.just(columnId).subscribeOn(Schedulers.io())
                .map(new Function<Long, ContentCmsEntry>() {
                    @Override
                    public ContentCmsEntry apply(Long aLong) throws Exception {
                        contentCmsEntryList = contentCmsApi.getSyniColumnList(columnId);
                        return contentCmsEntryList.get(0);
                    }
                }).toList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ContentCmsEntry>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull List<ContentCmsEntry> entries) {
                        if (CommonExtensionMethods.isValid(entries)) {
                            // GsonUtils converts the column entry to a ContentCmsInfoEntry, which
                            // supplies the id, title and column id used by the comment requests
                            // and actions.
                            cmsInfoEntry = GsonUtils.objToObj(entries.get(0), ContentCmsInfoEntry.class);
                            getData(1);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    public void initView() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                refreshData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                loadMoreData();
            }
        });
        cmsRecyclerview.setNestedScrollingEnabled(false);
        cmsRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; getData fills it.
        replyAdapter = new CmsDetailReplayRecyclerAdapter(R.layout.new_commend_replay_item, null);
        cmsRecyclerview.setAdapter(replyAdapter);
        replyAdapter.setCallback((action, data) -> {
            final CommendCmsEntry object = data.getObject();
            if (object == null)
                return;

            // Action codes other than 0, 3 and 11 are ignored.
            switch (action) {
                case 0: {
                    // open the comment page
                    Bundle bundle = CommendPageFragment.getBundle(cmsInfoEntry.getTitle(), cmsInfoEntry.getId(), cmsInfoEntry.getColumn_id(), object);
                    DefaultFragmentActivity.start(getContext(), CommendPageFragment.class.getName(), bundle);
                }
                break;
                case 3: {
                    // toggle like
                    View view = data.getTag();
                    // The current state is sent with the request. For a comment at state 1 with 5
                    // likes, a successful call sets state 0 and 4 likes.
                    boolean isLiked = object.getAttitude_state() == 1 ? true : false;
                    _newsHelper.praiseforCmsCommend(view, object.getId(), isLiked, new DataRequest.DataCallbackTag<Boolean>() {
                        @Override
                        public void onSuccess(Object tag, boolean fromCache, Boolean aBoolean) {
                            // Only the tagged success overload updates the comment, and only when
                            // the result is true; a false result leaves the state and count
                            // unchanged.
                            if (aBoolean) {
                                if (isLiked) {
                                    ToastUtils.toastMsgFunction(getContext(), "取消点赞");
                                    object.setAttitude_state(0);
                                    object.setLike_count(object.getLike_count() - 1);
                                } else {
                                    ToastUtils.toastMsgFunction(getContext(), "点赞成功");
                                    object.setAttitude_state(1);
                                    object.setLike_count(object.getLike_count() + 1);
                                }
                                replyAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onSuccess(boolean fromCache, Boolean result) {

                        }

                        @Override
                        public void onFail(ApiException ex) {
                            ToastUtils.toastApiexceFunction(getActivity(), ex);
                        }
                    });
                }
                break;
                case 11: {
                    // delete the comment
                    _newsHelper.getmContentCmsApi().deleteCmsCommend(object.getId(), 0, new DataRequest.DataCallback() {
                        @Override
                        public void onSuccess(boolean fromCache, Object result) {
                            // Removes the comment locally, then lowers the shared total held by
                            // ColumnBasicListManager by one, for example from 8 to 7. It then
                            // posts the new total for this article so that ChangeCommentNumber
                            // listeners can update their counts.
                            replyAdapter.getData().remove(object);
                            replyAdapter.notifyDataSetChanged();
                            ColumnBasicListManager.getInstance().setCmsCommendTotal(ColumnBasicListManager.getInstance().getCmsCommendTotal() - 1);
                            CmsContentBottomView.ChangeCommentNumber number = new CmsContentBottomView.ChangeCommentNumber();
                            number.cmsId = cmsInfoEntry.getId();
                            number.total = ColumnBasicListManager.getInstance().getCmsCommendTotal();
                            RxBus.getInstance().post(number);
                        }

                        @Override
                        public void onFail(ApiException ex) {
                            ex.printStackTrace();
                            ToastUtils.toastApiexceFunction(getContext(), ex);
                        }
                    });
                }
                break;
            }
        });
    }

    /**
     * Public entry point that does the same as pulling to refresh: it reloads page 1.
     */
    public void refresh() {
        refreshData();
    }

    public void refreshData() {
        getData(1);
    }

    public void loadMoreData() {
        // After page 1, curPage is 2, so the first load more asks for page 2, and a successful
        // append raises curPage to 3.
        getData(curPage);
    }

    private void getData(final int page) {
        if (cmsInfoEntry == null) {
            return;
        }
        _newsHelper.getCommendList(cmsInfoEntry.getId(), page, new DataRequest.DataCallback<List<CommendCmsEntry>>() {
            @Override
            public void onSuccess(boolean fromCache, List<CommendCmsEntry> result) {
                // Each successful page posts the total currently held by ColumnBasicListManager
                // for this article.
                CmsContentBottomView.ChangeCommentNumber number = new CmsContentBottomView.ChangeCommentNumber();
                number.cmsId = cmsInfoEntry.getId();
                number.total = ColumnBasicListManager.getInstance().getCmsCommendTotal();
                RxBus.getInstance().post(number);
                // getCommendList sets the flag for pages after the first, so those are appended;
                // page 1 replaces the list and restarts paging, so curPage becomes 2 after it.
                if (fromCache) {
                    replyAdapter.addData(result);
                } else {
                    curPage = 1;
                    replyAdapter.setNewData(result);
                }
                curPage += 1;
                // The requested page, not the cache flag, decides which spinner to stop, matching
                // the listener that started the request.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(ApiException ex) {
                // On failure the refresh or load-more spinner is stopped and curPage is
                // unchanged, so the same page is tried again.
                ex.printStackTrace();
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
