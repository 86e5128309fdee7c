/*
 * Hosts a radio column's broadcast fragment on its own screen. startAct passes the column id as an
 * extra and plays a bottom-to-top opening animation. onCreate places BnBrodcastFragment2 for that
 * column in the layout's frame container, and finish plays the matching top-to-bottom closing
 * animation.
 */
package com.norrenia.cms.ui.activity.radio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norrenia.cms.R;
import com.norrenia.cms.ui.fragment.radio.BnBrodcastFragment2;
import com.norrenia.core.base.activity.BaseActivity;

public class NewRadioActivity extends BaseActivity {

    public static void startAct(Activity activity, long columnId){
        Intent intent = new Intent(activity, NewRadioActivity.class);
        intent.putExtra("columnId", columnId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open_from_bottom_to_top, R.anim.activity_keep_status);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives column id 0, which is passed on to the fragment unchanged.
        long columnId = getIntent().getLongExtra("columnId", 0);
        setContentView(R.layout.new_radio_activity);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, BnBrodcastFragment2.newInstance(columnId, 0, true))
                .commit();

    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, so this closing transition uses the slide-down
        // animation instead of the default one.
        overridePendingTransition(0, R.anim.activity_close_from_top_to_bottom);
    }
}
