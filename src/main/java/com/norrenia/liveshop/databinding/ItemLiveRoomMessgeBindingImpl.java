/*
 * Shows a LiveRoomMessageItemViewModel's message in the single text view of a live-room message
 * row, inside a frame container. The message is an ObservableField<CharSequence> watched in slot
 * 0. A message change sets 0x1, a new view model sets 0x2 and invalidateAll sets 0x4, and each
 * requests a rebind. executeBindings treats all three bits alike, re-reading the field and setting
 * the text.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;

public class ItemLiveRoomMessgeBindingImpl extends ItemLiveRoomMessgeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so both views are found through their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLiveRoomMessgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 tagged views: the frame at index 0 and the text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLiveRoomMessgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the message field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The layout's binding tags are cleared once the views are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Lets bind() on this root find the existing binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because every step of executeBindings uses mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit means the text may be stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.liveshop.ui.viewmodel.LiveRoomMessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.LiveRoomMessageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model sets 0x2, which falls inside mask 0x7 and triggers a full re-read.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelMessage, int fieldId) {
        // Only a whole-field change (BR._all) marks the message dirty. Returning true makes the
        // base class schedule a rebind.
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
            // The bits are copied and cleared under the lock. Bits set during the rebind stay for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.ui.viewmodel.LiveRoomMessageItemViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelMessageGet = null;

        // Any bit re-reads the message, so a new view model and a message change follow the same
        // path.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<java.lang.CharSequence> viewModelMessage = null;
            if (viewModel != null) {
                // read viewModel.message
                viewModelMessage = viewModel.message;
            }
            // Moves the slot-0 listener to the current message field, or removes it when there is
            // no view model.
            updateRegistration(0, viewModelMessage);
            // With no view model or no field, the text is set to null.
            if (viewModelMessage != null) {
                viewModelMessageGet = viewModelMessage.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelMessageGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModelMessage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
