/*
 * Asks for one line of text under a caller-given title, with an optional hint line and a length
 * cap, and hands the typed text to a callback when the OK view is tapped. Hint, title and limit go
 * through the fragment arguments, are read in onCreate and applied in onViewCreated. When the
 * title contains a given Chinese word, a text watcher also strips every character outside letters,
 * digits and common CJK ideographs as the user types. The dialog does not dismiss itself on OK, so
 * the callback owner must close it.
 */
package com.norrenia.usercenter.ui.fragment.myinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norrenia.usercenter.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ChangeTextInfoDialog extends DialogFragment {

    private static final String TAG = "MyDialogFragment";
    private int maxLength;
    private String hint;
    private String title;
    private EditText et_input;
    private TextView tv_hint;
    private TextView tv_title;
    private TextView tv_ok;

    public ChangeTextInfoDialog() {
    }

    /**
     * The values go into the arguments, so a dialog rebuilt by the system keeps its hint, title
     * and limit.
     */
    public ChangeTextInfoDialog(String hint, String title, int maxLength) {
        Bundle args = new Bundle();
        args.putString("hint", hint);
        args.putString("title", title);
        args.putInt("maxLength", maxLength);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: null hint and title, and 0 for
        // maxLength.
        if (getArguments() != null) {
            hint = getArguments().getString("hint");
            title = getArguments().getString("title");
            maxLength = getArguments().getInt("maxLength");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dralog_change_text_info,
                null);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_hint = view.findViewById(R.id.tv_hint);
        tv_title = view.findViewById(R.id.tv_title);
        et_input = view.findViewById(R.id.et_input);
        tv_ok = view.findViewById(R.id.tv_ok);
        // The length filter caps both typed and pasted text; with maxLength 10, pasting 15
        // characters keeps the first 10.
        et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // An empty or null hint hides the hint line entirely instead of showing a blank row.
        if (TextUtils.isEmpty(hint)) {
            tv_hint.setVisibility(View.GONE);
        } else {
            tv_hint.setText(hint);
        }
        tv_title.setText(title);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickY != null) {
                    onClickY.clickY(et_input.getText().toString());
                }
            }
        });
        // Only titles containing this word get the live character filter; other dialogs accept any
        // characters up to the length cap.
        if (title.contains("昵称")) {
            et_input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    String text = et_input.getText().toString();
                    String filtered = stringFilter(text);
                    // The comparison stops endless re-entry: setText fires this watcher again, but
                    // the second pass finds the text already filtered and changes nothing.
                    // Example: typing "ab c!" becomes "abc", and the cursor moves to the end,
                    // index 3.
                    if (!text.equals(filtered)) {
                        et_input.setText(filtered);
                        et_input.setSelection(filtered.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    public static String stringFilter(String regex) throws PatternSyntaxException {//只允许字母、数字和汉字
        // The negated class removes everything except ASCII letters, digits and the range U+4E00
        // to U+9FA5. The trim then has nothing left to remove, since spaces and control characters
        // are already gone.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(regex);
        return m.replaceAll("").trim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private OnClickY onClickY;

    public void setOnClickY(OnClickY onClickY) {
        this.onClickY = onClickY;
    }

    public interface OnClickY {
        void clickY(String etString);
    }
}
