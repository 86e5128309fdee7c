/*
 * Assigns the dependencies of the service-account screens. Each public inject call forwards to a
 * private injectX method. That method builds a new presenter, stores in it a disposable obtained
 * from the component's single UIModule, then sets that presenter and any new adapters,
 * ReplyViewManager or ShareManager into the activity or fragment through the MembersInjector
 * helpers. Nothing is cached, so every inject call, even a repeat for the same screen object,
 * produces a new presenter and new helpers. A component comes from builder() or create(), and the
 * Builder supplies a default UIModule when none was given, so the module field is filled before
 * any injection runs.
 */
package com.norrenia.serviceaccounts.dagger2.component;

import com.norrenia.serviceaccounts.adapter.AccountAdapter;
import com.norrenia.serviceaccounts.adapter.ArticleProviderAdapter;
import com.norrenia.serviceaccounts.adapter.HotAccountAdapter;
import com.norrenia.serviceaccounts.adapter.HotContentAdapter;
import com.norrenia.serviceaccounts.adapter.RootCommentAdapter;
import com.norrenia.serviceaccounts.adapter.ServiceAccountContentListAdapter;
import com.norrenia.serviceaccounts.contact.ReplyOperationContract;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.dagger2.module.UIModule_ProvideDisposesFactory;
import com.norrenia.serviceaccounts.manager.ReplyViewManager;
import com.norrenia.serviceaccounts.manager.ShareManager;
import com.norrenia.serviceaccounts.presenter.ArticleProviderListPresenter;
import com.norrenia.serviceaccounts.presenter.ArticleProviderListPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.BasePresenter_MembersInjector;
import com.norrenia.serviceaccounts.presenter.ChildContentListPresenter;
import com.norrenia.serviceaccounts.presenter.ChildContentListPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.CircleDetailPresenter;
import com.norrenia.serviceaccounts.presenter.CircleDetailPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.CollectListPresenter;
import com.norrenia.serviceaccounts.presenter.CollectListPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.HotPresenter;
import com.norrenia.serviceaccounts.presenter.HotPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.NestContentListPresenter;
import com.norrenia.serviceaccounts.presenter.NestContentListPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.PublishListPresenter;
import com.norrenia.serviceaccounts.presenter.PublishListPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.ReplyOperationPresenter;
import com.norrenia.serviceaccounts.presenter.ReplyOperationPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.RootCommentPresenter;
import com.norrenia.serviceaccounts.presenter.RootCommentPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.SearchListPresenter;
import com.norrenia.serviceaccounts.presenter.SearchListPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.ServiceAccountContentListPresenter;
import com.norrenia.serviceaccounts.presenter.ServiceAccountContentListPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.ServiceAccountPresenter;
import com.norrenia.serviceaccounts.presenter.ServiceAccountPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.ServiceMainPresenter;
import com.norrenia.serviceaccounts.presenter.ServiceMainPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.TopicContentListPresenter;
import com.norrenia.serviceaccounts.presenter.TopicContentListPresenter_Factory;
import com.norrenia.serviceaccounts.presenter.WenZhengDetailPresenter;
import com.norrenia.serviceaccounts.presenter.WenZhengDetailPresenter_Factory;
import com.norrenia.serviceaccounts.ui.activity.AnswerDetailActivity;
import com.norrenia.serviceaccounts.ui.activity.ArticleProviderListActivity;
import com.norrenia.serviceaccounts.ui.activity.ArticleProviderListActivity_MembersInjector;
import com.norrenia.serviceaccounts.ui.activity.BaseActivity_MembersInjector;
import com.norrenia.serviceaccounts.ui.activity.CircleDetailActivity;
import com.norrenia.serviceaccounts.ui.activity.ContentDetailActivity_MembersInjector;
import com.norrenia.serviceaccounts.ui.activity.NestContentListActivity;
import com.norrenia.serviceaccounts.ui.activity.WenZhengDetailActivity;
import com.norrenia.serviceaccounts.ui.fragment.BaseContentListFragment_MembersInjector;
import com.norrenia.serviceaccounts.ui.fragment.BaseFragment_MembersInjector;
import com.norrenia.serviceaccounts.ui.fragment.ChildContentListFragment;
import com.norrenia.serviceaccounts.ui.fragment.ChildContentListFragment_MembersInjector;
import com.norrenia.serviceaccounts.ui.fragment.CollectListFragment;
import com.norrenia.serviceaccounts.ui.fragment.HotMessageFragment;
import com.norrenia.serviceaccounts.ui.fragment.HotMessageFragment_MembersInjector;
import com.norrenia.serviceaccounts.ui.fragment.PublishListFragment;
import com.norrenia.serviceaccounts.ui.fragment.RootCommentFragment;
import com.norrenia.serviceaccounts.ui.fragment.RootCommentFragment_MembersInjector;
import com.norrenia.serviceaccounts.ui.fragment.SearchListFragment;
import com.norrenia.serviceaccounts.ui.fragment.ServiceAccountContentListFragment;
import com.norrenia.serviceaccounts.ui.fragment.ServiceAccountContentListFragment_MembersInjector;
import com.norrenia.serviceaccounts.ui.fragment.ServiceAccountFocusFragment;
import com.norrenia.serviceaccounts.ui.fragment.ServiceAccountFocusFragment_MembersInjector;
import com.norrenia.serviceaccounts.ui.fragment.ServiceAccountFragment;
import com.norrenia.serviceaccounts.ui.fragment.ServiceAccountFragment_MembersInjector;
import com.norrenia.serviceaccounts.ui.fragment.ServiceMainFragment;
import com.norrenia.serviceaccounts.ui.fragment.TopicContentListFragment;

