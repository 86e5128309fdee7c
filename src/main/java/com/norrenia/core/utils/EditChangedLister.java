package com.norrenia.core.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框文字变化时告知是否有内容。
 */
public class EditChangedLister implements TextWatcher {
    private final EditeTextStatuimpl statuimpl;

    public interface EditeTextStatuimpl {
        void onTextStatusCHanged(boolean isNotNull);
    }

    public EditChangedLister(EditeTextStatuimpl statuimpl) {
        this.statuimpl = statuimpl;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input counts as empty. This fires after every edit, even when the empty
        // or non-empty status has not changed.
        statuimpl.onTextStatusCHanged(s.toString().trim().length() > 0);
    }
}
