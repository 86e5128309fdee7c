/*
 * Loads the commodity list of a live room and turns it into row view models for binding. Before
 * caching, entries whose data type is local are enriched: their distinct ids go out in one
 * blocking details request, the returned beans replace the list data, and local items stopped from
 * sale or unpublished are dropped. Row taps come back through goPurchaseEvent and goDetailsEvent
 * for the screen to handle.
 */
package com.norrenia.liveshop.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.core.base.BaseViewModel;
import com.norrenia.liveshop.core.bus.event.SingleLiveEvent;
import com.norrenia.liveshop.core.utils.CollectionUtil;
import com.norrenia.liveshop.entity.CommodityListBean;
import com.norrenia.liveshop.entity.eshop.CommodityDetailsBean;
import com.ds.cache.CacheTransformer;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CommodityListViewModel extends BaseViewModel {

    //用当前temViewModel集合来存储列表中的一条Item的ViewModel
    public ObservableList<CommodityListItemViewModel> itemViewModels = new ObservableArrayList<>();
    //绑定Item的ViewModel，此处绑定全部类型，如果有多种Item  那就itemBinding.bindExtra()就行了
    public ItemBinding<CommodityListItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_commodity_list);
    /**
     * Number of entries in the last successful response, or 0 for a null one.
     */
    public ObservableInt count = new ObservableInt();

    /** 购买 */
    public SingleLiveEvent<CommodityDetailsBean> goPurchaseEvent = new SingleLiveEvent<>();

    /** 查看详情 */
    public SingleLiveEvent<CommodityDetailsBean> goDetailsEvent = new SingleLiveEvent<>();

    public CommodityListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The map step below runs inside the outer chain, so whatever thread executes it also performs
     * the blocking details call.
     */
    public void getData(long liveId, String cha) {

        ApiHelper.getLiveShopApi().getCommodities(liveId, cha)
                //将列表数据内我方商品的ID 请求商品详情以获取我方商品实际价格
                .map(list -> {

                    // This inner chain has no schedulers of its own and completes before the map
                    // returns, so list is already enriched and filtered when it is handed on;
                    // duplicate ids are merged, so ids 5, 7, 5 produce one request for 5,7.
                    Observable.fromIterable(list)
                            .filter(it -> it.getData() != null && "local".equals(it.getData().getType()))
                            .map(it -> it.getData().getId())
                            .distinct()
                            .toList()
                            .map(it -> {
                                if (!CollectionUtil.isEmpty(it)) {
                                    StringBuilder sb = new StringBuilder();
                                    for (Long aLong : it) {
                                        sb.append(aLong);
                                        sb.append(",");
                                    }
                                    // Drops the trailing comma; the id list is non-empty here, so
                                    // at least one comma exists.
                                    sb.deleteCharAt(sb.length() - 1);
                                    // execute() runs the Retrofit call synchronously on the
                                    // current thread and yields its body.
                                    return ApiHelper.getEshopApi().getCommodityMultiDetails(sb.toString()).execute().body();
                                }
                                return null;
                            })
                            .subscribe(details -> {
                                if (!CollectionUtil.isEmpty(details)) {
                                    for (CommodityDetailsBean commodityDetailsBean : details) {
                                        // Details beans are marked local because they replace the
                                        // list data, and the removal pass below keys on that type.
                                        commodityDetailsBean.setType("local");
                                        for (CommodityListBean commodityListBean : list) {
                                            // Every list entry carrying the same id receives the
                                            // same details bean.
                                            if (commodityListBean.getData() != null && commodityDetailsBean.getId() == commodityListBean.getData().getId()) {
                                                commodityListBean.setData(commodityDetailsBean);
                                            }
                                        }
                                    }

                                    // Walks backwards so removing index i does not shift entries
                                    // still to be visited.
                                    for (int i = list.size() - 1; i >= 0; i--) {
                                        CommodityListBean commodityListBean = list.get(i);
                                        CommodityDetailsBean commodity = commodityListBean.getData();
                                        // Only local items are removed, when sale is stopped or
                                        // they are unpublished; other types pass through.
                                        if (commodity != null && commodity.getType().equals("local") && (commodity.isSaleStop() || !commodity.isPublished())) {
                                            list.remove(i);
                                        }
                                    }
                                }

                            }, throwable -> {
                                // Any failure in the details lookup ends here with only a printed
                                // trace, so the list continues unenriched and unfiltered.
                                throwable.printStackTrace();
                            });
                    return list;

                })
                .compose(CacheTransformer.<List<CommodityListBean>>transformerAddParam(
                        liveId + cha, new TypeToken<List<CommodityListBean>>() {
                        }.getType()))
                .compose(Transformer.<List<CommodityListBean>>switchSchedulers())
                .subscribe(new CommonObserver<List<CommodityListBean>>() {
                    @Override
                    protected void onSuccess(List<CommodityListBean> commodities) {
                        count.set(commodities == null ? 0 : commodities.size());
                        // Rows are cleared even for an empty or null response, so the screen
                        // empties.
                        itemViewModels.clear();
                        if (!CollectionUtil.isEmpty(commodities)) {
                            List<CommodityListItemViewModel> commodityItemViewModelArrayList = new ArrayList<>();
                            for (int i = 0; i < commodities.size(); i++) {
                                CommodityDetailsBean bean = commodities.get(i).getData();
                                // Positions count down from the list size, e.g. three items get 3,
                                // 2 and 1.
                                CommodityListItemViewModel commodityListItemViewModel = new CommodityListItemViewModel(CommodityListViewModel.this, bean, commodities.size() - i);
                                commodityItemViewModelArrayList.add(commodityListItemViewModel);
                            }
                            // Rows are added in one call so bound adapters receive a single
                            // insertion.
                            itemViewModels.addAll(commodityItemViewModelArrayList);
                        }
                    }

                });
    }
}
