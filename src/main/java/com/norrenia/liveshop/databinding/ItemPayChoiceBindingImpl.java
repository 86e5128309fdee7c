/*
 * Shows a PayTypeBean as a selectable row. The name goes into the TextView at index 1, the
 * observable isSelected drives the CheckBox at index 2, and taps on the root LinearLayout run the
 * listener command with the current bean. Dirty bits are 0x1 for isSelected, 0x2 for a new bean,
 * 0x4 for a new listener and 0x8 for full invalidation. A single OnClickListener created in the
 * constructor reads mListener and mViewModel only when tapped, so changing either takes effect on
 * the next tap without rebinding the root.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.generated.callback.OnClickListener;

public class ItemPayChoiceBindingImpl extends ItemPayChoiceBinding implements OnClickListener.Listener {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.CheckBox mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPayChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped by index: root row 0, name 1 and checkbox 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPayChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the bean's isSelected.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.CheckBox) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.norrenia.liveshop.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs after the callback exists, so the first pass can attach it to the
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes the click, name and checkbox masks alike, so a full invalidation
                // redoes everything.
                mDirtyFlags = 0x8L;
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
            setViewModel((com.norrenia.liveshop.entity.general.PayTypeBean) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.norrenia.liveshop.core.binding.command.BindingCommand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.entity.general.PayTypeBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.norrenia.liveshop.core.binding.command.BindingCommand Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings contains 0x4, so this rebind touches no view; the
            // callback picks up the new listener on the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableBoolean ViewModelIsSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Marks only the checkbox; the name is not reread.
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
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.entity.general.PayTypeBean viewModel = mViewModel;
        java.lang.String viewModelName = null;
        boolean viewModelIsSelectedGet = false;

        // 0xb covers isSelected, a new bean and full invalidation; the nested 0xa check skips
        // reading the name when only isSelected fired.
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: toggling isSelected gives 0x1, and 0x1 & 0xa is zero, so the name is not
            // reread and only setChecked runs later.
            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }
            androidx.databinding.ObservableBoolean viewModelIsSelected = null;
            if (viewModel != null) {
                // read viewModel.isSelected
                viewModelIsSelected = viewModel.getIsSelected();
            }
            // Keeps slot 0 on the current bean's isSelected, so toggles on it raise 0x1; a null
            // field unregisters.
            updateRegistration(0, viewModelIsSelected);
            if (viewModelIsSelected != null) {
                viewModelIsSelectedGet = viewModelIsSelected.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on the first pass or after
            // invalidateAll.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null bean or a null isSelected leaves false, so the box shows unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelIsSelectedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener.execute(viewModel)
        com.norrenia.liveshop.core.binding.command.BindingCommand listener = mListener;
        // Both values are read at tap time, so the latest listener and bean are used even if no
        // rebind has run.
        com.norrenia.liveshop.entity.general.PayTypeBean viewModel = mViewModel;
        // With no listener the tap does nothing; a null bean is still passed to execute.
        if (listener != null) {
            listener.execute(viewModel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModelIsSelected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
