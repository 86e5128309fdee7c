/*
 * Hosts a single ServiceMainFragment in the fragment_container of service_main_layout. The
 * activity itself sets up no presenter, injection or views, and it ignores network errors.
 */
package com.norrenia.serviceaccounts.ui.activity;

import android.os.Bundle;

import com.norrenia.serviceaccounts.R;
import com.norrenia.serviceaccounts.ui.fragment.ServiceMainFragment;

public class ServiceMainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.service_main_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only when the fragment manager has not already restored one with this tag,
        // e.g. on recreation after a configuration change.
        if (getSupportFragmentManager().findFragmentByTag("ServiceMainFragment") == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new ServiceMainFragment(),"ServiceMainFragment").commit();
        }
    }

    @Override
    protected void inject() {
    }

    @Override
    protected boolean fitSystemWindow() {
        return false;
    }

    @Override
    public void onNetError() {

    }
}
