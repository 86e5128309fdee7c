package com.norrenia.modulecommon.cms;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.norrenia.modulecommon.BaseService;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.norrenia.modulecommon.navigation.INavigationData;

/**
 * 新闻(cms)模块对其他模块提供的服务。
 */
public interface ICmsService extends BaseService {

    Fragment getCmsFirstRecommendFragment();

    Fragment getSearchListFragment(String searchKey);

    Fragment getSearchListFragment(String searchKey, int targetHeight);

    void routeMyRevelationFragment(Context context, String title);

    Fragment routeMyCmsCommentsFragment();

    Fragment routeCollectionListFragment();

    Fragment getUserContentCmsListFragment(long hostId);

    void routeContentDetails(Context context, long id);

    /**
     * Overload for list or detail entries. ContentCmsEntry and ContentCmsInfoEntry both implement
     * INavigationData and can be passed here.
     */
    void routeContentDetails(Context context, INavigationData entry);

    void routeColumn(Context context, long columnId);

    /**
     * Overload keyed by columnMachine instead of a numeric column id.
     */
    void routeColumn(Context context, String columnMachine);

    void routeLotteryDrawnWeb(Context context, long id);

    void routeReportSuccessWeb(Context context, long id);

    /**
     * 阻塞请求，不能在主线程调用。
     */
    ContentCmsInfoEntry getEntityFromJson(Context context, long id);

    Fragment getMenuFragmentByCode(String columnCode);

    Fragment getQuXianFragmentByCode(String columnCode);

    void routeCmsBrowse(Context context, String title);

    void routeWeb(Context context, String title, String url);

    Fragment routeWeishitingPage();

    void routeAudioPlayingAct(Context context, Bundle bundle);

    void routeNewPageWeb(Context context, String machine);

    Fragment getColumnFragment(String columnCode);

    void routeBaoLiao(Context context);

    void initEmbedColumn();

    void routeAudioInfoFragment(Context context, ContentCmsEntry mContentCmsEntry);

    Fragment getRadioFragment(long columnId);

    Fragment getTvFragment(long columnId);

    /**
     * These paths are joined from the constants below, so changing PATH_ROOT moves both the
     * service path and the view path.
     */
    class RoutePath {

        private static final String PATH_ROOT = "/cms";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/cms/service/cms"，与 cms 模块 CmsRoutePath 相同。
         */
        public static final String PATH_SERVICE_CMS = PATH_ROOT + PATH_SERVICE + "/cms";
        /**
         * Resolves to "/cms/view/cms". It shares the root and the last segment with
         * PATH_SERVICE_CMS and differs only in the middle segment.
         */
        public static final String PATH_VIEW_CMS = PATH_ROOT + PATH_VIEW + "/cms";
    }
}
