/*
 * Lists four font scales as radio buttons, each previewed at its own size, and preselects the
 * stored fontSize preference. The chosen scale is written back as soon as the selection changes.
 */
package com.jalravel.module.webview.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalravel.module.webview.manager.MyManager;

/**
 * 字体大小：选定后写入偏好 "fontSize"（字体缩放），BaseActivity 的页面都按它显示
 */
public class FontSizeAcivity extends Activity {
    private static final String[] NAMES = {"小", "标准", "大", "特大"};
    private static final float[] SCALES = {0.85f, 1.0f, 1.15f, 1.3f};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("字体大小");
        RadioGroup group = new RadioGroup(this);
        float current = MyManager.getMyPreference().read("fontSize", 1.0f);
        for (int i = 0; i < NAMES.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids are index + 1, and the listener maps them back with checkedId - 1; for example,
            // id 3 gives SCALES[2], 1.15.
            button.setId(i + 1);
            button.setText(NAMES[i]);
            button.setTextSize(16 * SCALES[i]);
            group.addView(button);
            // Exact float comparison: a stored value not in SCALES leaves nothing checked.
            if (SCALES[i] == current) {
                group.check(button.getId());
            }
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                MyManager.getMyPreference().write("fontSize", SCALES[checkedId - 1]);
            }
        });
        setContentView(group);
    }
}
