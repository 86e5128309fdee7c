/*
 * Every start overload builds an Intent of extras and passes it to startHost, which adds the
 * fragment class name and launches the given host class. onCreate runs the addTopView hook, then
 * either finds the fragment restored under FRAGMENT_TAG or instantiates it by name with the whole
 * extras bundle as its arguments. Touch downs go to the fragment when it implements
 * ViewClickLister, and BackHandlerHelper gets the first chance at back presses.
 */
package com.norrenia.core.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ds.fragmentbackhandler.BackHandlerHelper;
import com.norrenia.core.R;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;

/**
 * 按类名打开一个 Fragment 的容器页：Intent 中 WhiteTopBarActRouter.KEY_FRAGMENT_NAME 为 Fragment 类名，
 * 其余 extras 全部作为该 Fragment 的 arguments。本页不带顶部栏，子类在 addTopView 中加入自己的顶部栏。
 */
public class DefaultFragmentActivity extends BaseActivity {

    /**
     * The tag under which the FragmentManager keeps the fragment, so that it can be found again
     * after recreation.
     */
    private static final String FRAGMENT_TAG = "container_frag";

    /**
     * Set in onCreate, either restored or newly created; dispatchTouchEvent reads it.
     */
    protected Fragment fragment;

    /**
     * 容器内的 Fragment 实现此接口时，每次按下屏幕都会先收到该事件（如点击输入框外收起键盘）。
     */
    public interface ViewClickLister {
        void AreaClick(MotionEvent event);
    }

    public static void start(Context context, String fragmentName) {
        startHost(context, DefaultFragmentActivity.class, fragmentName, null);
    }

    public static void start(Context context, String fragmentName, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startHost(context, DefaultFragmentActivity.class, fragmentName, intent);
    }

    /**
     * param 以 WhiteTopBarActRouter.KEY_FRAGMENT_PARAM 传给 Fragment。
     */
    public static void start(Context context, String fragmentName, long param) {
        Intent intent = new Intent();
        intent.putExtra(WhiteTopBarActRouter.KEY_FRAGMENT_PARAM, param);
        startHost(context, DefaultFragmentActivity.class, fragmentName, intent);
    }

    public static void start(Context context, String fragmentName, Intent intent) {
        startHost(context, DefaultFragmentActivity.class, fragmentName, intent);
    }

    protected static void startHost(Context context, Class<? extends DefaultFragmentActivity> host, String fragmentName, Intent extras) {
        Intent intent = new Intent(context, host);
        if (extras != null) {
            // Caller extras are copied first, so the fragment-name key written next overrides any
            // value under the same key in those extras.
            intent.putExtras(extras);
        }
        intent.putExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME, fragmentName);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it the system throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_frag_content);
        addTopView(findViewById(R.id.top_bar_container_view));
        // After recreation the FragmentManager has already re-added the fragment, so creating
        // another one would stack a duplicate over it.
        fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            String fragmentName = getIntent().getStringExtra(WhiteTopBarActRouter.KEY_FRAGMENT_NAME);
            fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentName);
            // The arguments include the fragment-name key itself along with every caller extra,
            // for example KEY_FRAGMENT_PARAM from the long overload.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, FRAGMENT_TAG).commit();
        }
    }

    /**
     * Empty by default; it runs before the fragment is added and receives top_bar_container_view.
     */
    protected void addTopView(LinearLayout container) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is forwarded, once per gesture and before normal dispatch; the event
        // then reaches the views either way.
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment instanceof ViewClickLister) {
            ((ViewClickLister) fragment).AreaClick(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Fragments get the first chance to consume back, and the activity handles it itself only
        // when none does.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
