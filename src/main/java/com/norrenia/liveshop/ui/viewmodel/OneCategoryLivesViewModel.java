/*
 * Loads the paged playback list of a single category for its own screen. initData stores the
 * category key, which every request sends together with the current page, and starts the first
 * load with the loading indicator. Refresh resets to page 1 and replaces the list, while load more
 * appends to it. Results pass through CacheTransformer keyed by the request params. Item clicks
 * and the end of each spinner reach the view through the SingleLiveEvents in uc.
 */
package com.norrenia.liveshop.ui.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.api.BaseResponseDfsx;
import com.norrenia.liveshop.core.base.BaseViewModel;
import com.norrenia.liveshop.core.binding.command.BindingAction;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.core.bus.event.SingleLiveEvent;
import com.norrenia.liveshop.core.utils.CollectionUtil;
import com.norrenia.liveshop.entity.LiveInfoBean;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.ds.http.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class OneCategoryLivesViewModel extends BaseViewModel {
    private String category;

    public ObservableField<String> coverUrl = new ObservableField<>();
    public ItemBinding<MainLiveBackItemViewModel> oneCategoryLivesItemBinding = ItemBinding.of(BR.viewModel, R.layout.item_mainlist_live_back);
    public ObservableList<MainLiveBackItemViewModel> oneCategoryLivesObservableList = new ObservableArrayList<>();
    public UiChangeObservable uc = new UiChangeObservable();
    /**
     * Page the next request sends. It moves forward only after a non-empty page arrives, so a load
     * more that gets nothing or fails asks for the same page again.
     */
    private int playBackPage = 1;
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Refresh restarts from the first page.
            playBackPage = 1;
            getPlayBackData(true, false);
        }
    });
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            getPlayBackData(false, true);
        }
    });

    public OneCategoryLivesViewModel(Application application) {
        super(application);
    }

    /**
     * Must run before any refresh or load more, since category goes into every request; calling it
     * again does not reset playBackPage.
     */
    public void initData(String category) {
        this.category = category;
        getPlayBackData(false, false);
    }

    private void getPlayBackData(boolean isRefreshing, boolean isLoadMore) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", playBackPage);
        params.put("category", category);
        Observable<BaseResponseDfsx<ArrayList<LiveInfoBean>>> observable = ApiHelper.getLiveShopApi().getPlaybacks(params);
        // The cache key is params.toString(), so it differs for each page and category. The
        // loading indicator flag is true only when the call is neither a refresh nor a load more.
        observable
                .compose(CacheTransformer.<BaseResponseDfsx<ArrayList<LiveInfoBean>>>transformerAddParam(params.toString(), new TypeToken<ArrayList<LiveInfoBean>>() {
                }.getType()))
                .compose(Transformer.<BaseResponseDfsx<ArrayList<LiveInfoBean>>>switchSchedulers(this, !isRefreshing && !isLoadMore))
                .subscribe(new CommonObserver<BaseResponseDfsx<ArrayList<LiveInfoBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponseDfsx<ArrayList<LiveInfoBean>> listBaseResponseDfsx) {
                        ArrayList<LiveInfoBean> list = listBaseResponseDfsx.getData();
                        if (isLoadMore) {
                            uc.finishLoadMore.call();
                        } else {
                            if (isRefreshing) {
                                uc.finishRefreshing.call();
                            }
                            // Anything but load more clears the list first, so an empty first page
                            // or refresh leaves an empty screen and shows the no-data toast.
                            oneCategoryLivesObservableList.clear();
                        }
                        // An empty load-more page only ends the spinner, with no toast, and keeps
                        // playBackPage where it is.
                        if (CollectionUtil.isEmpty(list)) {
                            if (!isLoadMore) {
                                ToastUtils.showToast("暂无数据");
                            }
                            return;
                        }

                        // Advance only after real data: page 1 with items makes the next load more
                        // request page 2.
                        playBackPage++;
                        for (LiveInfoBean showsBean : list) {
                            final MainLiveBackItemViewModel model = new MainLiveBackItemViewModel(OneCategoryLivesViewModel.this, showsBean);
                            model.setOnItemClickListener(new MainLiveBackItemViewModel.OnItemClickListener() {
                                @Override
                                public void onClick(LiveInfoBean bean) {
                                    uc.liveBackItemClick.setValue(bean);
                                }
                            });
                            oneCategoryLivesObservableList.add(model);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Each failure ends only the spinner that was started; the list and page
                        // stay as they were.
                        if (isLoadMore) {
                            uc.finishLoadMore.call();
                        } else if (isRefreshing) {
                            uc.finishRefreshing.call();
                        }
                    }
                });
    }

    /**
     * Events for the view: the end of each spinner, and the playback the user tapped.
     */
    public class UiChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        public SingleLiveEvent finishLoadMore = new SingleLiveEvent<>();
        public SingleLiveEvent<LiveInfoBean> liveBackItemClick = new SingleLiveEvent<>();
    }
}
