/*
 * Declares the injection graph for the UI screens: each inject method fills the @Inject fields of
 * one activity or fragment, using bindings from UIModule or classes with @Inject constructors. The
 * one binding UIModule shows is unscoped, so every injected screen receives its own new
 * List<Disposable>.
 */
package com.norrenia.serviceaccounts.dagger2.component;

import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.ui.activity.AnswerDetailActivity;
import com.norrenia.serviceaccounts.ui.activity.ArticleProviderListActivity;
import com.norrenia.serviceaccounts.ui.activity.CircleDetailActivity;
import com.norrenia.serviceaccounts.ui.activity.NestContentListActivity;
import com.norrenia.serviceaccounts.ui.activity.WenZhengDetailActivity;
import com.norrenia.serviceaccounts.ui.fragment.ChildContentListFragment;
import com.norrenia.serviceaccounts.ui.fragment.CollectListFragment;
import com.norrenia.serviceaccounts.ui.fragment.HotMessageFragment;
import com.norrenia.serviceaccounts.ui.fragment.PublishListFragment;
import com.norrenia.serviceaccounts.ui.fragment.RootCommentFragment;
import com.norrenia.serviceaccounts.ui.fragment.SearchListFragment;
import com.norrenia.serviceaccounts.ui.fragment.ServiceAccountContentListFragment;
import com.norrenia.serviceaccounts.ui.fragment.ServiceAccountFocusFragment;
import com.norrenia.serviceaccounts.ui.fragment.ServiceAccountFragment;
import com.norrenia.serviceaccounts.ui.fragment.ServiceMainFragment;
import com.norrenia.serviceaccounts.ui.fragment.TopicContentListFragment;

import dagger.Component;

@Component(modules = UIModule.class)
public interface UIComponent {
    /**
     * A target must call its overload before reading any injected field, since those fields stay
     * null until then; overloads are chosen by static type, so a subclass passed here gets only
     * the declared class's fields filled.
     */
    void inject(SearchListFragment target);
    void inject(ServiceAccountFragment target);
    void inject(TopicContentListFragment target);
    void inject(AnswerDetailActivity target);
    void inject(ServiceAccountContentListFragment target);
    void inject(ChildContentListFragment target);
    void inject(CollectListFragment target);
    void inject(ArticleProviderListActivity target);
    void inject(PublishListFragment target);
    void inject(NestContentListActivity target);
    void inject(ServiceMainFragment target);
    void inject(ServiceAccountFocusFragment target);
    void inject(WenZhengDetailActivity target);
    void inject(HotMessageFragment target);
    void inject(CircleDetailActivity target);
    void inject(RootCommentFragment target);
}