import dagger.internal.Preconditions;

/**
 * Final implementation of UIComponent. Its constructor is private, so instances come only from
 * Builder.build(), called directly or through create().
 */
public final class DaggerUIComponent implements UIComponent {
  /**
   * Module passed to the disposable provider by every presenter injector below. It is assigned
   * once in initialize and not reassigned anywhere else in this class.
   */
  private UIModule uIModule;

  /**
   * Receives a Builder whose build() has already filled its module, so the copied field is
   * non-null for the life of the component.
   */
  private DaggerUIComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder: call uIModule(...) to supply a module, or leave it unset to have
   * build() create a default UIModule.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with nothing set, so the component always gets a freshly constructed
   * default UIModule.
   */
  public static UIComponent create() {
    return new Builder().build();
  }

  /**
   * Creates a new ReplyOperationPresenter with its type parameter fixed to
   * ReplyOperationContract.View and fills its disposable. It is called once for each
   * AnswerDetailActivity injection.
   */
  private ReplyOperationPresenter<ReplyOperationContract.View> getReplyOperationPresenterOfView() {
    return injectReplyOperationPresenter(ReplyOperationPresenter_Factory.newReplyOperationPresenter());
  }

  /**
   * Like every getXPresenter method in this class, it builds a brand-new instance through the
   * matching factory and runs it through the matching injectXPresenter before returning it, so no
   * two screens ever share a presenter object.
   */
  private ArticleProviderListPresenter getArticleProviderListPresenter() {
    return injectArticleProviderListPresenter(ArticleProviderListPresenter_Factory.newArticleProviderListPresenter());
  }

  private ServiceAccountContentListPresenter getServiceAccountContentListPresenter() {
    return injectServiceAccountContentListPresenter(ServiceAccountContentListPresenter_Factory.newServiceAccountContentListPresenter());
  }

  private CircleDetailPresenter getCircleDetailPresenter() {
    return injectCircleDetailPresenter(CircleDetailPresenter_Factory.newCircleDetailPresenter());
  }

  private WenZhengDetailPresenter getWenZhengDetailPresenter() {
    return injectWenZhengDetailPresenter(WenZhengDetailPresenter_Factory.newWenZhengDetailPresenter());
  }

  private HotPresenter getHotPresenter() {
    return injectHotPresenter(HotPresenter_Factory.newHotPresenter());
  }

  /**
   * Called by both the ServiceAccountFragment and the ServiceAccountFocusFragment injectors. Each
   * call yields its own ServiceAccountPresenter, so the two fragments hold separate instances even
   * though they use the same presenter class.
   */
  private ServiceAccountPresenter getServiceAccountPresenter() {
    return injectServiceAccountPresenter(ServiceAccountPresenter_Factory.newServiceAccountPresenter());
  }

  private ServiceMainPresenter getServiceMainPresenter() {
    return injectServiceMainPresenter(ServiceMainPresenter_Factory.newServiceMainPresenter());
  }

  private PublishListPresenter getPublishListPresenter() {
    return injectPublishListPresenter(PublishListPresenter_Factory.newPublishListPresenter());
  }

  private ChildContentListPresenter getChildContentListPresenter() {
    return injectChildContentListPresenter(ChildContentListPresenter_Factory.newChildContentListPresenter());
  }

