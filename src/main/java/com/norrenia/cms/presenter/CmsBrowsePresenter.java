/*
 * Presenter for the browse list. It reads stored content entries through CmsBrowseManager, wraps
 * each one in a SelectedEntity and hands the list to the view. The read runs on the io scheduler
 * and the result is delivered on the main thread. Deletes run synchronously on the caller's thread
 * and report to the view straight away.
 */
package com.norrenia.cms.presenter;

import com.norrenia.cms.database.CmsBrowseManager;
import com.norrenia.cms.entity.SelectedEntity;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CmsBrowsePresenter implements CmsBrowseContract.Presenter {
    /**
     * Set by the constructor. Every callback goes to this view, including the asynchronous getData
     * result.
     */
    private CmsBrowseContract.View view;

    public CmsBrowsePresenter(CmsBrowseContract.View view) {
        this.view = view;
    }

    @Override
    public void getData() {
        // just("") only supplies a trigger for the map step; the string value itself is ignored.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<SelectedEntity<ContentCmsEntry>>>() {
                    @Override
                    public List<SelectedEntity<ContentCmsEntry>> apply(String s) throws Exception {
                        List<ContentCmsEntry> data = CmsBrowseManager.getAll();
                        List<SelectedEntity<ContentCmsEntry>> results = new ArrayList<>();
                        // A null or empty store yields an empty list rather than null, so the view
                        // receives null only from onError.
                        if (data != null && data.size() > 0) {
                            for (ContentCmsEntry contentCmsEntry : data) {
                                // Each stored entry gets its own wrapper, so the result has the
                                // same size and order as the list getAll returned.
                                SelectedEntity<ContentCmsEntry> selectedItem = new SelectedEntity<>(contentCmsEntry);
                                results.add(selectedItem);
                            }
                        }
                        return results;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SelectedEntity<ContentCmsEntry>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SelectedEntity<ContentCmsEntry>> selectedEntries) {
                        view.getDataSucceed(selectedEntries);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure during the read reaches the view as a null list, so
                        // getDataSucceed has to accept null.
                        view.getDataSucceed(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void delete(Long[] ids) {
        CmsBrowseManager.delete(ids);
        // The view is notified right after the synchronous delete, with the same ids array it was
        // given.
        view.deleteSucceed(ids);
    }

    @Override
    public void deleteAll() {
        CmsBrowseManager.deleteAll();
        // Passing null tells the view that every entry was removed, as opposed to the specific ids
        // that delete passes.
        view.deleteSucceed(null);
    }

}
