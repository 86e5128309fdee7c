/*
 * Loads the category list, keeps only hot categories and exposes them as item view models for a
 * list bound through item_all_category. Each request goes through a cache transformer and then
 * switchSchedulers, whose flag is true on a first load and false on a refresh; the layout's
 * refresh command calls initData(true). Each successful load replaces the whole list and fires
 * finishRefreshing, which the fragment observes.
 */
package com.norrenia.liveshop.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.api.ApiHelper;
import com.norrenia.liveshop.core.base.BaseViewModel;
import com.norrenia.liveshop.core.binding.command.BindingAction;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.core.bus.event.SingleLiveEvent;
import com.norrenia.liveshop.entity.CategoriesBean;
import com.ds.cache.CacheTransformer;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class AllCategoryViewModel extends BaseViewModel {
    /**
     * Binds each item view model to the viewModel variable of item_all_category.
     */
    public ItemBinding<MainRecommendItemViewModel> allCategoryItemBinding = ItemBinding.of(BR.viewModel, R.layout.item_all_category);
    public ObservableList<MainRecommendItemViewModel> allCategoryObservableList = new ObservableArrayList<>();
    public UiChangeObservable uc = new UiChangeObservable();

    /**
     * Run from the layout on pull-to-refresh; passes true, so switchSchedulers gets false.
     */
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            initData(true);
        }
    });

    public AllCategoryViewModel(@NonNull Application application) {
        super(application);
    }

    public void initData(boolean refresh){
        ApiHelper.getLiveShopApi().getCategories()
                .compose(CacheTransformer.transformer(new TypeToken<ArrayList<CategoriesBean>>() {}.getType()))
                .compose(Transformer.switchSchedulers(this, !refresh))
                .subscribe(new CommonObserver<ArrayList<CategoriesBean>>() {
                    @Override
                    protected void onSuccess(ArrayList<CategoriesBean> categoriesBeans) {
                        // A null result is treated as an empty list, which still ends refreshing
                        // and clears the shown list.
                        if(categoriesBeans == null){
                            categoriesBeans = new ArrayList<>();
                        }
                        // Walks backward so a removal does not shift items still to be checked; in
                        // [hot, cold, cold] index 2 then index 1 are removed and index 0 stays.
                        for (int i= categoriesBeans.size()-1;i>=0;i--){
                            if (!categoriesBeans.get(i).isIs_hot()){
                                categoriesBeans.remove(i);
                            }
                        }
                        // Fired in onSuccess, before the list is rebuilt.
                        uc.finishRefreshing.call();
                        // Clearing first keeps earlier loads from piling up, so the list shows
                        // just the latest successful response.
                        allCategoryObservableList.clear();
                        for(CategoriesBean bean : categoriesBeans){
                            MainRecommendItemViewModel itemViewModel = new MainRecommendItemViewModel(AllCategoryViewModel.this, bean);
                            allCategoryObservableList.add(itemViewModel);
                        }
                    }
                });
    }

    public class UiChangeObservable {
        /**
         * One-shot signal that AllCategoryLiveFragment observes to stop the refresh animation.
         */
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
    }
}
