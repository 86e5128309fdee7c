/*
 * Drives the main screen's three lists: upcoming shows with live countdowns, up to four hot
 * categories plus a "more" tile, and a paged list of playbacks. initData resets paging and fires
 * the three requests independently, so they can finish in any order and each replaces only its own
 * list. Every request passes through CacheTransformer before the scheduler switch, and the
 * upcoming-shows request also asks which owners the user already follows. Login and follow events
 * from RxBus trigger reloads, and spinner and navigation changes reach the view as
 * SingleLiveEvents in uc.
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
import com.norrenia.liveshop.app.ILiveInfoBean;
import com.norrenia.liveshop.core.base.BaseViewModel;
import com.norrenia.liveshop.core.binding.command.BindingAction;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.core.bus.RxBus;
import com.norrenia.liveshop.core.bus.RxSubscriptions;
import com.norrenia.liveshop.core.bus.event.SingleLiveEvent;
import com.norrenia.liveshop.core.utils.CollectionUtil;
import com.norrenia.liveshop.entity.CategoriesBean;
import com.norrenia.liveshop.entity.LiveInfoBean;
import com.norrenia.liveshop.entity.ShowNoEndingBean;
import com.norrenia.liveshop.entity.general.FollowedBean;
import com.norrenia.liveshop.event.AttentionEvent;
import com.norrenia.liveshop.event.LoginEvent;
import com.norrenia.liveshop.ui.fragment.AllCategoryLiveFragment;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class MainViewModel extends BaseViewModel {
    private Disposable mLoginSubscription, mAttentionSubscription;

    /**
     * 1-based page of the playback list last requested. Load more raises it before the request and
     * lowers it again when that page is empty or fails, so the next attempt asks for the same
     * page.
     */
    private int playBackPage = 1;
    public ObservableField<Boolean> isShowMoRecommend = new ObservableField<>();
    public ItemBinding<MainNotEndingItemViewModel> notEndingItemBinding = ItemBinding.of(BR.viewModel, R.layout.item_mainlist_living);
    public ItemBinding<MainRecommendItemViewModel> recommendItemBinding = ItemBinding.of(BR.viewModel, R.layout.item_mainlist_recommend);
    public ItemBinding<MainLiveBackItemViewModel> liveBackItemBinding = ItemBinding.of(BR.viewModel, R.layout.item_mainlist_live_back);
    public ObservableList<MainNotEndingItemViewModel> notEndingObservableList = new ObservableArrayList<>();
    public ObservableList<MainRecommendItemViewModel> recommendObservableList = new ObservableArrayList<>();
    public ObservableList<MainLiveBackItemViewModel> liveBackObservableList = new ObservableArrayList<>();
    public UiChangeObservable uc = new UiChangeObservable();
    /**
     * Pull-to-refresh reloads all three sections, not only the playbacks.
     */
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            initData(true);
        }
    });
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Step the page first, because getPlayBackData reads playBackPage when it builds its
            // params.
            playBackPage ++;
            getPlayBackData(false, true);
        }
    });
    public BindingCommand moreRecommandClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(AllCategoryLiveFragment.class);
        }
    });


    public MainViewModel(Application application) {
        super(application);
    }

    /**
     * Each request here passes !isRefresh as the second argument of switchSchedulers, the same
     * value getPlayBackData receives as isShowLoading.
     */
    public void initData(boolean isRefresh) {
        playBackPage = 1;
        getNoEndingShowsData(isRefresh);
        getCategoriesData(isRefresh);
        // isLoadMore is false, so page 1 replaces the playback list rather than appending to it.
        getPlayBackData(!isRefresh, false);
    }

    public void goLiveRoom(ShowNoEndingBean data){
        uc.goLiveRoom.postValue(data);
    }

    @Override
    public void registerRxBus() {
        // checkIsFollow only does work for a signed-in user, so after login all sections are
        // reloaded to pick up follow state.
        mLoginSubscription = RxBus.getDefault().toObservable(LoginEvent.class).subscribe(loginEvent -> {
            initData(true);
        });
        // Posted by MainNotEndingItemViewModel after a follow succeeds. Only the not-ending list
        // is reloaded, as a refresh, so its rows are rebuilt with the new follow state.
        mAttentionSubscription = RxBus.getDefault().toObservable(AttentionEvent.class).subscribe(loginEvent -> {
            getNoEndingShowsData(true);
        });
        RxSubscriptions.add(mLoginSubscription);
        RxSubscriptions.add(mAttentionSubscription);
    }

    @Override
    public void removeRxBus() {
        RxSubscriptions.remove(mLoginSubscription);
        RxSubscriptions.remove(mAttentionSubscription);
    }


    private void getCategoriesData(boolean isRefresh){
        Observable<ArrayList<CategoriesBean>> observable = ApiHelper.getLiveShopApi().getCategories();
        observable.compose(CacheTransformer.<ArrayList<CategoriesBean>>transformer(new TypeToken<ArrayList<CategoriesBean>>(){}.getType()))
                .compose(Transformer.<ArrayList<CategoriesBean>>switchSchedulers(this, !isRefresh))
                .subscribe(new CommonObserver<ArrayList<CategoriesBean>>() {
                    @Override
                    protected void onSuccess(ArrayList<CategoriesBean> categoriesBeans) {
                        // A null body is treated as empty, which clears the strip and hides the
                        // more button.
                        if (categoriesBeans == null) categoriesBeans = new ArrayList<>();
                        recommendObservableList.clear();
                        // Drop categories not marked hot. Walking from the end keeps the indexes
                        // of unvisited entries unchanged as items are removed.
                        for (int i = categoriesBeans.size() - 1; i >= 0; i--){
                            if (!categoriesBeans.get(i).isIs_hot()){
                                categoriesBeans.remove(i);
                            }
                        }
                        // The more button shows only when more than four hot categories remain.
                        isShowMoRecommend.set(categoriesBeans.size() <= 4 ? false : true);
                        for (CategoriesBean entity : categoriesBeans){
                            // Take the first four hot categories; on a fifth, append one synthetic
                            // tile keyed ITEM_TYPE_MORE and stop. Example: 6 hot categories give 4
                            // tiles plus the more tile, 5 rows in all, while exactly 4 give 4
                            // tiles and no more tile.
                            if (recommendObservableList.size() < 4) {
                                MainRecommendItemViewModel model = new MainRecommendItemViewModel(MainViewModel.this, entity);
                                recommendObservableList.add(model);
                            }else {
                                CategoriesBean moreBean = new CategoriesBean();
                                moreBean.setKey(MainRecommendItemViewModel.ITEM_TYPE_MORE);
                                moreBean.setCover_url(null);
                                MainRecommendItemViewModel model = new MainRecommendItemViewModel(MainViewModel.this, moreBean);
                                recommendObservableList.add(model);
                                break;
                            }
                        }
                    }
                });
    }

    private void getNoEndingShowsData(boolean isRefresh){
        Observable<ArrayList<ShowNoEndingBean>> observable = ApiHelper.getLiveShopApi().getNoEndingShows();
        // The follow check runs inside the stream, so the list that is cached and delivered
        // already carries each item's subscription flag.
        observable.flatMap(new Function<ArrayList<ShowNoEndingBean>, ObservableSource<ArrayList<ShowNoEndingBean>>>() {
            @Override
            public ObservableSource<ArrayList<ShowNoEndingBean>> apply(ArrayList<ShowNoEndingBean> showNoEndingBeans) throws Exception {
                return Observable.just(checkIsFollow(showNoEndingBeans));
            }
        })
                .compose(CacheTransformer.<ArrayList<ShowNoEndingBean>>transformer(new TypeToken<ArrayList<ShowNoEndingBean>>(){}.getType()))
                .compose(Transformer.<ArrayList<ShowNoEndingBean>>switchSchedulers(this, !isRefresh))
                .subscribe(new CommonObserver<ArrayList<ShowNoEndingBean>>() {
                    @Override
                    protected void onSuccess(ArrayList<ShowNoEndingBean> listShows) {
                        // finishRefreshing fires on every success, a first load included, while
                        // onError fires it only for a refresh.
                        uc.finishRefreshing.call();
                        // Stop the old rows' timers before clearing; otherwise their once-a-second
                        // ticks would keep running for rows no longer shown.
                        cancelNotEndingTimers();
                        notEndingObservableList.clear();
                        for (ShowNoEndingBean showsBean : listShows){
                            MainNotEndingItemViewModel model = new MainNotEndingItemViewModel(MainViewModel.this, showsBean);
                            notEndingObservableList.add(model);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (isRefresh) uc.finishRefreshing.call();
                    }
                });
    }

    private void getPlayBackData(boolean isShowLoading, boolean isLoadMore){
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", playBackPage);
        Observable<BaseResponseDfsx<ArrayList<LiveInfoBean>>> observable = ApiHelper.getLiveShopApi().getPlaybacks(params);
        observable.compose(CacheTransformer.<BaseResponseDfsx<ArrayList<LiveInfoBean>>>transformerAddParam(params.toString(), new TypeToken<ArrayList<LiveInfoBean>>(){}.getType()))
                .compose(Transformer.<BaseResponseDfsx<ArrayList<LiveInfoBean>>>switchSchedulers(this, isShowLoading))
                .subscribe(new CommonObserver<BaseResponseDfsx<ArrayList<LiveInfoBean>>>() {
                    @Override
                    protected void onSuccess(BaseResponseDfsx<ArrayList<LiveInfoBean>> listBaseResponseDfsx) {
                        ArrayList<LiveInfoBean> list = listBaseResponseDfsx.getData();
                        // Load more appends; any other call replaces the list. An empty or null
                        // page on load more rolls the page back: page 3 requested and empty leaves
                        // playBackPage at 2.
                        if (isLoadMore){
                            if(list == null || list.size() == 0){
                                playBackPage --;
                            }
                            uc.finishLoadMore.call();
                        }else {
                            liveBackObservableList.clear();
                        }
                        // On a non-load-more call with null data, the list stays cleared.
                        if (list == null) return;
                        for (LiveInfoBean showsBean : list){
                            MainLiveBackItemViewModel model = new MainLiveBackItemViewModel(MainViewModel.this, showsBean);
                            // Playback rows open the room with setValue, while upcoming rows go
                            // through goLiveRoom, which uses postValue.
                            model.setOnItemClickListener(data -> uc.goLiveRoom.setValue(data));
                            liveBackObservableList.add(model);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Only a failed load more undoes the page step; a failed first page leaves
                        // the list as it was.
                        if (isLoadMore){
                            playBackPage --;
                            uc.finishLoadMore.call();
                        }
                    }
                });
    }

    /**
     * 检查是否验证用户是否已关注
     * @param listShows
     * @throws IOException
     */
    private ArrayList<ShowNoEndingBean> checkIsFollow(ArrayList<ShowNoEndingBean> listShows) throws IOException {
        // Follow state is looked up only for a signed-in user and only for owners of shows flagged
        // as forenotice; otherwise the list comes back unchanged.
        if (isLogin()) {
            // The set removes duplicate owners, so each id is sent once.
            Set<Long> ownerSet = new HashSet<>();
            for (ShowNoEndingBean item : listShows) {
                if (item.isForenotice()) {
                    ownerSet.add(item.getOwner_id());
                }
            }
            if (ownerSet.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (Long id : ownerSet) {
                    builder.append(id);
                    builder.append(",");
                }
                // Drop the trailing comma: owners 7 and 9 give "7,9", in HashSet iteration order.
                // The set is non-empty here, so there is always a comma to remove.
                builder.deleteCharAt(builder.length() - 1);
                // execute() runs the request synchronously, blocking whichever thread runs the
                // flatMap; an IOException from it is thrown out of apply into the stream.
                HashMap<Long, FollowedBean> followedBeanMap = ApiHelper.getGeneralApi().getIsFollowed(builder.toString()).execute().body();
                if (!CollectionUtil.isEmpty(followedBeanMap)) {
                    for (ShowNoEndingBean item : listShows) {
                        // Every item whose owner is in the map is updated, non-forenotice items by
                        // the same owner included; items without an entry keep their old
                        // subscription value.
                        if (followedBeanMap.containsKey(item.getOwner_id())) {
                            FollowedBean followedBean = followedBeanMap.get(item.getOwner_id());
                            item.setSubscription(followedBean.isFollowed());
                        }
                    }
                }
            }
        }

        // The same list instance is returned, changed in place.
        return listShows;
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop the countdown timers of the rows still in the list when the view model is
        // destroyed.
        cancelNotEndingTimers();
    }

    private void cancelNotEndingTimers() {
        for (MainNotEndingItemViewModel model : notEndingObservableList) {
            model.cancelTimer();
        }
    }

    /**
     * Events the view observes: the end of the refresh and load-more spinners, and the show to
     * open in a live room.
     */
    public class UiChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        public SingleLiveEvent finishLoadMore = new SingleLiveEvent<>();
        public SingleLiveEvent<ILiveInfoBean> goLiveRoom = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> subscriptionSuccess = new SingleLiveEvent<>();
    }
}
