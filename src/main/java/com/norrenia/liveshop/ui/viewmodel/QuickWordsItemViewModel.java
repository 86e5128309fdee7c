/*
 * Backs one preset phrase in the live room's quick-word list; clicking it hands the phrase to
 * LiveRoomViewModel.setEtQuickWord.
 */
package com.norrenia.liveshop.ui.viewmodel;

import androidx.databinding.ObservableField;

import com.norrenia.liveshop.core.base.ItemViewModel;
import com.norrenia.liveshop.core.binding.command.BindingAction;
import com.norrenia.liveshop.core.binding.command.BindingCommand;

public class QuickWordsItemViewModel extends ItemViewModel<LiveRoomViewModel> {
    public ObservableField<String> word = new ObservableField<>();

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Passes the phrase as it stands at click time; it is set once in the constructor.
            viewModel.setEtQuickWord(word.get());
        }
    });

    public QuickWordsItemViewModel(LiveRoomViewModel viewModel, String string) {
        super(viewModel);
        word.set(string);
    }
}
