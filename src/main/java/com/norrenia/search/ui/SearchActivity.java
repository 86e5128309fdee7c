/*
 * Search screen that takes the trimmed keyword when the search button is pressed or the keyboard
 * sends search or enter. It hides the keyboard and puts the result fragment from the current
 * SearchConfig into the result container. Each new search replaces the previous result fragment.
 */
package com.norrenia.search.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.norrenia.core.base.activity.BaseActivity;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.R;
import com.norrenia.search.api.AppSearchManager;

/**
 * 搜索页：输入关键字后在下方显示搜索结果列表。
 */
public class SearchActivity extends BaseActivity {

    private EditText editSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        editSearch = findViewById(R.id.edit_search);
        findViewById(R.id.search_back).setOnClickListener(v -> finish());
        findViewById(R.id.search_button).setOnClickListener(v -> search());
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only search or enter are consumed, so other editor actions keep their default
            // handling. event is null for plain IME actions, which is why it is checked before
            // use.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        String keyword = editSearch.getText().toString().trim();
        // Input made only of spaces trims to empty, so it shows a toast instead of searching.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.toastMsgFunction(this, "请输入搜索内容");
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_result_container, AppSearchManager.getInstance().getSearchConfig().getResultFragment(keyword))
                .commit();
    }
}
