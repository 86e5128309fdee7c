/*
 * Has no screen of its own. It starts the scan page with its own extras, returns the scanned text
 * as coupon_code with RESULT_OK, or returns 1002 when nothing was scanned, and then finishes.
 */
package com.norrenia.coupon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.znq.zbarcode.CaptureActivity;

/**
 * 扫券码：交给扫码页，扫到的码以 coupon_code 返回（RESULT_OK）；没扫到返回 1002。
 */
public class CouponCaptureActivity extends Activity {

    private static final int REQUEST_SCAN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(this, CaptureActivity.class).putExtras(getIntent()), REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling, a missing intent and a missing result string all fall into the 1002 branch.
        // requestCode is not checked.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra(CaptureActivity.EXTRA_RESULT) != null) {
            setResult(RESULT_OK, new Intent().putExtra("coupon_code", data.getStringExtra(CaptureActivity.EXTRA_RESULT)));
        } else {
            setResult(1002);
        }
        finish();
    }
}
