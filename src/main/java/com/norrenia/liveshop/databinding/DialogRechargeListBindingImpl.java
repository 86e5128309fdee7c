/*
 * Binds a recharge dialog layout to a RechargeListModel by showing the coin count as HTML text in
 * one TextView and the pay items in a three-column vertical grid RecyclerView. Pending work is
 * kept as a bitmask. setViewModel and the change callbacks from the observable coins and item list
 * set bits in it, and executeBindings reads and clears the mask under a lock, then updates only
 * the views whose bits are set. The constructor ends with invalidateAll, so the first pass applies
 * every binding, including the one-time layout manager.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;

public class DialogRechargeListBindingImpl extends DialogRechargeListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View ids are mapped to slots 3 to 6 of the bindings array. Slots 0 to 2 hold the root,
        // the coin TextView and the RecyclerView, which is why mapBindings is asked for 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_confirm, 3);
        sViewsWithIds.put(R.id.image_cancel, 4);
        sViewsWithIds.put(R.id.text_agreement, 5);
        sViewsWithIds.put(R.id.text_hint, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogRechargeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogRechargeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed to super is the number of observable slots this binding can register. Slot
        // 0 is used for coins and slot 1 for itemModels, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been captured into its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is set, and any earlier bits are replaced. Every mask tested in
                // executeBindings (0xd, 0xe, 0x8) contains 0x8, so a full invalidation still
                // refreshes the coin text, the adapter and the layout manager.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id leaves the binding untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.liveshop.ui.viewmodel.RechargeListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.RechargeListModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 appears in both 0xd and 0xe. A new model therefore re-reads both coins and
            // itemModels and moves their registrations to the new model's observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoins((androidx.databinding.ObservableLong) object, fieldId);
            case 1 :
                return onChangeViewModelItemModels((androidx.databinding.ObservableList<com.norrenia.liveshop.entity.general.PayItemBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoins(androidx.databinding.ObservableLong ViewModelCoins, int fieldId) {
        // Only a BR._all notification marks bit 0. Returning true tells the base class that a
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemModels(androidx.databinding.ObservableList<com.norrenia.liveshop.entity.general.PayItemBean> ViewModelItemModels, int fieldId) {
        // Any list change reported as BR._all marks bit 1, so the adapter call reruns on the next
        // pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared inside the lock. Changes that arrive during the pass
            // set fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.ui.viewmodel.RechargeListModel viewModel = mViewModel;
        java.lang.CharSequence coinsText = null;
        androidx.databinding.ObservableList<com.norrenia.liveshop.entity.general.PayItemBean> viewModelItemModels = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.norrenia.liveshop.entity.general.PayItemBean> viewModelItemBinding = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers bit 0 (coins changed), bit 2 (model replaced) and bit 3 (full
            // invalidation).
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableLong viewModelCoins = null;
                if (viewModel != null) {
                    // read viewModel.coins
                    viewModelCoins = viewModel.coins;
                }
                // Registration in slot 0 follows the current coins observable. A null model passes
                // null here.
                updateRegistration(0, viewModelCoins);
                // Html.fromHtml(@string/string_coins with viewModel.coins.get())
                coinsText = android.text.Html.fromHtml(this.mboundView1.getResources().getString(com.norrenia.liveshop.R.string.string_coins, java.lang.Long.valueOf(viewModelCoins != null ? viewModelCoins.get() : 0L)));
            }
            // 0xe covers bit 1 (list changed), bit 2 (model replaced) and bit 3 (full
            // invalidation).
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelItemModels = viewModel.itemModels;
                    viewModelItemBinding = viewModel.itemBinding;
                }
                updateRegistration(1, viewModelItemModels);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, coinsText);
        }
        // The grid manager is set only when bit 3 is present, which means on the first pass and
        // after invalidateAll. A model change alone does not set it again.
        if ((dirtyFlags & 0x8L) != 0) {
            com.norrenia.liveshop.core.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView2, com.norrenia.liveshop.core.binding.viewadapter.recyclerview.LayoutManagers.grid(3, androidx.recyclerview.widget.RecyclerView.VERTICAL, false));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With a null model, both the item binding and the list reach the adapter call as
            // null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, viewModelItemBinding, viewModelItemModels, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModelCoins
        flag 1 (0x2L): ViewModelItemModels
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
