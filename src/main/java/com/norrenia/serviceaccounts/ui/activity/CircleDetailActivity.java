/*
 * Detail screen for a single topic, opened by id and type through startBaoliaoActivity. All
 * display and behaviour is inherited; this class only builds the launch intent and runs its own
 * Dagger injection.
 */
package com.norrenia.serviceaccounts.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norrenia.serviceaccounts.contact.CircleDetailContract;
import com.norrenia.serviceaccounts.dagger2.component.DaggerUIComponent;
import com.norrenia.serviceaccounts.dagger2.module.UIModule;
import com.norrenia.serviceaccounts.presenter.CircleDetailPresenter;

/**
 * 普通帖和爆料帖的详情页，全部行为来自 ContentDetailActivity。
 */
public class CircleDetailActivity extends ContentDetailActivity<CircleDetailPresenter> implements CircleDetailContract.View {

    public static void startBaoliaoActivity(Context context, long id, int type) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra(EXTRA_TOPIC_ID, id);
        intent.putExtra(EXTRA_TOPIC_TYPE, type);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void inject() {
        // A new component is built on every call, so only scoped bindings could be shared with
        // other screens.
        DaggerUIComponent.builder().uIModule(new UIModule()).build().inject(this);
    }
}
