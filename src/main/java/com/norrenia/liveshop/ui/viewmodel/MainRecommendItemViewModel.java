/*
 * Backs one tile of the hot-category strip on the main screen: it holds a CategoriesBean and, when
 * clicked, opens either the all-categories screen or the screen for that single category.
 */
package com.norrenia.liveshop.ui.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.norrenia.liveshop.core.base.BaseViewModel;
import com.norrenia.liveshop.core.base.ItemViewModel;
import com.norrenia.liveshop.core.binding.command.BindingAction;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.entity.CategoriesBean;
import com.norrenia.liveshop.ui.fragment.AllCategoryLiveFragment;
import com.norrenia.liveshop.ui.fragment.OneCategoryLivesFragment;

public class MainRecommendItemViewModel extends ItemViewModel<BaseViewModel> {
    /**
     * Key that MainViewModel gives to the synthetic last tile; any entry whose key equals it is
     * treated as the "more" tile.
     */
    public static final String ITEM_TYPE_MORE = "ITEM_TYPE_MORE";
    public ObservableField<CategoriesBean> entity = new ObservableField<>();
    public ObservableField<Boolean> isMore = new ObservableField<>();
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The more tile carries no category data, so it only opens the full list; real tiles
            // pass their key and banner URL under "category" and "cover_url".
            if (TextUtils.equals(entity.get().getKey(), ITEM_TYPE_MORE)){
                viewModel.startContainerActivity(AllCategoryLiveFragment.class);//去到全部分类
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("category", entity.get().getKey());//一级分类关键字
                bundle.putString("cover_url", entity.get().getBanner_url());//一级分类图片
                viewModel.startContainerActivity(OneCategoryLivesFragment.class, bundle);
            }
        }
    });

    public MainRecommendItemViewModel(BaseViewModel viewModel, CategoriesBean categoriesBean) {
        super(viewModel);
        entity.set(categoriesBean);
        // Lets the layout draw the more tile differently from a real category.
        isMore.set(TextUtils.equals(categoriesBean.getKey(), ITEM_TYPE_MORE));
    }
}
