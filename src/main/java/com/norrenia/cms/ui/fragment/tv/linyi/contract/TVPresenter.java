/*
 * Implements the presenter with RxJava chains that end by calling the attached view through mView.
 * getContent requests the first 100 contents of a column, keeps only those of type live, then asks
 * the components repository for live data about them and hands both lists to the view.
 * getVodColumnAndChatContent pairs a column found in the locally held column list by its machine
 * key with a content item fetched by key. When either one is missing or fails, a placeholder with
 * a fallback name or title is used instead.
 */
package com.norrenia.cms.ui.fragment.tv.linyi.contract;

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
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVPresenter extends BaseMvpPresenter<TVContract.View> implements TVContract.Presenter {

    @Override
    public void getContent(long columnId) {
        // A single page of 100 is requested, so contents past the hundredth item of the column are
        // never considered.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("page", 1);
        parameter.put("size", 100);

       // Each page response is flattened into its entries so the type filter can test them one by
       // one.
       CmsApi.getInstance().getContents(columnId, parameter).flatMap(new Function<BaseListModel<ContentCmsEntry>, Observable<ContentCmsEntry>>() {
            @Override
            public Observable<ContentCmsEntry> apply(BaseListModel<ContentCmsEntry> contentCmsEntryBaseListModel) throws Exception {
                return Observable.fromIterable(contentCmsEntryBaseListModel.getList());
            }
        }).filter(new Predicate<ContentCmsEntry>() {
            @Override
            public boolean test(ContentCmsEntry contentCmsEntry) throws Exception {
                // Comparing against the literal keeps a null type from throwing; such entries are
                // dropped.
                return "live".equals(contentCmsEntry.getType());
            }
        }).compose(Transformer.<ContentCmsEntry>switchSchedulers()).toList().onErrorReturnItem(new ArrayList<>()).subscribe(new SingleObserver<List<ContentCmsEntry>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<ContentCmsEntry> entrys) {
                // The live entries are passed on to fetch their component data; the list reaches
                // the view either way, with the response's lives on success.
                CmsComponentsRepo.getComponents(entrys).subscribe(new CommonObserver<ComponentsBaseBean>() {
                    @Override
                    protected void onSuccess(ComponentsBaseBean componentsBaseBean) {
                        mView.getContentSucceed(entrys, componentsBaseBean.getLives());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On failure the view still gets the entries but with null live data, so
                        // the view must accept a null second argument.
                        mView.getContentSucceed(entrys, null);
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
    public void getVodColumnAndChatContent(long id) {
        // zip waits for one item from each source and pairs them; both sources recover from errors
        // with placeholder items, so a failed source does not stop the pair from being formed.
        Observable.zip(Observable.just("linyi_vod").flatMap(new Function<String, Observable<ColumnCmsEntry>>() {
            @Override
            public Observable<ColumnCmsEntry> apply(String machine) throws Exception {
                // A column missing from the local list gives an empty entry rather than null; the
                // combiner below replaces it if its id reads 0.
                ColumnCmsEntry entry = ColumnBasicListManager.getInstance().findColumnByMachine(machine);
                if (entry == null) {
                    entry = new ColumnCmsEntry();
                }
                return Observable.just(entry);
            }
        }).onErrorReturn(new Function<Throwable, ColumnCmsEntry>() {
            @Override
            public ColumnCmsEntry apply(Throwable throwable) throws Exception {
                ColumnCmsEntry entry = new ColumnCmsEntry();
                entry.setName("相关点播");
                return entry;
            }
        }), CmsApi.getInstance().getContent("tv_watch_talk")
                .compose(Transformer.<ContentCmsInfoEntry>switchSchedulers())
                .onErrorReturn(new Function<Throwable, ContentCmsInfoEntry>() {
                    @Override
                    public ContentCmsInfoEntry apply(Throwable throwable) throws Exception {
                        ContentCmsInfoEntry entry = new ContentCmsInfoEntry();
                        entry.setTitle("边看边聊");
                        return entry;
                    }
                }), new BiFunction<ColumnCmsEntry, ContentCmsInfoEntry, String>() {
            @Override
            public String apply(ColumnCmsEntry columnCmsEntry, ContentCmsInfoEntry contentCmsInfoEntry) throws Exception {
                // A null column or one with id 0 is swapped for a fresh entry with the fallback
                // name, so the view always receives non-null arguments.
                if (columnCmsEntry == null ||columnCmsEntry.getId()==0){
                    columnCmsEntry = new ColumnCmsEntry();
                    columnCmsEntry.setName("相关点播");
                }
                if (contentCmsInfoEntry == null ){
                    contentCmsInfoEntry = new ContentCmsInfoEntry();
                    contentCmsInfoEntry.setTitle("边看边聊");
                }
                // The view is updated from inside the combiner; the returned empty string is
                // discarded by the bare subscribe().
                mView.getVodColumnAndChatContentSucceed(columnCmsEntry,contentCmsInfoEntry);
                return "";
            }
        }).subscribe();
    }
}
