/*
 * Sets up the bottom bar for one build: five tabs, a red selected-title color and a count badge on
 * the fifth tab. getBottomItemData creates the badge TextView and hands it to the fifth item
 * through a custom-view listener. It then starts one message-count fetch and an RxBus subscription
 * that refetches when a specific Intent action arrives. _bottomRedTip is the shared state, and
 * getMessageData's callbacks write to it. getMessageData therefore needs getBottomItemData to have
 * run first, or the field is still null.
 */
package com.norrenia.home.ui.activity.tabitem;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrenia.core.common_components.push.PushMeesageModel.Messages;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.widget.home.BottomItemData;
import com.norrenia.core.widget.home.IBottomItemData;
import com.norrenia.core.widget.home.MainTabNavigationView;
import com.norrenia.home.R;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation for the LUZHOU build, with a count badge on 我的 that is refreshed from the
 * message list.
 */
public class LuZhouTabItem extends AbsMainTabItem {

    public LuZhouTabItem(FragmentManager manager, MainTabNavigationView tabNavigationView) {
        super(manager, tabNavigationView);
    }

    @Override
    protected void init() {
        super.init();

        // parseColor reads the eight-digit form as alpha, red, green and blue, so this is a fully
        // opaque red.
        mainTabNavigationView.setTextSelectColor(Color.parseColor("#fffa0000"));
    }

    @Override
    protected Fragment createFragment(int tab) {
        Fragment fragment = null;
        // Index 4 looks up IUserCenterService through ModuleContext instead of RouteCenter.
        // Indexes outside 0 to 4 return null.
        switch (tab) {
            case 0:
                fragment = RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
                break;
            case 1:
                fragment = RouteCenter.cmsRouter().getMenuFragmentByCode("luzhou_shiting");
                break;
            case 2:
                fragment = RouteCenter.liveShopRouter().getMainLiveShopFragment(true, "直播");
                break;
            case 3:
                fragment = RouteCenter.serviceAccountRouter().getServiceMainFragment();
                break;
            case 4:
                fragment = ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).getMyInfoFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Badge shown over the fifth tab. It is null until getBottomItemData runs, and each call to
     * that method replaces it with a fresh view.
     */
    TextView _bottomRedTip;

    @Override
    protected List<IBottomItemData> getBottomItemData() {
        // The badge starts with the cap text 99+ and is GONE, so nothing shows until a fetch
        // reports a non-zero total. setTextSize(float) takes scaled pixels, so 5 here means 5sp.
        _bottomRedTip = new TextView(context);
        _bottomRedTip.setTextColor(context.getResources().getColor(R.color.white));
        _bottomRedTip.setText("99+");
        _bottomRedTip.setTextSize(5);
        _bottomRedTip.setGravity(Gravity.CENTER);
        _bottomRedTip.setBackground(context.getResources().getDrawable(R.drawable.video_record_public_background));
        _bottomRedTip.setVisibility(View.GONE);
        List<IBottomItemData> list = new ArrayList<>(5);

        IBottomItemData item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.luzhou_icon_main)
                .setDefaultUnselectedIcon(R.drawable.luzhou_icon_main_gray).setItemTitle("首页")
                .setTextSize(12)
                .create();
        list.add(item);
        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.luzhou_icon_live)
                .setDefaultUnselectedIcon(R.drawable.luzhou_icon_live_gray)
                .setTextSize(12).setItemTitle("微视听").create();
        list.add(item);
        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.luzhou_tab_center)
                .setDefaultUnselectedIcon(R.drawable.luzhou_tab_center_gray)
                .setTextSize(12).setItemTitle("直播").create();
        list.add(item);

        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.luzhou_tab_hudong)
                .setDefaultUnselectedIcon(R.drawable.luzhou_tab_hudong_gray)
                .setTextSize(12).setItemTitle("泸州圈").create();
        list.add(item);
        item = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.luzhou_tab_me)
                .setDefaultUnselectedIcon(R.drawable.luzhou_tab_me_gray).setItemTitle("我的")
                .setTextSize(12)
                .setCustomViewListener(root -> addBadge(root, _bottomRedTip))
                .create();
        list.add(item);

        // Runs after the badge is built, because the fetch callback writes to the badge. Each call
        // also adds another subscription, as noted on initAction.
        getMessageData();
        initAction();
        return list;
    }

    /**
     * Each call adds a new RxBus subscription, so calling it twice doubles the refreshes. The
     * subscription ends when the tab bar leaves the window with its screen.
     */
    public void initAction() {
        // Every Intent posted to RxBus reaches this consumer; the action check below filters out
        // all but one action.
        Disposable subscription = RxBus.getInstance().toObserverable(Intent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(@NonNull Intent intent) throws Exception {
                // TextUtils.equals returns false for a null action, so Intents without an action
                // are skipped as well.
                if (intent != null && TextUtils.equals("com.norrenia.lscms.app.util.TAB_MESSAGE_UPDATE", intent.getAction())) {
                    getMessageData();
                }
            }
        });
        disposeOnDetach(subscription);
    }

    public void getMessageData() {
        // Only the total of the result is read, never its list. The 0 and 1 are passed through to
        // getMessages as given.
        getMessages(context, 0, 1, new DataRequest.DataCallback<Messages>() {
            @Override
            public void onSuccess(boolean success, Messages data) {
                // A total of 42 shows 42, and a total of 150 shows the capped text 99+. A total of
                // 99 still shows 99, because the cap test is strictly greater. A null result or a
                // total of 0 hides the badge.
                if (data != null && data.getTotal() != 0) {
                    _bottomRedTip.setVisibility(View.VISIBLE);
                    if (data.getTotal() > 99) {
                        _bottomRedTip.setText("99+");
                    } else {
                        _bottomRedTip.setText(data.getTotal() + "");
                    }
                } else {
                    _bottomRedTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failed request hides the badge instead of leaving an earlier count on screen.
                _bottomRedTip.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void nullItemClick(int position) {

    }
}
