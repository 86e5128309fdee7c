/*
 * Presenter that loads a room's chat history and turns it into display items in time order. The
 * raw list of LiveChatMessageListBean is mapped on the io scheduler. Each bean is turned back into
 * JSON with Gson and parsed by LiveRoomJSONStringMessageParser into a LiveMessage. Gift messages
 * are kept only when their text can be built, and the result is sorted by getChatTime(). The
 * mapped list then goes through a keyed cache and the shared scheduler transformer before it
 * reaches mView.getChatList. Failures reach mView.onError with code 2.
 */
package com.norrenia.lzcms.liveroom.ui.persenter;

import android.content.Context;

import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.lzcms.liveroom.api.LiveApiHelper;
import com.norrenia.lzcms.liveroom.business.LiveRoomJSONStringMessageParser;
import com.norrenia.lzcms.liveroom.entity.GiftMessage;
import com.norrenia.lzcms.liveroom.entity.LiveChatMessageListBean;
import com.norrenia.lzcms.liveroom.entity.LiveMessage;
import com.norrenia.lzcms.liveroom.ui.contract.LiveServiceChatListContract;
import com.norrenia.modulecommon.liveroom.model.IChatData;
import com.ds.cache.CacheTransformer;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LiveServiceChatListPresenter extends BaseMvpPresenter<LiveServiceChatListContract.View> implements LiveServiceChatListContract.Presenter {
    @Override
    public void getChatList(Context context,String baseUrl, long liveId, Map<String, Object> params) {
        // The Context passed in is held by the mapping function until it runs, because gift
        // messages need it to build their text.
        LiveApiHelper.getLiveApi().getChatList(baseUrl, liveId, params)
                .map(new Function<List<LiveChatMessageListBean>, ArrayList<IChatData>>() {
                    @Override
                    public ArrayList<IChatData> apply(List<LiveChatMessageListBean> list) throws Exception {
                        // A new parser is created for each emitted list rather than shared across
                        // calls.
                        LiveRoomJSONStringMessageParser mMessageParser = new LiveRoomJSONStringMessageParser();
                        ArrayList<IChatData> liveMessages = new ArrayList<>();
                        // A null or empty server list skips the loop and the sort, and it yields
                        // an empty list rather than an error.
                        if(list!=null&&list.size()>0){
                            for (int i = 0; i < list.size(); i++) {
                                // Each bean is serialized back to JSON so that it goes through the
                                // same string parser as live messages; the first argument is
                                // passed as an empty string.
                                LiveMessage message = mMessageParser.parserMessageData("", new Gson().toJson(list.get(i)));
                                if (message instanceof GiftMessage) {
                                    // initGiftContentTextSync runs on the io thread, and a gift
                                    // message is dropped when it returns false. All non-gift
                                    // messages are kept as parsed.
                                    if (((GiftMessage) message).initGiftContentTextSync(context)) {
                                        liveMessages.add(message);
                                    }
                                } else {
                                    liveMessages.add(message);
                                }
                            }
                            //重新排列消息 时间顺序
                            sortChatList(liveMessages);
                        }
                        return liveMessages;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CacheTransformer.transformer(baseUrl + liveId + params.toString(), new TypeToken<List<IChatData>>() {
                }.getType()))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ArrayList<IChatData>>() {
                    @Override
                    protected void onSuccess(ArrayList<IChatData> data) {
                        mView.getChatList(data);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.onError(2,e);
                    }

                });

    }



    /**
     * Sorts in place in ascending chat time; for example, times 300, 100, 200 become 100, 200,
     * 300.
     */
    private void sortChatList(ArrayList<IChatData> liveMessages) {
        // Collections.sort is stable, so messages with the same chat time keep the order the
        // server sent them in.
        Collections.sort(liveMessages, new Comparator<IChatData>() {
            @Override
            public int compare(IChatData messageBean, IChatData t1) {
                // Long.compare is used because subtracting two long timestamps and casting to int
                // could overflow and return the wrong sign.
                return Long.compare(messageBean.getChatTime(), t1.getChatTime());
            }
        });
    }
}
