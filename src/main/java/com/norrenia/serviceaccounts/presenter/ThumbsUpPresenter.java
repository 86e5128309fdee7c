/*
 * Shows who liked a piece of content or a comment, then fills in whether those users are followed.
 * getData picks the content or the comment endpoint by type. On success it starts getUserSubscribe
 * for the listed user ids and passes the list to the view. When the follow lookup returns, its map
 * goes into UserStateCacheManager and the view is told to refresh.
 */
package com.norrenia.serviceaccounts.presenter;

import android.text.TextUtils;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.utils.CollectionUtil;
import com.norrenia.serviceaccounts.contact.ThumbsUpContract;
import com.norrenia.serviceaccounts.manager.UserStateCacheManager;
import com.norrenia.serviceaccounts.net.requestmanager.RequestManager;
import com.norrenia.serviceaccounts.net.response.UserFollowdResponse;
import com.norrenia.serviceaccounts.net.response.UserModel;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThumbsUpPresenter extends BaseMvpPresenter<ThumbsUpContract.View>
        implements ThumbsUpContract.Presenter {
    @Override
    public void getData(int type, long id) {
        Observable<List<UserModel>> observable = null;
        // Only 0 selects the content endpoint. Every other value, not just 1, falls through to the
        // comment endpoint.
        if (type == 0) {
            observable = RequestManager.getHttpComponent().getTopicApis().getContentThumbsUp(id);
        } else {
            observable = RequestManager.getHttpComponent().getTopicApis().getCommentThumbsUp(id);
        }

        observable.compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<List<UserModel>>() {
            @Override
            protected void onSuccess(List<UserModel> data) {
                // The follow lookup is started before the list is handed to the view, and
                // notifyData comes later, from that lookup's own callback.
                getUserSubscribe(data);
                mView.getDataSucceed(data);
            }
        });
    }

    protected void getUserSubscribe(List<UserModel> data) {
        if (CollectionUtil.isValid(data)) {
            List<Long> userIds = new ArrayList<>();
            for (UserModel userModel : data) {
                // The ids are joined with commas. For example, users 7, 7 and 9 give "7,7,9", so
                // duplicates are sent as they are.
                userIds.add(userModel.getUserId());
            }
            RequestManager.getHttpComponent().getPortalApis()
                    .getUserFollowAsync(TextUtils.join(",", userIds))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<Map<String, UserFollowdResponse>>() {
                        @Override
                        protected boolean isHideToast() {
                            return true;
                        }

                        @Override
                        protected void onSuccess(Map<String, UserFollowdResponse> data) {
                            // The follow map is cached before notifyData so that a redraw can read
                            // the new state.
                            UserStateCacheManager.cacheFollowed(data);
                            mView.notifyData();
                        }
                    });
        }

    }
}
