/*
 * Pairs a request for every column with a page view that receives the resulting column list.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.base.IBaseView;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;

import java.util.List;

public interface MainPageContact {
    interface IServiceMainPresenter {
        void requestAllColumn();
    }
    interface IServiceMainPage extends IBaseView{
        void onSuccess(List<ColumnResponse> list);
    }
}
