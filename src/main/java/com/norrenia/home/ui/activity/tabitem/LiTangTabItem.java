package com.norrenia.home.ui.activity.tabitem;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrenia.core.common_components.push.PushMeesageModel.Messages;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.Util;
import com.norrenia.core.widget.home.BottomItemData;
import com.norrenia.core.widget.home.IBottomItemData;
import com.norrenia.core.widget.home.MainTabNavigationView;
import com.norrenia.home.R;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.IUserCenterService;
import com.norrenia.modulehub.ModuleContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LiTangTabItem extends AbsMainTabItem {
    TextView _bottomRedTip;

    public LiTangTabItem(FragmentManager manager, MainTabNavigationView mainTabNavigationView) {
        super(manager, mainTabNavigationView);

    }

    @Override
    protected void init() {
        super.init();
        mainTabNavigationView.setTextSelectColor(Color.parseColor("#ff1D7DFD"));
    }

    @Override
    protected Fragment createFragment(int position) {

        switch (position) {
            case 0:
                return RouteCenter.cmsRouter().getCmsFirstRecommendFragment();
            case 1:
                return RouteCenter.cmsRouter().getMenuFragmentByCode("litang_live");
            case 2:
                return RouteCenter.serviceAccountRouter().getServiceMainFragment();
            case 4:
                return ModuleContext.getInstance().getServiceInstanceByType(IUserCenterService.class).getMyInfoFragment();
        }

        return null;
    }

    @Override
    protected void nullItemClick(int position) {
        if (position == 3) {

            RouteCenter.shoppingRouter().routeEshop(context, "商城");
        }

    }

    @Override
    protected List<IBottomItemData> getBottomItemData() {


        List<IBottomItemData> bottomData = new ArrayList<>(5);

        _bottomRedTip = new TextView(context);
        _bottomRedTip.setTextColor(context.getResources().getColor(R.color.white));
        _bottomRedTip.setText("99+");
        _bottomRedTip.setTextSize(5);
        _bottomRedTip.setGravity(Gravity.CENTER);
        _bottomRedTip.setBackground(context.getResources().getDrawable(R.drawable.video_record_public_background));

        _bottomRedTip.setVisibility(View.GONE);

        IBottomItemData pageHome = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.litang_icon_main)
                .setDefaultUnselectedIcon(R.drawable.litang_icon_main_gray)
                .setItemTitle("首页")
                .setTextSize(10)
                .create();

        bottomData.add(pageHome);

        IBottomItemData audioRadio = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.litang_icon_live)
                .setDefaultUnselectedIcon(R.drawable.litang_icon_live_gray)
                .setItemTitle("直播")
                .setTextSize(10)
                .create();
        bottomData.add(audioRadio);

        IBottomItemData albumItem = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.litang_tab_center)
                .setDefaultUnselectedIcon(R.drawable.litang_tab_center_gray)
                .setIconSize(new Size(Util.dp2px(context, 40), Util.dp2px(context, 40)))
                .create();
        bottomData.add(albumItem);


        IBottomItemData shopItem = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.litang_tab_shop)
                .setDefaultUnselectedIcon(R.drawable.litang_tab_shop_gray).setUpdateUI(false)
                .setItemTitle("商城")
                .setTextSize(10)
                .create();
        bottomData.add(shopItem);

        IBottomItemData otherItem = new BottomItemData.Builder(context)
                .setDefaultSelectedIcon(R.drawable.litang_tab_me)
                .setDefaultUnselectedIcon(R.drawable.litang_tab_me_gray)
                .setItemTitle("我的")
                .setTextSize(10)
                .setCustomViewListener(root -> addBadge(root, _bottomRedTip))
                .create();
        bottomData.add(otherItem);
        getMessageData();
        initAction();
        return bottomData;
    }

    public void initAction() {
        Disposable subscription = RxBus.getInstance().toObserverable(Intent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> {
                    if (intent != null && TextUtils.equals("com.norrenia.lscms.app.util.TAB_MESSAGE_UPDATE", intent.getAction())) {
                        getMessageData();
                    }
                });
        disposeOnDetach(subscription);
    }

    public void getMessageData() {
        getMessages(context, 0, 1, new DataRequest.DataCallback<Messages>() {
            @Override
            public void onSuccess(boolean fromCache, Messages messages) {
                if (messages != null) {
                    if (messages.getTotal() != 0) {
                        _bottomRedTip.setVisibility(View.VISIBLE);
                        if (messages.getTotal() > 99) {
                            _bottomRedTip.setText("99+");
                        } else {
                            _bottomRedTip.setText(messages.getTotal() + "");
                        }
                    } else {
                        _bottomRedTip.setVisibility(View.GONE);
                    }
                } else {
                    _bottomRedTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(ApiException e) {
                _bottomRedTip.setVisibility(View.GONE);
            }
        });
    }
}
