/*
 * Serves the user's comments screen. It loads the user's replies and deletes one of the user's own
 * replies, reporting results to mView. Replies come straight from the "community" TopicApis
 * service, passed through a cache transformer and a scheduler switch. Deletion goes through
 * TopicRequestManager. This class keeps neither subscription.
 */
package com.norrenia.serviceaccounts.presenter;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.serviceaccounts.contact.MyServiceCommentsContract;
import com.norrenia.serviceaccounts.net.TopicApis;
import com.norrenia.serviceaccounts.net.requestmanager.TopicRequestManager;
import com.norrenia.serviceaccounts.net.response.UserReplyBaseBean;
import com.ds.cache.CacheTransformer;
import com.ds.http.RxHttpUtils;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class MyServiceCommentsPresenter extends BaseMvpPresenter<MyServiceCommentsContract.View> implements MyServiceCommentsContract.Presenter {



    @Override
    public void getUserReply(Map<String, Object> map) {

        RxHttpUtils
                .createApi("community",TopicApis.class)
                .getUserReply(map)
                .compose(CacheTransformer.<UserReplyBaseBean>transformerAddParam(""+map.toString(),UserReplyBaseBean.class))
                .compose(Transformer.<UserReplyBaseBean>switchSchedulers())
                .subscribe(new CommonObserver<UserReplyBaseBean>() {
                    @Override
                    protected void onSuccess(UserReplyBaseBean replyBaseBeans) {
                        mView.getUserReply(replyBaseBeans);
                    }


                    @Override
                    protected void onError(ApiException e) {
                        // Whatever error handling CommonObserver does runs first; the view then
                        // receives the same ApiException.
                        super.onError(e);
                        mView.onError(e);
                    }
                });
    }

    @Override
    public void deleteSelfReply(long reply_id) {
        // Only a success consumer is passed, and the Boolean result goes to the view unchanged.
        TopicRequestManager.deleteSelfReply(reply_id, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                mView.deleteSelfReply(aBoolean);
            }
        });
    }


}
