/*
 * Fills the injected fields of ContentDetailActivity for any presenter type P. The presenter is
 * set through BaseActivity_MembersInjector, then the reply-view manager and the share manager are
 * assigned directly. Each injectMembers call asks each of the three providers for one value, in
 * that order.
 */
package com.norrenia.serviceaccounts.ui.activity;

import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.presenter.ContentDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentDetailActivity_MembersInjector<P extends ContentDetailPresenter> implements MembersInjector<ContentDetailActivity<P>> {
  private final Provider<P> mPresenterProvider;

  private final Provider<ReplyViewManager> mReplyViewManagerProvider;

  private final Provider<ShareManager> mShareManagerProvider;

  public ContentDetailActivity_MembersInjector(Provider<P> mPresenterProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider,
      Provider<ShareManager> mShareManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mReplyViewManagerProvider = mReplyViewManagerProvider;
    this.mShareManagerProvider = mShareManagerProvider;
  }

  /**
   * Takes the same three providers as the constructor. The type parameter lets this one injector
   * serve any presenter subtype.
   */
  public static <P extends ContentDetailPresenter> MembersInjector<ContentDetailActivity<P>> create(
      Provider<P> mPresenterProvider,
      Provider<ReplyViewManager> mReplyViewManagerProvider,
      Provider<ShareManager> mShareManagerProvider) {
    return new ContentDetailActivity_MembersInjector<P>(
        mPresenterProvider, mReplyViewManagerProvider, mShareManagerProvider);
  }

  @Override
  public void injectMembers(ContentDetailActivity<P> instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMReplyViewManager(instance, mReplyViewManagerProvider.get());
    injectMShareManager(instance, mShareManagerProvider.get());
  }

  /**
   * Assigns the field directly, without checking the value.
   */
  public static <P extends ContentDetailPresenter> void injectMReplyViewManager(
      ContentDetailActivity<P> instance, ReplyViewManager mReplyViewManager) {
    instance.mReplyViewManager = mReplyViewManager;
  }

  public static <P extends ContentDetailPresenter> void injectMShareManager(
      ContentDetailActivity<P> instance, ShareManager mShareManager) {
    instance.mShareManager = mShareManager;
  }
}
