/*
 * Lists the merchants held by CouponManager in a single-choice list and pre-checks the one whose
 * id matches the merchant_id extra. A tap stores that merchant as selected in CouponManager. It
 * then either opens CouponActivity on first entry or just returns when is_change is set, and
 * finishes this screen in both cases.
 */
package com.norrenia.coupon.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrenia.core.base.activity.BaseActivity;
import com.norrenia.coupon.R;
import com.norrenia.coupon.bussiess.CouponManager;
import com.norrenia.modulecommon.coupon.MerchantEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要管理的商户。从“商家管理”进入时选中后打开商家管理页；切换商户（isChange）时选中后返回。
 */
public class MerchantSelectActivity extends BaseActivity {

    private static final String EXTRA_IS_CHANGE = "is_change";
    private static final String EXTRA_MERCHANT_ID = "merchant_id";

    public static void start(Context context, boolean isChange, String merchantId) {
        Intent intent = new Intent(context, MerchantSelectActivity.class);
        intent.putExtra(EXTRA_IS_CHANGE, isChange);
        intent.putExtra(EXTRA_MERCHANT_ID, merchantId);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_merchant_select);
        // Reads the shared static list, so CouponManager.setMerchantList must have been called
        // before this screen opens.
        List<MerchantEntity> merchants = CouponManager.getMerchantList();
        List<String> names = new ArrayList<>();
        int checked = -1;
        String merchantId = getIntent().getStringExtra(EXTRA_MERCHANT_ID);
        for (int i = 0; i < merchants.size(); i++) {
            names.add(merchants.get(i).getName());
            // Ids are compared as strings: merchant id 17 matches the extra "17". A null extra
            // matches nothing, so no row is checked.
            if (String.valueOf(merchants.get(i).getId()).equals(merchantId)) {
                checked = i;
            }
        }
        ListView listView = findViewById(R.id.merchant_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions line up with merchants because names was built in the same order.
            CouponManager.setSelectedMerchant(merchants.get(position));
            // A missing extra counts as false, so the default flow opens the management page.
            if (!getIntent().getBooleanExtra(EXTRA_IS_CHANGE, false)) {
                startActivity(new Intent(this, CouponActivity.class));
            }
            finish();
        });
        findViewById(R.id.merchant_back).setOnClickListener(v -> finish());
    }
}
