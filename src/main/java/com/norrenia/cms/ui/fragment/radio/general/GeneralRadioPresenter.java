/*
 * Loads data for a general radio screen through CmsApi and always reports to the view with
 * fallbacks rather than errors. getContentAndLiveUrl reads the first page of a column, keeps the
 * live-type entries and then fetches their live components. getVodColumnAndChatContent pairs a
 * locally cached column found by a fixed machine key with a fixed chat content id. getChatContent
 * fetches a single content item. Every callback calls mView from an asynchronous callback, so each
 * runs only after its request finishes.
 */
package com.norrenia.cms.ui.fragment.radio.general;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.cms.entity.ComponentsBaseBean;
import com.norrenia.cms.repo.CmsComponentsRepo;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.common_components.cms.ColumnBasicListManager;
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

public class GeneralRadioPresenter extends BaseMvpPresenter<GeneralRadioContract.View> implements GeneralRadioContract.Presenter {

    @Override
    public void getChatContent(ContentCmsEntry content, String chatContentId) {
        // On failure the view still gets a callback with null info, and isHideToast returning true
        // suppresses the error toast.
        CmsApi.getInstance().getContent(chatContentId)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ContentCmsInfoEntry>() {

                    @Override
                    protected void onSuccess(ContentCmsInfoEntry bean) {
                        mView.getChatContentSucceed(content, bean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        mView.getChatContentSucceed(content, null);
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }

    @Override
    public void getVodColumnAndChatContent(long vodColumnId) {
        // The column comes from the local list by the fixed machine key "radio_vod". A miss yields
        // an empty entry with id 0, which the zip below replaces with a named placeholder.
        Observable<ColumnCmsEntry> columnEntryObservable = Observable.just("radio_vod")
                .flatMap(machine -> {
                    ColumnCmsEntry columnCmsEntry = ColumnBasicListManager.getInstance().findColumnByMachine(machine);
                    if (columnCmsEntry == null) columnCmsEntry = new ColumnCmsEntry();
                    return Observable.just(columnCmsEntry);
                }).onErrorReturn(throwable -> {
                    ColumnCmsEntry columnCmsEntry = new ColumnCmsEntry();
                    columnCmsEntry.setName("相关点播");
                    return columnCmsEntry;
                });

        // The chat content id is fixed. A failed request becomes a placeholder with a fallback
        // title, so the zip always receives an item.
        Observable<ContentCmsInfoEntry> contentInfoEntryObservable = CmsApi.getInstance().getContent("radio_listen_talk")
                .compose(Transformer.switchSchedulers())
                .onErrorReturn(throwable -> {
                    ContentCmsInfoEntry contentCmsInfoEntry = new ContentCmsInfoEntry();
                    contentCmsInfoEntry.setTitle("边听边聊");
                    return contentCmsInfoEntry;
                });
        // zip waits for one item from each source. The combiner swaps in placeholders for an id-0
        // column or a null info, calls the view, and returns an empty string that is discarded.
        Observable.zip(columnEntryObservable, contentInfoEntryObservable, (columnCmsEntry, info) -> {
            if (columnCmsEntry == null || columnCmsEntry.getId() == 0) {
                columnCmsEntry = new ColumnCmsEntry();
                columnCmsEntry.setName("相关点播");
            }
            if (info == null) {
                info = new ContentCmsInfoEntry();
                info.setTitle("边听边聊");
            }
            mView.getVodColumnAndChatContentSucceed(columnCmsEntry, info);
            return "";
        }).subscribe();
    }

    @Override
    public void getContentAndLiveUrl(long columnId) {
        Map<String, Object> args = new HashMap<>();
        // Only page 1 with 100 items is requested. For example, a column with 150 contents has
        // items 101 to 150 ignored.
        args.put("page", 1);
        args.put("size", 100);
        // The page is flattened, only entries whose type equals "live" are kept, and they are
        // collected into one list. Any failure before this point becomes an empty list, so
        // onSuccess still runs.
        CmsApi.getInstance().getContents(columnId, args)
                .flatMap(model -> Observable.fromIterable(model.getList()))
                .filter(contentCmsEntry -> "live".equals(contentCmsEntry.getType()))
                .compose(Transformer.switchSchedulers())
                .toList()
                .onErrorReturnItem(new ArrayList<>())
                .subscribe(new SingleObserver<List<ContentCmsEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ContentCmsEntry> contentCmsEntries) {
                        // Component data for the live entries supplies the live streams. If that
                        // request fails, the view receives the contents with null lives.
                        CmsComponentsRepo.getComponents(contentCmsEntries).subscribe(new CommonObserver<ComponentsBaseBean>() {
                            @Override
                            protected void onSuccess(ComponentsBaseBean componentsBaseBean) {
                                mView.getContentAndLiveUrlSucceed(contentCmsEntries, componentsBaseBean.getLives());
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                                mView.getContentAndLiveUrlSucceed(contentCmsEntries, null);
                            }
                        });
                    }

                    // Upstream errors are already turned into an empty list by onErrorReturnItem,
                    // so nothing is handled here.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
