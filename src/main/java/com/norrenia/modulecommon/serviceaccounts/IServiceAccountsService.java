/*
 * Declares the services of the service-account module. Factories return Fragments for its main,
 * content list, publish, search, collect, comment-reply and focus screens, and navigation calls
 * open screens from a Context. Route strings are joined from root, kind and leaf segments.
 */
package com.norrenia.modulecommon.serviceaccounts;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.norrenia.modulecommon.BaseService;

/**
 * 服务号(圈子)模块对其他模块提供的服务。
 */
public interface IServiceAccountsService extends BaseService {

    Fragment getServiceMainFragment();

    void navigationContentListActivity(Context context, long columnId);

    /**
     * Fragment form of navigationContentListActivity, keyed by the same columnId, for embedding in
     * a host screen.
     */
    Fragment getContentListFragment(long columnId);

    void navigationContentDetails(Context context, long serviceType);

    Fragment getMyPublishFragment(long userId);

    /**
     * searchType selects what kind of result the fragment searches for, alongside the keyword.
     */
    Fragment getSearchFragment(String searchKeyword, int searchType);

    Fragment getCollectsFragment();

    Fragment getMyCommentReplyFragment();

    Fragment getServiceAccountFocusFragment();

    /**
     * Opens publishing into the column given by columnId. The int flag is passed along unchanged.
     */
    void routePublish(Context context, long columnId, int scoringOfficial);

    void routeTopicContentList(Context context, long topicId);

    void routeServiceMain(Context context);

    class RoutePath {

        private static final String PATH_ROOT = "/serviceaccounts";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/serviceaccounts/service/serviceaccounts"。
         */
        public static final String PATH_SERVICE_SERVICEACCOUNTS = PATH_ROOT + PATH_SERVICE + "/serviceaccounts";
        /**
         * Resolves to "/serviceaccounts/view/serviceaccounts".
         */
        public static final String PATH_VIEW_SERVICEACCOUNTS = PATH_ROOT + PATH_VIEW + "/serviceaccounts";
    }
}