  private NestContentListPresenter getNestContentListPresenter() {
    return injectNestContentListPresenter(NestContentListPresenter_Factory.newNestContentListPresenter());
  }

  private SearchListPresenter getSearchListPresenter() {
    return injectSearchListPresenter(SearchListPresenter_Factory.newSearchListPresenter());
  }

  private CollectListPresenter getCollectListPresenter() {
    return injectCollectListPresenter(CollectListPresenter_Factory.newCollectListPresenter());
  }

  private RootCommentPresenter getRootCommentPresenter() {
    return injectRootCommentPresenter(RootCommentPresenter_Factory.newRootCommentPresenter());
  }

  private TopicContentListPresenter getTopicContentListPresenter() {
    return injectTopicContentListPresenter(TopicContentListPresenter_Factory.newTopicContentListPresenter());
  }

  /**
   * Runs from the constructor, so uIModule is already set when any inject method reaches the
   * presenter injectors that read it.
   */
  private void initialize(final Builder builder) {
    this.uIModule = builder.uIModule;
  }

  /**
   * Each public inject overload only forwards to the private injector for the same screen type.
   * Java picks the overload from the argument's declared type, so an object declared as one of
   * these screen classes always gets that class's wiring.
   */
  @Override
  public void inject(AnswerDetailActivity activity) {
    injectAnswerDetailActivity(activity);
  }

  @Override
  public void inject(ArticleProviderListActivity activity) {
    injectArticleProviderListActivity(activity);
  }

  @Override
  public void inject(ServiceAccountContentListFragment fragment) {
    injectServiceAccountContentListFragment(fragment);
  }

  @Override
  public void inject(CircleDetailActivity activity) {
    injectCircleDetailActivity(activity);
  }

  @Override
  public void inject(WenZhengDetailActivity activity) {
    injectWenZhengDetailActivity(activity);
  }

  @Override
  public void inject(HotMessageFragment fragment) {
    injectHotMessageFragment(fragment);
  }

  @Override
  public void inject(ServiceAccountFragment fragment) {
    injectServiceAccountFragment(fragment);
  }

  /**
   * ServiceAccountFocusFragment is wired exactly like ServiceAccountFragment: a new
   * ServiceAccountPresenter plus a new AccountAdapter, each set through that fragment's own
   * MembersInjector.
   */
  @Override
  public void inject(ServiceAccountFocusFragment fragment) {
    injectServiceAccountFocusFragment(fragment);
  }

  @Override
  public void inject(ServiceMainFragment fragment) {
    injectServiceMainFragment(fragment);
  }

  @Override
  public void inject(PublishListFragment fragment) {
    injectPublishListFragment(fragment);
  }

  @Override
  public void inject(ChildContentListFragment fragment) {
    injectChildContentListFragment(fragment);
  }

  @Override
  public void inject(NestContentListActivity activity) {
    injectNestContentListActivity(activity);
  }

  @Override
  public void inject(SearchListFragment fragment) {
    injectSearchListFragment(fragment);
  }

  @Override
  public void inject(CollectListFragment fragment) {
    injectCollectListFragment(fragment);
  }

  @Override
  public void inject(RootCommentFragment fragment) {
    injectRootCommentFragment(fragment);
  }

  @Override
  public void inject(TopicContentListFragment fragment) {
    injectTopicContentListFragment(fragment);
  }

  /**
   * Sets mDisposable through BasePresenter_MembersInjector to the value UIModule hands out. Every
   * presenter injector below repeats this single step for its own presenter type, so a new
   * presenter class added here needs the same line, or its disposable field stays unset.
   */
  private ReplyOperationPresenter<ReplyOperationContract.View> injectReplyOperationPresenter(ReplyOperationPresenter<ReplyOperationContract.View> instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  /**
   * AnswerDetailActivity gets only a presenter, assigned through the BaseActivity_MembersInjector
   * path it shares with the other activities.
   */
  private AnswerDetailActivity injectAnswerDetailActivity(AnswerDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getReplyOperationPresenterOfView());
    return instance;
  }

  private ArticleProviderListPresenter injectArticleProviderListPresenter(ArticleProviderListPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  /**
   * Sets the presenter first through the activity base injector, then a new ArticleProviderAdapter
   * through the activity's own injector.
   */
  private ArticleProviderListActivity injectArticleProviderListActivity(ArticleProviderListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getArticleProviderListPresenter());
    ArticleProviderListActivity_MembersInjector.injectMAdapter(instance, new ArticleProviderAdapter());
    return instance;
  }

