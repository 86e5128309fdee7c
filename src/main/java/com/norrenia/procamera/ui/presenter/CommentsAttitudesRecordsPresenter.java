/*
 * Loads the records of user reactions on an item, marks each record with whether the current user
 * follows its author, and sends the list to the view; it also sends a follow toggle. The list
 * request is mapped through a step that joins the record user ids and makes one blocking GET to
 * the follow-check address with the current token. That step copies each user's followed flag onto
 * the matching record, and only then is the list cached and delivered. getFollows posts the JSON
 * boolean built by setRequestBody and returns the server's string together with the original fouc
 * value.
 */
package com.norrenia.procamera.ui.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.global_config.user_config.AppUserManager;
import com.norrenia.core.network.HttpParameters;
import com.norrenia.core.network.HttpUtil;
import com.norrenia.core.utils.JsonCreater;
import com.norrenia.procamera.api.ProcameraApiHelper;
import com.norrenia.procamera.entity.AttitudesRecordBean;
import com.norrenia.procamera.ui.contract.CommentsAttitudesRecordsContract;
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

public class CommentsAttitudesRecordsPresenter extends BaseMvpPresenter<CommentsAttitudesRecordsContract.View> implements CommentsAttitudesRecordsContract.Presenter {
    @Override
    public void getCommentsAttitudesRecordList(long id, long type, HashMap<String, Object> map) {
        // Read once up front so the map step can append the id list directly to this address.
        String detailsUrl = ProcameraApiHelper.getGerenalApi().checkIsFollowedUrl;
        // The cache key joins id, type and the map text: id 5, type 2 and {page=1} give
        // "5_2{page=1}".
        ProcameraApiHelper.getCommentsApi().getCommentsAttitudesRecordList(id, type, map)

                .map(new Function<List<AttitudesRecordBean>, List<AttitudesRecordBean>>() {

                    // subscribeOn(Schedulers.io()) is the one nearest the source, which in RxJava
                    // fixes the thread the upstream, including this step, subscribes on.
                    @Override
                    public List<AttitudesRecordBean> apply(List<AttitudesRecordBean> ids) throws Exception {
                        // Builds a comma-separated id list: user ids 7, 9 and 12 give "7,9,12";
                        // only the first id gets no leading comma.
                        String ids_query = "";
                        for (int i = 0; i < ids.size(); i++) {
                            if(i==0){
                                ids_query +=ids.get(i).getUser_id();
                            }else{
                                ids_query +=","+ids.get(i).getUser_id();
                            }
                        }


                        // An empty record list leaves ids_query empty, so no follow lookup is made
                        // and the empty list passes straight through.
                        if(!TextUtils.isEmpty(ids_query)){
                            String url = detailsUrl + ids_query;
                            // This blocking call sits outside the try, so anything it throws
                            // leaves apply and reaches onError instead of the view's list method.
                            String followInfo = HttpUtil.executeGet(url, new HttpParameters(), AppUserManager.getInstance().getCurrentToken());
                            try {

                                // The reply is read as one object keyed by user id as text. A
                                // record whose id has no entry keeps its attention value, and an
                                // entry without "followed" reads as false.
                                JSONObject jsonObject = JsonCreater.jsonParseString(followInfo);
                                if(jsonObject!=null){
                                    for (int i = 0; i < ids.size(); i++){
                                        JSONObject jsonItem = jsonObject.optJSONObject(String.valueOf(ids.get(i).getUser_id()));
                                        if(jsonItem!=null){
                                            boolean isfolow = jsonItem.optBoolean("followed");
                                            boolean isFansd = jsonItem.optBoolean("fanned");

                                            // Only the followed flag is stored on the record; the
                                            // fanned value is read but not applied.
                                            ids.get(i).setAttention(isfolow);

                                        }
                                    }

                                }

                            } catch (com.norrenia.core.exception.ApiException e) {
                                // A core ApiException raised while parsing is only printed; the
                                // records are still returned downstream, without follow flags.
                                e.printStackTrace();
                            }
                        }

                        // 获取关注信息后的结果
                        return ids ;
                    }
                })
                .subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CacheTransformer.transformerAddParam(id+"_"+type+map.toString(), new TypeToken<ArrayList<AttitudesRecordBean>>() {
                }.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new Observer<List<AttitudesRecordBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Receives the records after the follow flags were applied and the cache
                    // transformer has run.
                    @Override
                    public void onNext(List<AttitudesRecordBean> attitudesRecordBeans) {
                        // 处理结果
                        mView.getCommentsAttitudesRecordList(attitudesRecordBeans);
                    }
                    // Any Throwable is converted to the com.ds.http ApiException before it reaches
                    // the view.
                    @Override
                    public void onError(Throwable e) {
                        // 处理错误
                        mView.onError(ApiException.handle(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void getFollows(long userId, int fouc) {
        // fouc 0 sends the JSON body true and any other value sends false; fouc is handed back to
        // the view unchanged alongside the reply.
        ProcameraApiHelper.getGerenalApi().getFollows(userId, setRequestBody(fouc == 0))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onSuccess(String followInfo) {
                        mView.getFollows(followInfo, fouc);
                     }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        mView.onError(ex);
                    }
                });
    }

    //封装通用请求提
    protected RequestBody setRequestBody(Boolean isNetworkException) {
        // Gson writes a Boolean as a bare JSON literal, so the body is exactly true or false. It
        // is logged under the tag "TAG" before being sent as UTF-8 application/json.
        String json = new Gson().toJson(isNetworkException);
        Log.d("TAG", "参数：" + json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
