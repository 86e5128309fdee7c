/*
 * Holds one ranking row below the podium: the invitation entry and its zero-based index in the
 * fetched list, set once at construction for the row layout to bind.
 */
package com.norrenia.liveshop.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.norrenia.liveshop.core.base.ItemViewModel;
import com.norrenia.liveshop.entity.InvitationBean;

public class BoosterItemViewModel extends ItemViewModel<BoosterDialogViewModel> {
    public ObservableField<InvitationBean> entity = new ObservableField<>();
    public ObservableInt position = new ObservableInt();

    public BoosterItemViewModel(@NonNull BoosterDialogViewModel viewModel,InvitationBean entity,int position) {
        super(viewModel);
        this.entity.set(entity);
        this.position.set(position);
    }




}