  private ServiceAccountContentListPresenter injectServiceAccountContentListPresenter(ServiceAccountContentListPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  /**
   * Besides its presenter, each injection creates its own ServiceAccountContentListAdapter,
   * ReplyViewManager and ShareManager, so none of these objects is shared with another screen or
   * with an earlier injection of the same fragment.
   */
  private ServiceAccountContentListFragment injectServiceAccountContentListFragment(ServiceAccountContentListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getServiceAccountContentListPresenter());
    ServiceAccountContentListFragment_MembersInjector.injectMAdapter(instance, new ServiceAccountContentListAdapter());
    ServiceAccountContentListFragment_MembersInjector.injectMReplyViewManager(instance, new ReplyViewManager());
    ServiceAccountContentListFragment_MembersInjector.injectMShareManager(instance, new ShareManager());
    return instance;
  }

  private CircleDetailPresenter injectCircleDetailPresenter(CircleDetailPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  /**
   * CircleDetailActivity and WenZhengDetailActivity both receive a ReplyViewManager and a
   * ShareManager through ContentDetailActivity_MembersInjector. They differ only in the presenter
   * class they are given.
   */
  private CircleDetailActivity injectCircleDetailActivity(CircleDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCircleDetailPresenter());
    ContentDetailActivity_MembersInjector.injectMReplyViewManager(instance, new ReplyViewManager());
    ContentDetailActivity_MembersInjector.injectMShareManager(instance, new ShareManager());
    return instance;
  }

  private WenZhengDetailPresenter injectWenZhengDetailPresenter(WenZhengDetailPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  private WenZhengDetailActivity injectWenZhengDetailActivity(WenZhengDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWenZhengDetailPresenter());
    ContentDetailActivity_MembersInjector.injectMReplyViewManager(instance, new ReplyViewManager());
    ContentDetailActivity_MembersInjector.injectMShareManager(instance, new ShareManager());
    return instance;
  }

  private HotPresenter injectHotPresenter(HotPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  /**
   * HotMessageFragment takes two adapters in separate fields, a HotAccountAdapter and a
   * HotContentAdapter, plus its own ReplyViewManager and ShareManager. This makes four helpers
   * besides the presenter, more than any other screen here.
   */
  private HotMessageFragment injectHotMessageFragment(HotMessageFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getHotPresenter());
    HotMessageFragment_MembersInjector.injectMHotAccountAdapter(instance, new HotAccountAdapter());
    HotMessageFragment_MembersInjector.injectMContentAdapter(instance, new HotContentAdapter());
    HotMessageFragment_MembersInjector.injectMReplyViewManager(instance, new ReplyViewManager());
    HotMessageFragment_MembersInjector.injectMShareManager(instance, new ShareManager());
    return instance;
  }

  private ServiceAccountPresenter injectServiceAccountPresenter(ServiceAccountPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  private ServiceAccountFragment injectServiceAccountFragment(ServiceAccountFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getServiceAccountPresenter());
    ServiceAccountFragment_MembersInjector.injectMAccountAdapter(instance, new AccountAdapter());
    return instance;
  }

