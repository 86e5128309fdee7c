/*
 * Collects a revelation's body, name and phone from three edit fields and posts them as JSON with
 * the current user's token. An empty body is rejected locally with a toast and no request. A
 * successful post shows a toast and finishes the host activity, while an error shows the exception
 * message and leaves the form as it is so it can be sent again.
 */
package com.norrenia.cms.ui.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.norrenia.cms.R;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.network.IHttpResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 爆料：填写内容、姓名与电话后提交，提交后出现在"我的爆料"里。
 */
public class DisclurePublishFragment extends Fragment {

    private EditText bodyEdit;
    private EditText nameEdit;
    private EditText phoneEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disclure_publish, container, false);
        bodyEdit = view.findViewById(R.id.publish_body);
        nameEdit = view.findViewById(R.id.publish_name);
        phoneEdit = view.findViewById(R.id.publish_phone);
        view.findViewById(R.id.publish_submit).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        // Trimmed first, so a body of only whitespace counts as empty.
        String body = bodyEdit.getText().toString().trim();
        if (TextUtils.isEmpty(body)) {
            Toast.makeText(getContext(), "请填写爆料内容", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("body", body);
            // Name and phone are optional: they are sent as trimmed strings, possibly empty,
            // without any check.
            json.put("real_name", nameEdit.getText().toString().trim());
            json.put("phone_number", phoneEdit.getText().toString().trim());
        } catch (JSONException e) {
            // A JSONException is only printed, and the post below still goes out with whatever
            // fields were put.
            e.printStackTrace();
        }
        // Sent to the current user's revelations path with the logged-in token.
        HttpUtil.doPost(AppApiManager.getInstance().getContentcmsServerUrl() + "/public/users/current/revelations",
                new HttpParameters(json), AppUserManager.getInstance().getCurrentToken(), new IHttpResponseListener() {
                    @Override
                    public void onComplete(Object tag, String response) {
                        // A response that arrives after the fragment has left its activity is
                        // ignored, which also avoids calling finish on null.
                        if (getActivity() == null) return;
                        Toast.makeText(getContext(), "爆料已提交", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }

                    @Override
                    public void onError(Object tag, ApiException e) {
                        // On error the form stays open with its text intact, so the user can
                        // submit again.
                        if (getContext() == null) return;
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
