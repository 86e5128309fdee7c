/*
 * Declares what the paike module offers other modules: factories that return Fragments for its
 * home, grid, collection, comment and search screens, and two navigation calls keyed by a long id.
 * It also builds a View for a hot list. Route strings are joined from root, kind and leaf
 * segments.
 */
package com.norrenia.modulecommon.procamera;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norrenia.modulecommon.BaseService;

/**
 * 拍客模块对其他模块提供的服务。
 */
public interface IProcameraService extends BaseService {

    /**
     * This is one of three paikeActHomeFragment overloads. Each takes a different set of flags and
     * filters, so callers pick one by the values they hold.
     */
    Fragment paikeActHomeFragment(boolean isShowHeader, boolean isStaggered, boolean isShowBack);

    Fragment paikeActHomeFragment(boolean isStaggered, boolean isShowBack, int medieialType, int subActivityId);

    /**
     * Takes the same arguments as the previous overload plus activityName.
     */
    Fragment paikeActHomeFragment(boolean isStaggered, boolean isShowBack, String activityName, int medieialType, int subActivityId);

    /**
     * Grid of entries for one activity, chosen by its id and type.
     */
    Fragment paikeGirdFragment(long activityId, int activityType);

    void navigationPaiKeInfo(Context activity, long paiKeInfo);

    void navigationPaikeDetailFrag(Context activity, long contentId);

    Fragment navigationCollectionPaikeFrag(boolean isAddShadow);

    Fragment navigationMyCommentsPaikeFrag();

    Fragment navigationSearchPaikeFrag(boolean isLocationSearch, String orderName, int secondSearchType);

    /**
     * Returns a ready View instead of a Fragment, so it can be added straight into a caller's
     * layout.
     */
    View getHotPaiKeView(Context context, String orderName, String orderNums, long orderId, int medieialType);

    class RoutePath {

        private static final String PATH_ROOT = "/procamera";
        private static final String PATH_SERVICE = "/service";
        private static final String PATH_VIEW = "/view";

        /**
         * "/procamera/service/procamera"，ProcameraService 的 @Route 路径。
         */
        public static final String PATH_SERVICE_PROCAMERA = PATH_ROOT + PATH_SERVICE + "/procamera";
        /**
         * Resolves to "/procamera/view/procamera".
         */
        public static final String PATH_VIEW_PROCAMERA = PATH_ROOT + PATH_VIEW + "/procamera";
    }
}
