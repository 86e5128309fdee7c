/*
 * Shows another user's profile page for the long "id" argument. It fetches that user's record with
 * a GET to fill avatar, nickname, signature and follow/fan counts, and embeds that user's
 * published-content fragment below. Follow state lives in the followed flag. The initial
 * isFollowed query and every follow or unfollow request report back through FollowCallback, which
 * updates the flag and the button text. A click reads the flag to decide which way to toggle.
 */
package com.norrenia.usercenter.ui.fragment.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrenia.core.base.fragment.BaseFragment;
import com.norrenia.core.common_components.img.ImageManager;
import com.norrenia.core.exception.ApiException;
import com.norrenia.core.global_config.api_config.AppApiManager;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.datarequest.DataRequest;
import com.norrenia.core.network.datarequest.DataReuqestType;
import com.norrenia.core.utils.StringUtil;
import com.norrenia.core.utils.ToastUtils;
import com.norrenia.modulecommon.RouteCenter;
import com.norrenia.modulecommon.usercenter.model.Account;
import com.norrenia.usercenter.R;
import com.norrenia.usercenter.api.followed.FollowedManager;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 用户个人主页（参数 id）：头像、昵称、签名、关注/粉丝数、关注按钮，下面是其发布的圈子内容。
 */
public class PersonHomeFragment extends BaseFragment {

    /**
     * Read once from the arguments in onViewCreated; every request and the child fragment use it.
     */
    private long userId;
    /**
     * Stays false until a FollowCallback answer arrives. A click before then, or while the state
     * was never queried, sends a follow request (!false is true).
     */
    private boolean followed;
    private TextView followBtn;
    private FollowedManager followedManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_person_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getLong returns 0 when the arguments hold no "id" key, and the page then loads user 0.
        userId = getArguments().getLong("id");
        followedManager = new FollowedManager(getContext());
        followBtn = view.findViewById(R.id.person_home_follow);
        // 自己的主页不显示关注按钮
        followBtn.setVisibility(AppUserManager.getInstance().isSameId(userId) ? View.GONE : View.VISIBLE);
        // checkLogin gates the request. The direction comes from the last reported state, e.g.
        // followed == true sends followOrCancel(false, ...).
        followBtn.setOnClickListener(v -> {
            if (AppUserManager.getInstance().checkLogin(getContext())) {
                followedManager.followOrCancel(!followed, new FollowCallback(), userId);
            }
        });
        loadUser(view);
        // The state is only queried when logged in; otherwise the button keeps its initial text
        // until a toggle succeeds.
        if (AppUserManager.getInstance().isLogin()) {
            followedManager.isFollowed(userId, new FollowCallback());
        }
        // The child fragment manager ties the embedded list to this fragment's lifecycle. replace
        // swaps out anything already in the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.person_home_content, RouteCenter.serviceAccountRouter().getMyPublishFragment(userId))
                .commit();
    }

    private void loadUser(View view) {
        // For example, id 42 gives base + "/public/users/42". The current token is attached even
        // though the path is public.
        String url = AppApiManager.getInstance().getBaseServerUrl() + "/public/users/" + userId;
        new DataRequest<Account.UserBean>(getContext()) {
            @Override
            public Account.UserBean jsonToBean(JSONObject json) {
                // Gson maps the whole response object onto UserBean by field name.
                return new Gson().fromJson(json.toString(), Account.UserBean.class);
            }
        }.getData(new DataRequest.HttpParamsBuilder().setUrl(url).setRequestType(DataReuqestType.GET)
                .setToken(AppUserManager.getInstance().getCurrentToken()).build(), false)
                .setCallback(new DataRequest.DataCallback<Account.UserBean>() {
                    @Override
                    public void onSuccess(boolean isFromCache, Account.UserBean user) {
                        // view is the root passed from onViewCreated, so every lookup searches
                        // this fragment's layout.
                        ImageManager.getImageLoader().loadImage((ImageView) view.findViewById(R.id.person_home_avatar), user.getAvatar_url(), true);
                        ((TextView) view.findViewById(R.id.person_home_name)).setText(user.getNickname());
                        ((TextView) view.findViewById(R.id.person_home_sign)).setText(user.getSignature());
                        ((TextView) view.findViewById(R.id.person_home_count)).setText("关注 " + StringUtil.getNumWString(user.getFollow_count())
                                + "  粉丝 " + StringUtil.getNumWString(user.getFan_count()));
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.toastApiexceFunction(getContext(), e);
                    }
                });
    }

    /**
     * Shared by the state query and the toggle request. The Boolean result is the resulting follow
     * state in both cases.
     */
    private class FollowCallback implements DataRequest.DataCallback<Boolean> {
        @Override
        public void onSuccess(boolean isFromCache, Boolean isFollowed) {
            followed = isFollowed;
            followBtn.setText(followed ? "已关注" : "+ 关注");
        }

        @Override
        public void onFail(ApiException e) {
            ToastUtils.toastApiexceFunction(getContext(), e);
        }
    }
}
