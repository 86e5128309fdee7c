/*
 * Supplies the fragment's dependencies. It keeps one Provider each for the presenter, the list
 * adapter, the reply-window manager and the share manager, and injectMembers asks each for an
 * instance and stores it in the matching fragment field. The presenter is written through
 * BaseFragment_MembersInjector.injectMPresenter, and the other three through this class's static
 * setters.
 */
package com.norrenia.serviceaccounts.ui.fragment;

import com.norrenia.serviceaccounts.adapter.ServiceAccountContentListAdapter;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.presenter.ServiceAccountContentListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceAccountContentListFragment_MembersInjector implements MembersInjector<ServiceAccountContentListFragment> {
    /**
     * Each Provider.get call returns whatever its binding supplies; nothing here caches the
     * results between injections.
     */
    private final Provider<ServiceAccountContentListPresenter> mPresenterProvider;
    private final Provider<ServiceAccountContentListAdapter> mAdapterProvider;
    private final Provider<ReplyViewManager> mReplyViewManagerProvider;
    private final Provider<ShareManager> mShareManagerProvider;

    public ServiceAccountContentListFragment_MembersInjector(Provider<ServiceAccountContentListPresenter> mPresenterProvider, Provider<ServiceAccountContentListAdapter> mAdapterProvider, Provider<ReplyViewManager> mReplyViewManagerProvider, Provider<ShareManager> mShareManagerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mAdapterProvider = mAdapterProvider;
        this.mReplyViewManagerProvider = mReplyViewManagerProvider;
        this.mShareManagerProvider = mShareManagerProvider;
    }

    /**
     * Static factory equivalent to the constructor; its first parameter becomes
     * mPresenterProvider.
     */
    public static MembersInjector<ServiceAccountContentListFragment> create(Provider<ServiceAccountContentListPresenter> serviceAccountContentListPresenterProvider, Provider<ServiceAccountContentListAdapter> mAdapterProvider, Provider<ReplyViewManager> mReplyViewManagerProvider, Provider<ShareManager> mShareManagerProvider) {
        return new ServiceAccountContentListFragment_MembersInjector(serviceAccountContentListPresenterProvider, mAdapterProvider, mReplyViewManagerProvider, mShareManagerProvider);
    }

    @Override
    public void injectMembers(ServiceAccountContentListFragment instance) {
        // Sets the presenter first, then the adapter, reply manager and share manager; each
        // provider is asked once per injectMembers call.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectMAdapter(instance, mAdapterProvider.get());
        injectMReplyViewManager(instance, mReplyViewManagerProvider.get());
        injectMShareManager(instance, mShareManagerProvider.get());
    }

    /**
     * Writes the fragment field directly, so each injected field must stay visible within this
     * package and cannot be private.
     */
    public static void injectMAdapter(ServiceAccountContentListFragment instance, ServiceAccountContentListAdapter mAdapter) {
        instance.mAdapter = mAdapter;
    }

    public static void injectMReplyViewManager(ServiceAccountContentListFragment instance, ReplyViewManager mReplyViewManager) {
        instance.mReplyViewManager = mReplyViewManager;
    }

    public static void injectMShareManager(ServiceAccountContentListFragment instance, ShareManager mShareManager) {
        instance.mShareManager = mShareManager;
    }
}
