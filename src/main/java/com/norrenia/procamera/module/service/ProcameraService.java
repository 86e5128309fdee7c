/*
 * Implements IProcameraService and is registered with ARouter under the procamera service path, so
 * callers can look it up by that path. Most methods pass their arguments to a fragment factory and
 * return the new fragment. The two navigation methods instead put their arguments into a Bundle
 * and start a host activity, and getHotPaiKeView builds a view and fills it with data.
 */
package com.norrenia.procamera.module.service;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norrenia.core.base.activity.DefaultFragmentActivity;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;
import com.norrenia.modulecommon.procamera.IProcameraService;
import com.norrenia.procamera.module.path.ProcameraRoutePath;
import com.norrenia.procamera.ui.fragment.CollectionPaikeFragment;
import com.norrenia.procamera.ui.fragment.FullVideoFragment;
import com.norrenia.procamera.ui.fragment.MyPaikeCommentsFragment;
import com.norrenia.procamera.ui.fragment.PaikeActInfoFragment;
import com.norrenia.procamera.ui.fragment.PaikeActNewPageHomeFragment;
import com.norrenia.procamera.ui.fragment.PaikeColumnInfoListFragment;
import com.norrenia.procamera.ui.fragment.SearchPaikeFragment;
import com.norrenia.procamera.widget.HotPaiKeView;

@Route(path = ProcameraRoutePath.PATH_SERVICE_PROCAMERA)
public class ProcameraService implements IProcameraService {
    @Override
    public void init(Context context) {
        // Initialisation only writes a debug log line; no state is set up here.
        Log.d("ProcameraService", "++++ProcameraService init++++");
    }

    @Override
    public Fragment paikeActHomeFragment(boolean isShowHeader, boolean isStaggered, boolean isShowBack) {
        return PaikeActNewPageHomeFragment.newInstance(isShowHeader, isStaggered, isShowBack);
    }

    @Override
    public Fragment paikeActHomeFragment(boolean isStaggered, boolean isShowBack, int medieialType, int subActivityId) {

        // Unlike the three-flag overload, this one and the next always pass true for isShowHeader
        // and forward the media type and sub-activity id.
        return PaikeActNewPageHomeFragment.newInstance(true, isStaggered, isShowBack, medieialType, subActivityId);
    }

    @Override
    public Fragment paikeActHomeFragment(boolean isStaggered, boolean isShowBack, String activityName, int medieialType, int subActivityId) {
        return PaikeActNewPageHomeFragment.newInstance(true, isStaggered, isShowBack, activityName, medieialType, subActivityId);
    }

    @Override
    public Fragment paikeGirdFragment(long activityId, int activityType) {
        return PaikeColumnInfoListFragment.newInstance(activityId);
    }

    @Override
    public void navigationPaiKeInfo(Context activity, long paiKeInfo) {
        // A nonzero id opens the info fragment for that id in a white-top-bar activity. An id of 0
        // opens the home list instead, with no header, a staggered layout and a back button, under
        // the title 短视频.
        if (paiKeInfo != 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("com.norrenia.lzcms.liveroom.DefaultFragmentActivity_fragment_PRRAM", paiKeInfo);
            WhiteTopBarActRouter.routeAct(activity, PaikeActInfoFragment.class.getName(), "", "", bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowHeader", false);
            bundle.putBoolean("isStaggered", true);
            bundle.putBoolean("isShowBack", true);
            WhiteTopBarActRouter.routeAct(activity, PaikeActNewPageHomeFragment.class.getName(), "短视频", "", bundle);
        }
    }

    @Override
    public void navigationPaikeDetailFrag(Context activity, long contentId) {
        Bundle b1 = new Bundle();
        // The id is passed only through the Bundle, under the key "content_id".
        b1.putLong("content_id", contentId);

        // Unlike navigationPaiKeInfo, this starts DefaultFragmentActivity directly rather than
        // going through WhiteTopBarActRouter.
        DefaultFragmentActivity.start(activity, FullVideoFragment.class.getName(), b1);
    }

    @Override
    public Fragment navigationCollectionPaikeFrag(boolean isAddShadow) {
        return CollectionPaikeFragment.newInstance(isAddShadow);
    }

    @Override
    public Fragment navigationMyCommentsPaikeFrag() {
        // This fragment takes no arguments, so its plain constructor is used instead of a factory
        // method.
        return new MyPaikeCommentsFragment();
    }

    @Override
    public Fragment navigationSearchPaikeFrag(boolean isLocationSearch, String orderName, int secondSearchType) {
        return SearchPaikeFragment.newInstance(isLocationSearch, orderName, secondSearchType);
    }

    @Override
    public View getHotPaiKeView(Context context, String orderName, String orderNums, long orderId, int medieialType ) {
        // The view is built with the context first, and setData then fills it before it is
        // returned, so callers receive it already populated.
        HotPaiKeView  hotPaiKeView = new HotPaiKeView(context);
        hotPaiKeView.setData(orderName,orderNums, orderId, medieialType);
        return hotPaiKeView;
    }

}
