/*
 * Inflates the white top bar into the container that the parent host provides, makes back call
 * finish, and fills the title and the right side from the extras. The view fields stay null until
 * addTopView runs during onCreate; subclasses call super and then restyle them.
 */
package com.norrenia.core.base.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrenia.core.R;
import com.norrenia.core.global_config.router_config.WhiteTopBarActRouter;

/**
 * 带白色顶部栏的 Fragment 容器（由 WhiteTopBarActRouter 打开）：标题为 KEY_TOPBAR_TITLE；
 * KEY_TOPBAR_RIGHT_TEXT 为 String 时作为右侧文字，为 int 时作为右侧图标，缺省时右侧隐藏。
 */
public class WhiteTopBarActivity extends DefaultFragmentActivity {

    protected View topBar;
    protected TextView titleText;
    protected View bottomLine;
    private ImageView topBarLeft;
    private ImageView imageClose;
    private TextView topBarRightText;

    public static void start(Activity activity, String fragmentName) {
        startHost(activity, WhiteTopBarActivity.class, fragmentName, null);
    }

    @Override
    protected void addTopView(LinearLayout container) {
        // Inflated with attachToRoot false and then added, so topBar refers to the bar itself
        // rather than to the container.
        topBar = getLayoutInflater().inflate(R.layout.white_top_bar_layout, container, false);
        container.addView(topBar);
        topBarLeft = topBar.findViewById(R.id.back_finish);
        topBarLeft.setOnClickListener(v -> finish());
        imageClose = topBar.findViewById(R.id.top_bar_close);
        titleText = topBar.findViewById(R.id.title);
        // A missing title extra gives null, which leaves the title empty.
        titleText.setText(getIntent().getStringExtra(WhiteTopBarActRouter.KEY_TOPBAR_TITLE));
        bottomLine = topBar.findViewById(R.id.top_bar_bottom_line);
        topBarRightText = topBar.findViewById(R.id.right_text);
        // Read with get() so that the stored value's type decides the mode.
        Object right = getIntent().getExtras() == null ? null : getIntent().getExtras().get(WhiteTopBarActRouter.KEY_TOPBAR_RIGHT_TEXT);
        // An Integer is used as a drawable resource drawn at the right of the text view. An empty
        // String or any other type leaves the view as the layout defines it.
        if (right instanceof Integer) {
            topBarRightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, (Integer) right, 0);
            topBarRightText.setVisibility(View.VISIBLE);
        } else if (right instanceof String && !TextUtils.isEmpty((String) right)) {
            topBarRightText.setText((String) right);
            topBarRightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null before addTopView has run.
     */
    public ImageView getTopBarLeft() {
        return topBarLeft;
    }

    public TextView getTopBarRightText() {
        return topBarRightText;
    }

    /**
     * Looked up but given no listener here; callers attach their own behaviour.
     */
    public ImageView getImageClose() {
        return imageClose;
    }
}
