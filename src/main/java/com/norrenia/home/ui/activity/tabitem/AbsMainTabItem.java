package com.norrenia.home.ui.activity.tabitem;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norrenia.core.common_components.push.PushMeesageModel.Messages;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.core.widget.home.IBottomItemData;
import com.norrenia.core.widget.home.MainTabNavigationView;
import com.norrenia.home.R;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import java.util.List;

/**
 * 底部导航的一套配置：子类给出各个标签的外观(getBottomItemData)和页面(createFragment)，
 * 没有页面的标签点击时交给 nullItemClick。页面第一次选中时创建，之后只做显示/隐藏。
 */
public abstract class AbsMainTabItem implements MainTabNavigationView.OnItemSelectedListener {

    protected Context context;
    protected MainTabNavigationView mainTabNavigationView;
    private FragmentManager fragmentManager;
    private SparseArray<Fragment> fragments = new SparseArray<>();
    private Fragment currentFragment;

    public AbsMainTabItem(FragmentManager fragmentManager, MainTabNavigationView mainTabNavigationView) {
        this.fragmentManager = fragmentManager;
        this.mainTabNavigationView = mainTabNavigationView;
        this.context = mainTabNavigationView.getContext();
        init();
    }

    protected void init() {
        mainTabNavigationView.setOnItemSelectedListener(this);
        mainTabNavigationView.setBottomItemData(getBottomItemData());
        onItemSelected(0);
    }

    /**
     * Ends a subscription when the tab bar leaves the window with its screen; the tab items are
     * built anew with the screen.
     */
    protected void disposeOnDetach(Disposable subscription) {
        mainTabNavigationView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                subscription.dispose();
            }
        });
    }

    @Override
    public void onItemSelected(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = createFragment(position);
            if (fragment == null) {
                nullItemClick(position);
                return;
            }
            fragments.put(position, fragment);
        }
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_tab_container, fragment, "main_tab_" + position);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    protected abstract Fragment createFragment(int position);

    protected abstract List<IBottomItemData> getBottomItemData();

    /**
     * 没有页面的标签(createFragment 返回 null)被点击
     */
    protected void nullItemClick(int position) {

    }

    /**
     * 把角标放到标签图标的右上角(标签视图每次重建时从旧的父视图移过来)
     */
    protected void addBadge(ConstraintLayout root, View badge) {
        if (badge.getParent() != null) {
            ((ViewGroup) badge.getParent()).removeView(badge);
        }
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topToTop = IBottomItemData.IMAGE_ID;
        params.startToEnd = IBottomItemData.IMAGE_ID;
        root.addView(badge, params);
    }

    /**
     * 未读消息，只取第一页：GET <base>/public/users/current/messages?category=&state=&page=1&size=5
     */
    public void getMessages(Context context, int category, int state, DataRequest.DataCallback<Messages> callback) {
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/current/messages?";
        url += "category=" + category + "&";
        url += "state=" + state + "&";
        url += "page=" + 1 + "&";
        url += "size=" + 5;
        DataRequest<Messages> messageDataRequest = new DataRequest<Messages>(context) {
            @Override
            public Messages jsonToBean(JSONObject data) {
                try {
                    return new Gson().fromJson(data.toString(), Messages.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        DataRequest.HttpParamsBuilder builder = new DataRequest.HttpParamsBuilder().setUrl(url)
                .setToken(AppUserManager.getInstance().getCurrentToken())
                .setRequestType(DataReuqestType.GET);
        messageDataRequest.getData(builder.build(), false);
        messageDataRequest.setCallback(callback);
    }
}
