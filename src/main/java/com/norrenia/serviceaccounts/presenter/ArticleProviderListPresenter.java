/*
 * Presenter for an article-provider list view that adds nothing to BasePresenter; its empty
 * constructor is marked for injection.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.serviceaccounts.contact.ArticleProviderContract;

import javax.inject.Inject;

public class ArticleProviderListPresenter extends BasePresenter<ArticleProviderContract.View> implements ArticleProviderContract.IPresenter {

    @Inject
    public ArticleProviderListPresenter() {
    }

}
