/*
 * Loads a comment's reaction list together with each user's follow state, and sends follow
 * requests. A map step added to the list request makes a second, blocking HTTP call for every
 * listed user's follow flag and writes the flags into the beans. The result then goes through a
 * cache keyed by the request and reaches the view on the main thread. getFollows posts a JSON
 * boolean body and hands the reply, with the original type code, back to the view.
 */
package com.norrenia.cms.ui.fragment.comment;

import android.text.TextUtils;
import android.util.Log;

import com.norrenia.cms.api.CmsCommentApi;
import com.norrenia.cms.entity.AttitudesRecordBean;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.utils.JsonCreater;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CmsCommentsAttitudesRecordsPresenter extends BaseMvpPresenter<CmsCommentsAttitudesRecordsContract.View> implements CmsCommentsAttitudesRecordsContract.Presenter {

    @Override
    public void getCommentsAttitudesRecordList(long comment_id, long id,HashMap<String,Object>hmaps) {
        final String detailsUrl = CmsCommentApi.getInstance().checkIsFollowedUrl;//关注
        // The chain runs the map step on each emitted list, caches the result under a key of the
        // two ids joined with "_" plus the query map's text, and then delivers it. For example,
        // ids 3 and 9 give a key that starts with "3_9", so each page and size combination is
        // cached separately.
        CmsCommentApi.getInstance().getCommentsAttitudesRecordList(comment_id,id,hmaps).map(new Function<List<AttitudesRecordBean>, List<AttitudesRecordBean>>() {
            @Override
            public List<AttitudesRecordBean> apply(List<AttitudesRecordBean> list) throws Exception {
                //获取是否关注的信息
                String ids = "";
                // Builds a comma-separated list of user ids; for example, users 7, 12 and 30 give
                // "7,12,30". An empty list leaves ids empty, which skips the lookup.
                for (int k = 0; k < list.size(); k++) {
                    if (k == 0) {
                        ids += list.get(k).getUser_id();
                    } else {
                        ids = ids + "," + list.get(k).getUser_id();
                    }
                }
                if (!TextUtils.isEmpty(ids)) {
                    // Blocks the thread running this map step. The ids are appended to the URL and
                    // the current user's token is sent.
                    String details = HttpUtil.executeGet(
                            detailsUrl + ids,
                            new HttpParameters(),
                            AppUserManager.getInstance().getCurrentToken()
                    );

                    try {
                        JSONObject object = JsonCreater.jsonParseString(details);
                        //获取数据

                        if (object != null) {
                            for (int i = 0; i < list.size(); i++) {
                                // The reply is read as an object keyed by user id as a string. A
                                // user with no entry keeps the attention value it already had.
                                JSONObject jsonObject = object.optJSONObject(String.valueOf(list.get(i).getUser_id()));
                                if (jsonObject != null) {
                                    boolean isfolloed =   jsonObject.optBoolean("followed");
                                    jsonObject.optBoolean("fanned");
                                    list.get(i).setAttention(isfolloed);
                                }
                            }
                        }
                    } catch (com.norrenia.core.exception.ApiException e) {
                        // Only the core ApiException is caught here; in that case the list is
                        // returned with its follow flags unchanged.
                        e.printStackTrace();
                    }
                }
                return list;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(CacheTransformer.transformerAddParam(comment_id+"_"+id+hmaps.toString(), new TypeToken<ArrayList<AttitudesRecordBean>>() {
                }.getType())).compose(
                Transformer.<List<AttitudesRecordBean>>switchSchedulers()
        ).subscribe(new Observer<List<AttitudesRecordBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AttitudesRecordBean> beanList) {
                mView.getCommentsAttitudesRecordList(beanList);
            }

            @Override
            public void onError(Throwable e) {
                // Errors of another type are converted to ApiException before they reach the view.
                mView.onError(ApiException.handle(e));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void getFollows(long user_id,final int  follows) {
        // The body is the JSON boolean of follows == 0, so type 0 sends true and type 1 sends
        // false; for example, a tap on an unfollowed user sends true.
        CmsCommentApi.getGeneralInstance().getFollows(user_id,setRequestBody(follows  == 0)).compose(Transformer
                .<String>switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String json) {
                        // Passes the original type back, and the view uses it to flip the row.
                        mView.getFollows(json,follows );
                    }

                    @Override
                    protected void onError(ApiException apiException) {
                        // The base handler runs first; the error then also goes to the view, which
                        // ends any refresh or load in progress.
                        super.onError(apiException);
                        mView.onError(apiException);
                    }
                });
    }

    protected RequestBody setRequestBody(Boolean params)
    {
        // Gson turns a Boolean into the bare literal true or false, which becomes the whole JSON
        // body.
        Gson gson = new Gson();
        String req =  gson.toJson(params);
        Log.d("TAG", "参数："+req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                req);
        return body;
    }
}
