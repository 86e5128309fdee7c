/*
 * Implements the shared service-accounts interface as an ARouter-registered provider, so other
 * modules can reach this module's screens without depending on its classes. Each call to a
 * fragment getter builds a fresh instance and passes ids or search terms through the fragment's
 * own factory method. The navigation methods pick a target from cached column data or a network
 * lookup, or they start a generic fragment host with the target class name and its arguments. No
 * fields are kept, so each call works only from its arguments and static helpers.
 */
package com.norrenia.serviceaccounts.module.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.serviceaccounts.IServiceAccountsService;
import com.norrenia.serviceaccounts.manager.ColumnCacheManager;
import com.norrenia.serviceaccounts.manager.ContentDetailsNavigationManager;
import com.norrenia.serviceaccounts.module.path.ServiceAccountsRoutePath;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.ui.activity.NestContentListActivity;
import com.norrenia.serviceaccounts.ui.activity.ServiceMainActivity;
import com.norrenia.serviceaccounts.ui.fragment.CollectListFragment;
import com.norrenia.serviceaccounts.ui.fragment.CommunityPubFileFragment;
import com.norrenia.serviceaccounts.ui.fragment.MyServiceCommentsFragment;
import com.norrenia.serviceaccounts.ui.fragment.PublishListFragment;
import com.norrenia.serviceaccounts.ui.fragment.SearchListFragment;
import com.norrenia.serviceaccounts.ui.fragment.ServiceAccountContentListFragment;
import com.norrenia.serviceaccounts.ui.fragment.ServiceAccountFocusFragment;
import com.norrenia.serviceaccounts.ui.fragment.ServiceMainFragment;
import com.norrenia.serviceaccounts.ui.fragment.TopicContentListFragment;

/**
 * Registers this class under "/serviceaccounts/service/serviceaccounts", and every lookup that
 * uses that path depends on this constant.
 */
@Route(path = ServiceAccountsRoutePath.PATH_SERVICE_SERVICEACCOUNTS)
public class ServiceAccountsService implements IServiceAccountsService {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getServiceMainFragment() {
        return new ServiceMainFragment();
    }

    @Override
    public void navigationContentListActivity(Context context, long columnId) {
        // A column that the cache reports as having children opens the nested list screen, and a
        // leaf column opens the plain content list directly.
        if (ColumnCacheManager.hasChild(columnId)) {
            NestContentListActivity.startActivity(context, columnId);
        } else {
            ServiceAccountContentListFragment.startAccountListActivity(context, columnId);
        }

    }

    @Override
    public Fragment getContentListFragment(long columnId) {
        return ServiceAccountContentListFragment.newInstance(columnId);
    }


    @Override
    public void navigationContentDetails(Context context, long serviceType) {
        // The method returns before navigation happens, and the lambdas capture context. If the
        // topic fetch fails, the user is sent to the message center's error route instead of the
        // details screen.
        TopicRequestManager.getTopic(serviceType, topic -> ContentDetailsNavigationManager.navigationContentDetails(context, topic), e -> {
            RouteCenter.messageCenterRouter().routeMessageError(context);
        });
    }

    @Override
    public Fragment getMyPublishFragment(long userId) {
        return PublishListFragment.newInstance(userId);
    }

    @Override
    public Fragment getSearchFragment(String searchKeyword, int searchType) {
        return SearchListFragment.newInstance(searchKeyword, searchType);
    }

    @Override
    public Fragment getCollectsFragment() {
        return CollectListFragment.newInstance();
    }

    @Override
    public Fragment getMyCommentReplyFragment() {
        return new MyServiceCommentsFragment();
    }

    @Override
    public Fragment getServiceAccountFocusFragment() {
        return new ServiceAccountFocusFragment();
    }
    @Override
    public void routePublish(Context context, long columnId, int scoringOfficial) {
        Intent intent = new Intent();
        // The column id and scoringOfficial travel as extras under "id" and "type", so renaming a
        // key changes what the hosted publish fragment receives.
        intent.putExtra("id", columnId);
        intent.putExtra("type",scoringOfficial);
        DefaultFragmentActivity.start(context, CommunityPubFileFragment.class.getName(), intent);
    }

    @Override
    public void routeTopicContentList(Context context, long topicId) {
        Bundle bundle =new Bundle();
        // The topic id is carried in a Bundle under "topicId" rather than in Intent extras, using
        // the Bundle form of the host's start method.
        bundle.putLong("topicId",topicId);
        DefaultFragmentActivity.start(context, TopicContentListFragment.class.getName(), bundle);
    }

    @Override
    public void routeServiceMain(Context context) {
        Intent intent = new Intent(context, ServiceMainActivity.class);
        context.startActivity(intent);
    }

}
