/*
 * Lists the content that one user has published. newInstance stores the user id in the arguments.
 * After the Dagger component fills the fields, inject reads that id back: it tells the presenter
 * which user to load, and it shows delete items only when the id matches the signed-in user.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import android.os.Bundle;

import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.presenter.PublishListPresenter;

public class PublishListFragment extends BaseContentListFragment<PublishListPresenter> {

    public static PublishListFragment newInstance(long id) {
        Bundle args = new Bundle();
        // The "userId" key must match the key read back in inject.
        args.putLong("userId", id);
        PublishListFragment fragment = new PublishListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject() {
        DaggerUIComponent.builder().uIModule(new UIModule()).build().inject(this);

        if (getArguments() != null) {
            // When the key is missing, getLong returns 0.
            long userId = getArguments().getLong("userId");
            // mContentAdapter and mPresenter are usable here only because the component's inject
            // call above has just filled them.
            mContentAdapter.setShowDeleteItem(AppUserManager.getInstance().isSameId(userId));
            mPresenter.setUserId(userId);
        }
    }
}
