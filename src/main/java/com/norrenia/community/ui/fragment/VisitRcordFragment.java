/*
 * Lists the current user's visitors as plain text rows in a ListView built in code. onCreateView
 * creates the list and an empty ArrayAdapter. onViewCreated then starts one request to the
 * visitors endpoint, turns its JSON into "nickname  time" strings and appends them to the adapter
 * on success. A failed request leaves the list empty.
 */
package com.norrenia.community.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.utils.UtilHelp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 到访记录：看过我的帖子的人（昵称和时间，最近的在前）。
 */
public class VisitRcordFragment extends Fragment {

    /**
     * Created in onCreateView, which runs before onViewCreated, so it exists by the time the
     * request's callback runs.
     */
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        // Backed by a growable ArrayList so addAll can add rows; a fixed-size backing list would
        // throw on add.
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        DataRequest<List<String>> request = new DataRequest<List<String>>(getContext()) {
            @Override
            public List<String> jsonToBean(JSONObject json) {
                List<String> rows = new ArrayList<>();
                // The response must carry a "result" array, and each element supplies nickname and
                // visit_time.
                JSONArray visitors = json.optJSONArray("result");
                for (int i = 0; i < visitors.length(); i++) {
                    JSONObject visitor = visitors.optJSONObject(i);
                    rows.add(visitor.optString("nickname") + "  "
                            + UtilHelp.getTimeFormatText("yyyy-MM-dd HH:mm", visitor.optLong("visit_time") * 1000L));
                }
                return rows;
            }
        };
        request.setCallback(new DataRequest.DataCallback<List<String>>() {
            @Override
            public void onSuccess(boolean isAppend, List<String> data) {
                // addAll notifies the ListView, so the new rows appear with no further call.
                adapter.addAll(data);
            }

            @Override
            public void onFail(ApiException e) {
            }
        });
        // The user is identified only by the current token; the URL carries no user id. false is
        // passed as getData's second argument.
        request.getData(new DataRequest.HttpParamsBuilder()
                .setUrl(AppApiManager.getInstance().getCommunityServerUrl() + "/public/users/current/visitors")
                .setToken(AppUserManager.getInstance().getCurrentToken()).build(), false);
    }
}
