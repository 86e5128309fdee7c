/*
 * Activity with no layout that passes its launching intent to the WebUrlStartManager singleton and
 * finishes right away in onCreate.
 */
package com.norrenia.home.ui.activity.webstart;

import android.os.Bundle;

import com.norrenia.core.base.activity.BaseActivity;

public class WebUriStartAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebUrlStartManager.getInstance().onReceiveIntent(this, getIntent());
        finish();
    }
}
