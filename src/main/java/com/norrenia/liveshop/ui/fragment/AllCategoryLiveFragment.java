/*
 * Hosts the category list screen: the layout binds AllCategoryViewModel as viewModel, the first
 * load runs as a non-refresh, and the pull-to-refresh spinner stops when the view model fires
 * finishRefreshing.
 */
package com.norrenia.liveshop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.core.base.BaseFragment;
import com.norrenia.liveshop.databinding.FragmentAllCategoryBinding;
import com.norrenia.liveshop.ui.viewmodel.AllCategoryViewModel;

public class AllCategoryLiveFragment  extends BaseFragment<FragmentAllCategoryBinding, AllCategoryViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_all_category;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        // Passing false makes the view model call switchSchedulers with true; the layout's refresh
        // command passes the opposite.
        viewModel.initData(false);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Stops the refresh spinner once a load has succeeded.
                binding.refreshLayout.finishRefresh();
            }
        });
    }
}
