/*
 * Shows search results: newInstance stores the keyword and sort order in the arguments, and
 * inject() passes them to the presenter after injection. Loading and display are left to
 * BaseContentListFragment.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.os.Bundle;

import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.presenter.SearchListPresenter;

public class SearchListFragment extends BaseContentListFragment<SearchListPresenter> {

    public static SearchListFragment newInstance(String keyword, int order) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putInt("order", order);
        SearchListFragment fragment = new SearchListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject() {
        DaggerUIComponent.builder().uIModule(new UIModule()).build().inject(this);
        if (getArguments() != null) {
            String keyword = getArguments().getString("keyword");
            int order = getArguments().getInt("order");
            // Must follow the inject call above, since mPresenter is set there; without arguments
            // the presenter receives no keyword.
            mPresenter.setKeyword(keyword, order);
        }
    }
}
