/*
 * Collects a title and a body from two text fields and posts them as JSON to the contributions
 * endpoint of the first column id in the fragment's arguments, sending the current user's token.
 * Only a WhiteTopBarActivity host gets its top-bar right text wired to submit. On success a toast
 * is shown and the hosting activity finishes; on error the exception's message is toasted.
 */
package com.norrenia.cms.ui.fragment.contribute;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norrenia.cms.R;
import com.norrenia.core.base.activity.WhiteTopBarActivity;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 快速投稿：标题与正文投到有发稿权限的第一个栏目(参数 EditWordsFragment_column_id_list)，顶部"确定"提交。
 */
public class EditWordsFragment extends Fragment {

    private EditText titleEdit;
    private EditText bodyEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_words, container, false);
        titleEdit = view.findViewById(R.id.edit_words_title);
        bodyEdit = view.findViewById(R.id.edit_words_body);
        // Under any other host no listener is set, and nothing in this class calls submit.
        if (getActivity() instanceof WhiteTopBarActivity) {
            ((WhiteTopBarActivity) getActivity()).getTopBarRightText().setOnClickListener(v -> submit());
        }
        return view;
    }

    private void submit() {
        // The arguments are read at each submit, not cached. A missing bundle, a null or empty id
        // list, or a title that is blank after trimming all stop at the check below with the same
        // toast, before any request is made.
        ArrayList<Long> columnIds = getArguments() == null ? null
                : (ArrayList<Long>) getArguments().getSerializable("EditWordsFragment_column_id_list");
        String title = titleEdit.getText().toString().trim();
        if (columnIds == null || columnIds.isEmpty() || TextUtils.isEmpty(title)) {
            Toast.makeText(getContext(), "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("body", bodyEdit.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only index 0 is used. With ids [5, 9], the request goes to the server URL followed by
        // /public/columns/5/contributions.
        HttpUtil.doPost(AppApiManager.getInstance().getContentcmsServerUrl() + "/public/columns/" + columnIds.get(0) + "/contributions",
                new HttpParameters(json), AppUserManager.getInstance().getCurrentToken(), new IHttpResponseListener() {
                    @Override
                    public void onComplete(Object tag, String response) {
                        // The reply can arrive after the user has left the screen. Once the
                        // fragment is detached, getActivity is null and the callback returns
                        // before it touches a gone activity.
                        if (getActivity() == null) return;
                        Toast.makeText(getContext(), "投稿成功", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }

                    @Override
                    public void onError(Object tag, ApiException e) {
                        // The same guard applies on failure, using getContext, because the toast
                        // needs a context.
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