  /**
   * Uses the same getServiceAccountPresenter call as ServiceAccountFragment, but the call returns
   * a separate presenter object, so state in one fragment's presenter is not seen by the other.
   */
  private ServiceAccountFocusFragment injectServiceAccountFocusFragment(ServiceAccountFocusFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getServiceAccountPresenter());
    ServiceAccountFocusFragment_MembersInjector.injectMAccountAdapter(instance, new AccountAdapter());
    return instance;
  }

  private ServiceMainPresenter injectServiceMainPresenter(ServiceMainPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  /**
   * ServiceMainFragment receives only its presenter, with no adapter or manager.
   */
  private ServiceMainFragment injectServiceMainFragment(ServiceMainFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getServiceMainPresenter());
    return instance;
  }

  private PublishListPresenter injectPublishListPresenter(PublishListPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  /**
   * PublishListFragment, SearchListFragment, CollectListFragment and TopicContentListFragment are
   * wired the same way apart from the presenter. BaseContentListFragment_MembersInjector gives
   * each a new HotContentAdapter, ReplyViewManager and ShareManager.
   */
  private PublishListFragment injectPublishListFragment(PublishListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getPublishListPresenter());
    BaseContentListFragment_MembersInjector.injectMContentAdapter(instance, new HotContentAdapter());
    BaseContentListFragment_MembersInjector.injectMReplyViewManager(instance, new ReplyViewManager());
    BaseContentListFragment_MembersInjector.injectMShareManager(instance, new ShareManager());
    return instance;
  }

  private ChildContentListPresenter injectChildContentListPresenter(ChildContentListPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  /**
   * Unlike the fragments handled by BaseContentListFragment_MembersInjector, this one takes a
   * ServiceAccountContentListAdapter through its own injector. Its ShareManager is set before its
   * ReplyViewManager.
   */
  private ChildContentListFragment injectChildContentListFragment(ChildContentListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getChildContentListPresenter());
    ChildContentListFragment_MembersInjector.injectMAdapter(instance, new ServiceAccountContentListAdapter());
    ChildContentListFragment_MembersInjector.injectMShareManager(instance, new ShareManager());
    ChildContentListFragment_MembersInjector.injectMReplyViewManager(instance, new ReplyViewManager());
    return instance;
  }

  private NestContentListPresenter injectNestContentListPresenter(NestContentListPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  /**
   * NestContentListActivity receives only its presenter, through the shared activity base
   * injector.
   */
  private NestContentListActivity injectNestContentListActivity(NestContentListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getNestContentListPresenter());
    return instance;
  }

  private SearchListPresenter injectSearchListPresenter(SearchListPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  private SearchListFragment injectSearchListFragment(SearchListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getSearchListPresenter());
    BaseContentListFragment_MembersInjector.injectMContentAdapter(instance, new HotContentAdapter());
    BaseContentListFragment_MembersInjector.injectMReplyViewManager(instance, new ReplyViewManager());
    BaseContentListFragment_MembersInjector.injectMShareManager(instance, new ShareManager());
    return instance;
  }

  private CollectListPresenter injectCollectListPresenter(CollectListPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  private CollectListFragment injectCollectListFragment(CollectListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCollectListPresenter());
    BaseContentListFragment_MembersInjector.injectMContentAdapter(instance, new HotContentAdapter());
    BaseContentListFragment_MembersInjector.injectMReplyViewManager(instance, new ReplyViewManager());
    BaseContentListFragment_MembersInjector.injectMShareManager(instance, new ShareManager());
    return instance;
  }

  private RootCommentPresenter injectRootCommentPresenter(RootCommentPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  /**
   * RootCommentFragment receives a RootCommentAdapter and a ReplyViewManager but no ShareManager.
   * Its injector setters are named injectAdapter and injectReplyViewManager, without the M prefix
   * used by the other screens.
   */
  private RootCommentFragment injectRootCommentFragment(RootCommentFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getRootCommentPresenter());
    RootCommentFragment_MembersInjector.injectAdapter(instance, new RootCommentAdapter());
    RootCommentFragment_MembersInjector.injectReplyViewManager(instance, new ReplyViewManager());
    return instance;
  }

  private TopicContentListPresenter injectTopicContentListPresenter(TopicContentListPresenter instance) {
    BasePresenter_MembersInjector.injectMDisposable(instance, UIModule_ProvideDisposesFactory.proxyProvideDisposes(uIModule));
    return instance;
  }

  private TopicContentListFragment injectTopicContentListFragment(TopicContentListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getTopicContentListPresenter());
    BaseContentListFragment_MembersInjector.injectMContentAdapter(instance, new HotContentAdapter());
    BaseContentListFragment_MembersInjector.injectMReplyViewManager(instance, new ReplyViewManager());
    BaseContentListFragment_MembersInjector.injectMShareManager(instance, new ShareManager());
    return instance;
  }

  /**
   * Holds the optional UIModule until build(). A Builder can be reused: later build() calls create
   * new components that all hold the same stored module.
   */
  public static final class Builder {
    /**
     * Stays null until uIModule(...) is called or build() fills in a default.
     */
    private UIModule uIModule;

    private Builder() {
    }

    public UIComponent build() {
      // Without this fallback, uIModule would be null and every presenter injector would pass null
      // to the disposable provider.
      if (uIModule == null) {
        this.uIModule = new UIModule();
      }
      return new DaggerUIComponent(this);
    }

    /**
     * Replaces any module set earlier and returns this builder so calls can be chained.
     */
    public Builder uIModule(UIModule uIModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null argument, so this setter
      // cannot store null.
      this.uIModule = Preconditions.checkNotNull(uIModule);
      return this;
    }
  }
}
