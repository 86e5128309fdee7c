/*
 * Builds a two-tab pager: a fragment from RouteCenter.procameraRouter() titled 好看 and an audio
 * index fragment titled 好听. It then whitens the header, centres the tab text and shows the status
 * bar.
 */
package com.norrenia.cms.audio.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.base.AbsPagerFragment;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;

public class WeishitingBaseFragment extends AbsPagerFragment {

    @Override
    protected void initData() {

        // Both lists are cleared first so that calling initData again does not duplicate tabs. The
        // two lists must stay the same length and order.
        fragments.clear();
        titles.clear();


        fragments.add(RouteCenter.procameraRouter().paikeActHomeFragment(false, true, false));
        titles.add("好看");
        ColumnCmsEntry audioColumn = ColumnBasicListManager.getInstance().findEntryByCategory("audio_vod");
        // If no column has category audio_vod, the audio tab still appears but receives a null
        // code.
        fragments.add(AudioIndexFragment.newInstance(audioColumn == null ? null : audioColumn.getMachine_code()));
        titles.add("好听");


        relativeHeader.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabText.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        stutasBar.setVisibility(View.VISIBLE);
        // Runs last, after both lists and the header settings are in place.
        initView();
    }

    @Override
    protected boolean isShowBack() {
        return false;
    }



}
