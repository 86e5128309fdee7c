/*
 * Represents one live-replay entry in a list hosted by any BaseViewModel, exposing the entry and a
 * tag label for binding and forwarding taps to a listener the owner sets.
 */
package com.norrenia.liveshop.ui.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.norrenia.liveshop.core.base.BaseViewModel;
import com.norrenia.liveshop.core.base.ItemViewModel;
import com.norrenia.liveshop.core.binding.command.BindingAction;
import com.norrenia.liveshop.core.binding.command.BindingCommand;
import com.norrenia.liveshop.core.utils.CollectionUtil;
import com.norrenia.liveshop.entity.LiveInfoBean;

public class MainLiveBackItemViewModel extends ItemViewModel<BaseViewModel> {
    public ObservableField<LiveInfoBean> entity = new ObservableField<>();
    public ObservableField<String> typeText = new ObservableField<>();

    public MainLiveBackItemViewModel(@NonNull BaseViewModel viewModel, LiveInfoBean entity) {
        super(viewModel);
        this.entity.set(entity);

        // typeText takes the first non-empty tag, e.g. tags "", Food, Toys give Food; with no
        // usable tag it stays unset.
        if (!CollectionUtil.isEmpty(entity.getTags())) {
            for (String value : entity.getTags()) {
                if (!TextUtils.isEmpty(value)) {
                    typeText.set(value);
                    break;
                }
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Taps before a listener is set are dropped; otherwise the current entry is passed on.
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (onItemClickListener != null)
                onItemClickListener.onClick(entity.get());
        }
    });

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(LiveInfoBean liveInfoBean);
    }
}
