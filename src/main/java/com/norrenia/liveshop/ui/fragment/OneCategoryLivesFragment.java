/*
 * Lists live sessions for one category: initParam reads the category and a cover image URL from
 * the arguments, and initData hands them to OneCategoryLivesViewModel. The view model's signals
 * stop the refresh and load-more spinners, and a clicked item opens its live room through
 * CommonHelper. initData reads the fields set in initParam, so initParam must run first.
 */
package com.norrenia.liveshop.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.app.ILiveInfoBean;
import com.norrenia.liveshop.core.base.BaseFragment;
import com.norrenia.liveshop.databinding.FragmentOneCatgoryLivesBinding;
import com.norrenia.liveshop.ui.CommonHelper;
import com.norrenia.liveshop.ui.viewmodel.OneCategoryLivesViewModel;

public class OneCategoryLivesFragment extends BaseFragment<FragmentOneCatgoryLivesBinding, OneCategoryLivesViewModel> {

    /**
     * Argument keys a caller must use when filling this fragment's Bundle.
     */
    public static final String CATEGORY = "category";
    public static final String COVER_URL = "cover_url";

    /**
     * Stays "default" only when there are no arguments; with arguments but no CATEGORY entry,
     * getString sets it to null.
     */
    private String category = "default";
    private String coverUrl;
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_one_catgory_lives;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        Bundle arguments = getArguments();
        if(arguments != null){
            coverUrl = arguments.getString(COVER_URL);
            category = arguments.getString(CATEGORY);
        }
    }

    @Override
    public void initData() {
        // coverUrl is null when no COVER_URL argument was given; it is stored in the view model's
        // observable field for the layout.
        viewModel.initData(category);
        viewModel.coverUrl.set(coverUrl);
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.refreshLayout.finishRefresh();
            }
        });
        viewModel.uc.finishLoadMore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.refreshLayout.finishLoadMore();
            }
        });

        // Item clicks reported by the view model open the chosen live room in the host activity.
        viewModel.uc.liveBackItemClick.observe(this, new Observer<ILiveInfoBean>() {
            @Override
            public void onChanged(@Nullable ILiveInfoBean liveInfoBean) {
                CommonHelper.goLiveRoom(getActivity(), liveInfoBean);
            }
        });
    }
}
