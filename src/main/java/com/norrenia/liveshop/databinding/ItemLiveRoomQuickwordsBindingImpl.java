/*
 * Keeps a single TextView in step with a QuickWordsItemViewModel: its text follows the model's
 * observable word field, and a click runs the model's itemClick command. Changes are recorded as
 * bits in mDirtyFlags under the object lock: 0x1 when the word field fires, 0x2 when a new model
 * is set and 0x4 for a full invalidation. requestRebind later leads to executeBindings, which
 * takes and clears the bits and updates only the parts of the view whose masks match.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;

public class ItemLiveRoomQuickwordsBindingImpl extends ItemLiveRoomQuickwordsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLiveRoomQuickwordsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root TextView is the only mapped view, at index 0, since no includes or id-only
        // views are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemLiveRoomQuickwordsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, for the model's word field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full bind so the view reflects the null model before one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x7 and 0x6 masks in executeBindings, so the text and
                // the click handler are both redone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.liveshop.ui.viewmodel.QuickWordsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.QuickWordsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes both masks too, because a new model brings a new word source and a new
            // itemClick.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWord((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWord(androidx.databinding.ObservableField<java.lang.String> ViewModelWord, int fieldId) {
        // Only a whole-field notification marks the text dirty; returning true tells the base
        // class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets changes that arrive mid-pass set fresh bits for the
            // next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.ui.viewmodel.QuickWordsItemViewModel viewModel = mViewModel;
        java.lang.String viewModelWordGet = null;
        com.norrenia.liveshop.core.binding.command.BindingCommand viewModelItemClick = null;

        // Example: only the word field firing gives 0x1, which passes 0x7 but not 0x6, so the text
        // is refreshed while the click command is left as is.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> viewModelWord = null;
            if (viewModel != null) {
                viewModelWord = viewModel.word;
                viewModelItemClick = viewModel.itemClick;
            }
            // Moves slot 0's listener onto the current model's word field and drops the old one; a
            // null field just unregisters.
            updateRegistration(0, viewModelWord);
            if (viewModelWord != null) {
                viewModelWordGet = viewModelWord.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false, 0L);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model or a null word this is null, which empties the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelWordGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModelWord
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
