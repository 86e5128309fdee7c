/*
 * Fills the screen with a plain view whose background SOSMessageHelper switches between white and
 * black through its callback. The helper is created in onViewCreated, started in onResume and
 * stopped in onPause, so it runs only while the fragment is resumed; any exception from stop is
 * printed rather than thrown.
 */
package com.norrenia.cms.ui.fragment.emergency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.norrenia.cms.business.emergency.SOSMessageHelper;

public class NightSOSFragment extends Fragment {

    private View bkgView;
    private SOSMessageHelper sosMessageHelper;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         bkgView = new RelativeLayout(getContext());
         bkgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         bkgView.setBackgroundColor(0xffffffff);
        return bkgView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, before onResume, so start() has an instance; the callback recolours only
        // while bkgView is set.
        sosMessageHelper = new SOSMessageHelper(showWhite -> {
            if(bkgView != null){
                // true gives opaque white, false opaque black.
                int color = showWhite ? 0xffffffff : 0xff000000;
                bkgView.setBackgroundColor(color);
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        sosMessageHelper.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            sosMessageHelper.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
