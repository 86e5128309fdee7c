/*
 * List of the topics the user has collected. Paging, list display and item actions are all
 * inherited; this class only runs the Dagger injection that supplies the collect-list presenter.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.presenter.CollectListPresenter;

/**
 * 我收藏的社区帖子。
 */
public class CollectListFragment extends BaseContentListFragment<CollectListPresenter> {

    public static CollectListFragment newInstance() {
        return new CollectListFragment();
    }

    @Override
    protected void inject() {
        DaggerUIComponent.builder().uIModule(new UIModule()).build().inject(this);
    }
}
