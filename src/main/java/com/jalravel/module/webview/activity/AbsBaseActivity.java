/*
 * Base FragmentActivity that records its base context globally through Protocol. It creates a
 * FragmentHelper over the support fragment manager, then runs the subclass hooks in a fixed order
 * in onCreate.
 */
package com.jalravel.module.webview.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jalravel.module.webview.global.FragmentHelper;
import com.jalravel.module.webview.global.Protocol;

/**
 * 页面基类：onBeforeContentView → 填充 getRootViewId() 布局 → initView → initData
 */
public abstract class AbsBaseActivity extends FragmentActivity {

    protected FragmentHelper mFragmentHelper;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs before onCreate, so Protocol's global context is set before any subclass hook runs.
        Protocol.setGlobalContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the hooks, so subclasses can use mFragmentHelper from onBeforeContentView
        // onward.
        mFragmentHelper = new FragmentHelper(getSupportFragmentManager());
        onBeforeContentView(savedInstanceState);
        // Inflated with a null parent, so layout params on the layout's root element are not
        // applied.
        View view = getLayoutInflater().inflate(getRootViewId(), null);
        setContentView(view);
        initView(view, savedInstanceState);
        initData(savedInstanceState);
    }

    public void onBeforeContentView(Bundle savedInstanceState) {
    }

    public abstract int getRootViewId();

    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    /**
     * The tag lets the dialog be found again through the fragment manager.
     */
    public void showDialog(String tag, DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), tag);
    }
}
