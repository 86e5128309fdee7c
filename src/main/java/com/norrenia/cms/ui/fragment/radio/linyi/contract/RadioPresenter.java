/*
 * Loads the data for a radio column and passes each result to the attached view. Each request is a
 * reactive chain started and left to run. getContent and getContentAndLiveUrl fetch the first page
 * of the column's contents, getChatContent fetches one fixed content entry, and
 * getVodColumnAndChatContent combines a cached column with that entry. Three of the four requests
 * replace failures with placeholder values, so the view is still called.
 */
package com.norrenia.cms.ui.fragment.radio.linyi.contract;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.repo.CmsComponentsRepo;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.modulecommon.cms.model.ColumnCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.norrenia.modulecommon.cms.model.ContentCmsInfoEntry;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CommonObserver;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioPresenter extends BaseMvpPresenter<RadioContract.View> implements RadioContract.Presenter {
    @Override
    public void getContent(long columncId) {
        Map<String, Object> queryMap = new HashMap<>();
        // Only page 1 with at most 100 entries is requested, so entries past the hundredth never
        // reach the view.
        queryMap.put("page", 1);
        queryMap.put("size", 100);
        CmsApi.getInstance().getContents(columncId, queryMap)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseListModel<ContentCmsEntry>>() {
                    @Override
                    protected void onSuccess(BaseListModel<ContentCmsEntry> contentCmsEntryBaseListModel) {
                        mView.getContentSucceed(contentCmsEntryBaseListModel.getList());
                    }
                });
    }

    @Override
    public void getChatContent(long columnId) {
        CmsApi.getInstance().getContent("radio_listen_talk")
                .compose(Transformer.switchSchedulers())
                .onErrorReturn((throwable) -> {
                    ContentCmsInfoEntry chatContent = new ContentCmsInfoEntry();
                    chatContent.setTitle("边听边聊");
                    return chatContent;
                })
                .subscribe(new CommonObserver<ContentCmsInfoEntry>() {
                    @Override
                    protected void onSuccess(ContentCmsInfoEntry contentCmsInfoEntry) {
                        mView.getChatContentSucceed(contentCmsInfoEntry);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void getVodColumnAndChatContent(long columnId) {
        // Zips two sources that each emit one item: the column cached under a fixed machine name,
        // and the shared chat entry. The zip function calls the view itself, and its empty-string
        // result is discarded.
        Observable.zip(Observable.just("radio_vod")
                .flatMap(s -> {
                    ColumnCmsEntry entry = ColumnBasicListManager.getInstance().findColumnByMachine(s);
                    if (entry == null) {
                        entry = new ColumnCmsEntry();
                    }
                    return Observable.just(entry);
                })
                .onErrorReturn((throwable) -> {
                    ColumnCmsEntry entry = new ColumnCmsEntry();
                    entry.setName("相关点播");
                    return entry;
                }), CmsApi.getInstance().getContent("radio_listen_talk")
                        .compose(Transformer.switchSchedulers())
                        .onErrorReturn((throwable) -> {
                            ContentCmsInfoEntry chatContent = new ContentCmsInfoEntry();
                            chatContent.setTitle("边听边聊");
                            return chatContent;
                        }), (vod, chatContent) -> {
                    // A column with id 0 is replaced with one carrying a fixed name. This includes
                    // the empty entry made when the lookup finds nothing.
                    if ((vod == null) || (vod.getId() == 0)) {
                        vod = new ColumnCmsEntry();
                        vod.setName("相关点播");
                    }
                    if (chatContent == null) {
                        chatContent = new ContentCmsInfoEntry();
                        chatContent.setTitle("边听边聊");
                    }
                    mView.getVodColumnAndChatContentSucceed(vod, chatContent);
                    return "";
                })
                .subscribe();
    }

    @Override
    public void getContentAndLiveUrl(long columnId) {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("page", 1);
        queryMap.put("size", 100);
        // Keeps only entries whose type is exactly live. For example, five entries of which two
        // are live yield a list of two. A failed fetch yields an empty list instead of an error.
        CmsApi.getInstance().getContents(columnId, queryMap)
                .flatMap(contentCmsEntryBaseListModel -> {
                    return Observable.fromIterable(contentCmsEntryBaseListModel.getList());
                })
                .filter(contentCmsEntry -> ("live".equals(contentCmsEntry.getType())))
                .compose(Transformer.switchSchedulers())
                .toList()
                .onErrorReturnItem(new ArrayList<>())
                .subscribe(new SingleObserver<List<ContentCmsEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ContentCmsEntry> contents) {
                        // The component lookup runs on the filtered list. If it fails, the view
                        // still gets the contents, with a null live list.
                        CmsComponentsRepo.getComponents(contents)
                                .subscribe(new CommonObserver<ComponentsBaseBean>() {
                                    @Override
                                    protected void onSuccess(ComponentsBaseBean componentsBaseBean) {
                                        mView.getContentAndLiveUrlSucceed(contents, componentsBaseBean.getLives());
                                    }

                                    @Override
                                    protected void onError(ApiException exception) {
                                        super.onError(exception);
                                        mView.getContentAndLiveUrlSucceed(contents, null);
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {


                    }
                });

    }
}
