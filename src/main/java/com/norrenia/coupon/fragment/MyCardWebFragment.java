/*
 * Loads the user's voucher page at the mobile web base plus /user/voucher. It wires the host's
 * top-bar left button to step back through the web history and to finish the activity once there
 * is no page to go back to.
 */
package com.norrenia.coupon.fragment;

import android.os.Bundle;
import android.view.View;

import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.common_components.web.VoteWebFragment;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.modulecommon.liveroom.ILiveRoomService;
import com.norrenia.modulehub.ModuleContext;
import com.ds.fragmentbackhandler.FragmentBackHandler;

public class MyCardWebFragment extends VoteWebFragment implements FragmentBackHandler {


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast that follows requires the hosting activity to be a WhiteTopBarActivity; any
        // other host throws ClassCastException.
        super.onViewCreated(view, savedInstanceState);

        ((WhiteTopBarActivity) getActivity()).getTopBarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When back() returns false the web history had nothing to pop, so the button
                // closes the activity instead.
                if (!mAgentWeb.back()) {
                   getActivity().finish();
                }
            }
        });
    }

    @Override
    protected String getWebUrl() {
        return AppApiManager.getInstance().getMobileWebUrl() + "/user/voucher";
    }

    @Override
    public long getRoomId() {
        return ModuleContext.getInstance().getServiceInstanceByType(ILiveRoomService.class).getShowId(activity);
    }

    @Override
    public String getRoomEnterId() {
        return ModuleContext.getInstance().getServiceInstanceByType(ILiveRoomService.class).getRoomEnterId(activity);
    }

    @Override
    public boolean onBackPressed() {
        return mAgentWeb.back();
    }
}
