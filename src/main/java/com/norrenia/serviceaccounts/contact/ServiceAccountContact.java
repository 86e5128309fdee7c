/*
 * Contract for the full column list with follow actions. followColumn takes a column id, a list
 * position and an isCansel flag. onFollowComplete carries the same position and flag, but names
 * its first value followState. onColumnUpdate delivers one changed column.
 */
package com.norrenia.serviceaccounts.contact;

import com.norrenia.serviceaccounts.base.IBaseView;
import com.norrenia.serviceaccounts.net.response.ColumnResponse;
import com.norrenia.serviceaccounts.net.response.NoBodyResponse;

import java.util.List;

public interface ServiceAccountContact {
    interface View extends IBaseView{
        void onSuccess(List<ColumnResponse> list);

        void onFollowComplete(long followState,int position ,boolean isCansel, NoBodyResponse body);

        void onColumnUpdate(ColumnResponse response);
    }

    interface IPresenter {
        void requestAllColumn();

        void followColumn(long columnId, int position, boolean isCansel);
    }
}
