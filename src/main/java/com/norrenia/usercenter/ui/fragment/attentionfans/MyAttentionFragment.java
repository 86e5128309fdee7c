/*
 * Shows up to 100 users from a list endpoint in a RecyclerView, and a tap opens that user's home
 * page. loadData runs a blocking GET on the io scheduler and parses the data array with Gson. It
 * then replaces the shared users list on the main thread and notifies the adapter. Subclasses
 * change only getListPath, as MyFansFragment does for fans.
 */
package com.norrenia.usercenter.ui.fragment.attentionfans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.utils.IntentUtil;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我关注的用户；点一行打开其个人主页。
 */
public class MyAttentionFragment extends BaseFragment {

    /**
     * The adapter is built over this same list instance. Any change to it must happen on the main
     * thread and be followed by notifyDataSetChanged.
     */
    private final List<Account.UserBean> users = new ArrayList<>();
    private BaseQuickAdapter<Account.UserBean, BaseViewHolder> adapter;

    /**
     * 列表接口（相对于服务器地址）
     */
    protected String getListPath() {
        // This path is relative. loadData appends it to the base server URL and adds the page and
        // size query.
        return "/public/users/current/follows";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_user_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = view.findViewById(R.id.recycler_users);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<Account.UserBean, BaseViewHolder>(R.layout.item_user_list, users) {
            @Override
            protected void convert(BaseViewHolder helper, Account.UserBean item) {
                helper.setText(R.id.item_user_name, item.getNickname());
                helper.setText(R.id.item_user_sign, item.getSignature());
                ImageManager.getImageLoader().loadImage(helper.getView(R.id.item_user_avatar), item.getAvatar_url(), true);
            }
        };
        // The empty view is shown while users is empty, which covers the time before the first
        // load and the state after a failed one.
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_service_empty, null));
        // position indexes users directly, so the opened home page belongs to the row that was
        // tapped.
        adapter.setOnItemClickListener((a, v, position) -> IntentUtil.gotoPersonHomeAct(getContext(), users.get(position).getId()));
        recycler.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // Only the first page of at most 100 entries is requested. For example, the follow list
        // becomes base + "/public/users/current/follows?page=1&size=100", and users past the
        // hundredth are not shown.
        String url = AppApiManager.getInstance().getBaseServerUrl() + getListPath() + "?page=1&size=100";
        Observable.fromCallable(() -> {
                    String body = HttpUtil.executeGet(url, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
                    // If the body has no data array, optJSONArray returns null and toString
                    // throws. That exception goes to the error handler instead of the list.
                    List<Account.UserBean> list = new Gson().fromJson(new JSONObject(body).optJSONArray("data").toString(),
                            new TypeToken<List<Account.UserBean>>() {}.getType());
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // This runs on the main thread, so clearing, refilling and notifying happen
                    // together. When an error occurs it is only printed and the previous contents
                    // stay.
                    users.clear();
                    users.addAll(list);
                    adapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }
}
