/*
 * Loads CMS data for a TV screen and hands it to the attached view. getContent fetches a column's
 * entries, keeps the live ones, then resolves their live streams in a second request. getChat
 * loads one content item by id. getVodColumnAndChatContent combines a column found by machine code
 * with a fixed chat content item. On failure the presenter mostly gives the view a null or a
 * fallback object instead of an error, so the view must cope with missing parts.
 */
package com.norrenia.cms.ui.fragment.tv.contract;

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

public class GeneralTVPresenter extends BaseMvpPresenter<GeneralTVContract.View> implements GeneralTVContract.Presenter {
    @Override
    public void getContent(long columnId) {
        // Only the first page of at most 100 entries is requested, so any further entries of the
        // column are never considered.
        Map<String, Object> map = new HashMap<>();
        map.put("page",1);
        map.put("size",100);
        // Flattens the page into single entries, keeps those whose type is "live" and collects
        // them into one list; a failed request becomes an empty list rather than an error.
        CmsApi.getInstance().getContents(columnId, map)
                .flatMap(cmsContentBeans->Observable.fromIterable(cmsContentBeans.getList()))
                .filter(cmsContentBean -> "live".equals(cmsContentBean.getType())) //过滤出直播frame
                .compose(Transformer.switchSchedulers())
                .toList()
                .onErrorReturnItem(new ArrayList<>())
                .subscribe(new SingleObserver<List<ContentCmsEntry>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ContentCmsEntry> contentCmsBeans) {
                        // The second request resolves live stream data for the kept entries; with
                        // an empty list the view still gets called, just with nothing to show.
                        CmsComponentsRepo.getComponents(contentCmsBeans).subscribe(new CommonObserver<ComponentsBaseBean>() {
                            @Override
                            protected void onSuccess(ComponentsBaseBean componentsBaseBean) {
                                mView.getContentSucceed(contentCmsBeans,componentsBaseBean.getLives());
                            }

                            @Override
                            protected void onError(ApiException e) {
                                super.onError(e);
                                // A failed lookup still delivers the entries, with a null live
                                // list, so channel titles can show without streams.
                                mView.getContentSucceed(contentCmsBeans,null);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getDataFailed(e.getMessage());
                    }
                });

    }

    @Override
    public void getChat(ContentCmsEntry content, String id) {
        CmsApi.getInstance().getContent(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ContentCmsInfoEntry>() {
                    @Override
                    protected void onSuccess(ContentCmsInfoEntry cmsInfoBean) {
                        // The passed-in content is echoed back so the view can tell which entry
                        // this chat result belongs to.
                        mView.getChatSuccessed(content,cmsInfoBean);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Failure is reported as a null chat content, not through getDataFailed.
                        mView.getChatSuccessed(content,null);
                    }

                    @Override
                    protected boolean isHideToast() {
                        // Returning true keeps CommonObserver from showing its error toast for
                        // this request.
                        return true;
                    }
                });
    }

    @Override
    public void getVodColumnAndChatContent(long columnId) {
        // zip waits for one item from each source, and both sources turn errors into fallback
        // objects, so the combiner runs even when a lookup fails.
        Observable.zip(Observable.just("linyi_vod").flatMap(machineCode -> {
                    // A column that is not found locally becomes an empty ColumnCmsEntry, whose id
                    // of 0 triggers the fallback in the combiner.
                    ColumnCmsEntry findColumnByMachine = ColumnBasicListManager.getInstance().findColumnByMachine(machineCode);
                    return Observable.just(findColumnByMachine == null ? new ColumnCmsEntry() : findColumnByMachine);
                }).onErrorReturn(throwable -> {
                    ColumnCmsEntry findColumnByMachine = new ColumnCmsEntry();
                    findColumnByMachine.setName("相关点播");
                    return findColumnByMachine;
                }),
                CmsApi.getInstance().getContent("tv_watch_talk")
                        .compose(Transformer.switchSchedulers())
                        .onErrorReturn(throwable -> {
                            ContentCmsInfoEntry cmsInfoEntry = new ContentCmsInfoEntry();
                            cmsInfoEntry.setTitle("边看边聊");
                            return cmsInfoEntry;
                        }), (columnCmsEntry, contentCmsBean) -> {
                    // An id of 0 means the column was not found: for example the empty entry from
                    // the null case, or the one built on error, gets the fallback name.
                    if (columnCmsEntry == null || columnCmsEntry.getId() == 0L) {
                        columnCmsEntry = new ColumnCmsEntry();
                        columnCmsEntry.setName("相关点播");
                    }
                    if (contentCmsBean == null) {
                        contentCmsBean = new ContentCmsInfoEntry();
                        contentCmsBean.setTitle("边看边聊");
                    }
                    // The view is called from inside the combiner, so this runs once, when both
                    // sources have emitted.
                    mView.getVodColumnAndChatContentSucceed(columnCmsEntry, contentCmsBean);
                    // The returned string is discarded, because subscribe is given no observer.
                    return "";
                }
        ).subscribe();

    }
}
