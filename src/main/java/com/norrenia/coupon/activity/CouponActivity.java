/*
 * Hosts the merchant pages in one container, switched by a bottom RadioGroup: scanner, shop web
 * page and statistics web page. The back key is offered to the fragments first.
 */
package com.norrenia.coupon.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.norrenia.core.base.activity.BaseActivity;
import com.norrenia.coupon.R;
import com.norrenia.coupon.fragment.MerchantWebFragment;
import com.norrenia.coupon.fragment.ScannerFragment;
import com.norrenia.coupon.fragment.StatisticsWebFragment;
import com.ds.fragmentbackhandler.BackHandlerHelper;

/**
 * 商家管理：验券、商家主页、数据统计三页，底部切换；返回键先交给网页回退。
 */
public class CouponActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_coupon);
        RadioGroup tabs = findViewById(R.id.coupon_tabs);
        // Each check replaces the fragment in the container. The two web pages are created anew on
        // every switch, while the scanner comes from ScannerFragment.getInstance.
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.coupon_tab_scanner) {
                show(ScannerFragment.getInstance());
            } else if (checkedId == R.id.coupon_tab_shop) {
                show(new MerchantWebFragment());
            } else if (checkedId == R.id.coupon_tab_stat) {
                show(new StatisticsWebFragment());
            }
        });
        // Checking the tab here fires the listener, which shows the scanner as the first page.
        tabs.check(R.id.coupon_tab_scanner);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.coupon_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The activity closes normally only when no fragment consumes the back press.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
