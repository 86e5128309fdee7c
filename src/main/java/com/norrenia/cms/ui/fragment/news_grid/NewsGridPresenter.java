/*
 * Fetches one page of a column's contents from CmsApi and reports the result to the view, marking
 * page 1 as a refresh.
 */
package com.norrenia.cms.ui.fragment.news_grid;

import com.norrenia.cms.api.CmsApi;
import com.norrenia.core.base.mvp.presenter.BaseMvpPresenter;
import com.norrenia.core.model.BaseListModel;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;
import com.ds.http.exception.ApiException;
import com.ds.http.interceptor.Transformer;
import com.ds.http.observer.CancelTagObserver;

import java.util.HashMap;
import java.util.Map;

public class NewsGridPresenter extends BaseMvpPresenter<NewsGridContract.View> implements NewsGridContract.Presenter {

    @Override
    public void getData(long columnId, final int page, int limit) {
        Map<String, Object> param = new HashMap<>();
        // Page size and page number are sent as request parameters under the keys size and page.
        param.put("size", limit);
        param.put("page", page);

        CmsApi.getInstance().getContents(columnId, param)
                .compose(Transformer.<BaseListModel<ContentCmsEntry>>switchSchedulers())
                .subscribe(new CancelTagObserver<BaseListModel<ContentCmsEntry>>(this) {
                    @Override
                    protected void onSuccess(BaseListModel<ContentCmsEntry> data) {
                        // Only page 1 counts as a refresh, so the view clears its list for it; for
                        // page 3 the flag is false and the items are appended.
                        mView.getDataSucceed(data.getList(), page == 1);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Failures go to the view with the exception's message.
                        mView.getDataFailed(e.getMessage());
                    }

                    @Override
                    protected boolean isHideToast() {
                        return true;
                    }
                });
    }
}
