/*
 * Dialog that shows the reporter names one per line. On confirm it splits the text at newlines,
 * trims each name, drops blank lines, posts the list on RxBus under ReportEditFragment.POST_STRING
 * and closes. Cancel closes without posting anything.
 */
package com.norrenia.reportback.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.norrenia.core.rx.RxBus;
import com.norrenia.core.utils.MessageData;
import com.norrenia.reportback.R;
import com.norrenia.reportback.fragment.ReportEditFragment;

import java.util.ArrayList;

/**
 * 编辑稿件的记者：每行一位，确定后把新的名单（ReportEditFragment.POST_STRING）发给编辑页。
 */
public class ReportEditDialog extends Dialog {

    public ReportEditDialog(Activity activity, ArrayList<String> reporters) {
        super(activity);
        setContentView(R.layout.dialog_report_edit);
        EditText editReporters = findViewById(R.id.edit_reporters);
        editReporters.setText(TextUtils.join("\n", reporters));
        findViewById(R.id.btn_reporters_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_reporters_sure).setOnClickListener(v -> {
            ArrayList<String> list = new ArrayList<>();
            // Text " a\n\n b " gives [a, b]. An empty box posts an empty list.
            for (String name : editReporters.getText().toString().split("\n")) {
                if (!name.trim().isEmpty()) list.add(name.trim());
            }
            RxBus.getInstance().post(new MessageData<>(ReportEditFragment.POST_STRING, list));
            dismiss();
        });
    }
}
