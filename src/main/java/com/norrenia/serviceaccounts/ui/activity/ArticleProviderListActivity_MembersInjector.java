/*
 * Dagger MembersInjector for ArticleProviderListActivity: each injectMembers call takes fresh
 * values from both providers, hands the presenter to BaseActivity_MembersInjector, and writes the
 * adapter field itself.
 */
package com.norrenia.serviceaccounts.ui.activity;

import com.norrenia.serviceaccounts.adapter.ArticleProviderAdapter;
import com.norrenia.serviceaccounts.presenter.ArticleProviderListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleProviderListActivity_MembersInjector implements MembersInjector<ArticleProviderListActivity> {
    private final Provider<ArticleProviderListPresenter> mPresenterProvider;
    private final Provider<ArticleProviderAdapter> mAdapterProvider;

    public ArticleProviderListActivity_MembersInjector(Provider<ArticleProviderListPresenter> presenterProvider, Provider<ArticleProviderAdapter> adapterProvider){
        mPresenterProvider = presenterProvider;
        mAdapterProvider = adapterProvider;
    }

    public static MembersInjector<ArticleProviderListActivity> create(Provider<ArticleProviderListPresenter> presenterProvider, Provider<ArticleProviderAdapter> adapterProvider) {
        return new ArticleProviderListActivity_MembersInjector(presenterProvider ,adapterProvider);
    }

    @Override
    public void injectMembers(ArticleProviderListActivity instance) {
        // The presenter is set first, then the adapter; each injection asks both providers again.
        BaseActivity_MembersInjector.injectMPresenter(instance,mPresenterProvider.get());
        injectMAdapter(instance, mAdapterProvider.get());
    }

    /**
     * Static, so it can also be called on its own; it writes mAdapter directly, which works only
     * because that field is not private and this class shares its package.
     */
    public static void injectMAdapter(ArticleProviderListActivity instance, ArticleProviderAdapter adapter) {
        instance.mAdapter = adapter;
    }

}
