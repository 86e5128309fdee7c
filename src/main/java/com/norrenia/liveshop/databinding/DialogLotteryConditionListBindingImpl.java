/*
 * Concrete binding for the lottery condition list dialog: it locates the layout's views once,
 * keeps a bit mask of what has changed, and on each rebind feeds the dialog's itemBinding and
 * itemViewModels into a bindingcollectionadapter2 RecyclerView adapter. setConditionListDialog and
 * list change events only set bits and request a rebind. executeBindings later snapshots and
 * clears the bits under the object lock and applies the matching view updates. The item list is
 * registered as local field 0, so edits to it come back through onFieldChange.
 */
package com.norrenia.liveshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;

public class DialogLotteryConditionListBindingImpl extends DialogLotteryConditionListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array filled by mapBindings. Slots 2 to 4 hold
        // the views with ids, and slots 0 and 1 are the root and the RecyclerView taken in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_cancel, 2);
        sViewsWithIds.put(R.id.text_number, 3);
        sViewsWithIds.put(R.id.view_line, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public DialogLotteryConditionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, one slot for each index from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogLotteryConditionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one local observable field, index 0, which executeBindings uses for the item
        // list.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to find these views during mapping, so they do not stay on the
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the first-bind bit, so the first executeBindings also installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x4 set. Because the 0x7 checks in
                // executeBindings include 0x4, every binding step still runs.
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
        // Any variable id this layout does not declare returns false, so callers can tell the
        // value was ignored.
        if (BR.conditionListDialog == variableId) {
            setConditionListDialog((com.norrenia.liveshop.ui.dialog.LotteryConditionListDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConditionListDialog(@Nullable com.norrenia.liveshop.ui.dialog.LotteryConditionListDialog ConditionListDialog) {
        this.mConditionListDialog = ConditionListDialog;
        synchronized(this) {
            // Bit 0x2 marks the dialog itself as changed. It lies inside the 0x7 mask, so the next
            // pass rereads the dialog's itemBinding and itemViewModels.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding about the new value. requestRebind
        // then schedules executeBindings rather than running it immediately.
        notifyPropertyChanged(BR.conditionListDialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the list last registered in executeBindings through
                // updateRegistration(0, ...).
                return onChangeConditionListDialogItemViewModels((androidx.databinding.ObservableList<com.norrenia.liveshop.ui.dialog.LotteryConditionListDialog.LotteryConditionListItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConditionListDialogItemViewModels(androidx.databinding.ObservableList<com.norrenia.liveshop.ui.dialog.LotteryConditionListDialog.LotteryConditionListItemViewModel> ConditionListDialogItemViewModels, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Other field ids return false and
        // leave the flags untouched.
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
            // Copying and zeroing the flags inside the lock means changes arriving during the rest
            // of this pass set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.ui.dialog.LotteryConditionListDialog conditionListDialog = mConditionListDialog;
        me.tatarka.bindingcollectionadapter2.ItemBinding conditionListDialogItemBinding = null;
        androidx.databinding.ObservableList conditionListDialogItemViewModels = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null dialog, both values stay null, so the list registration is dropped
                // and the adapter call receives nulls.
                if (conditionListDialog != null) {
                    // read ConditionListDialog.itemBinding
                    conditionListDialogItemBinding = conditionListDialog.itemBinding;
                    // read ConditionListDialog.itemViewModels
                    conditionListDialogItemViewModels = conditionListDialog.itemViewModels;
                }
                // Re-registering slot 0 whenever the dialog or list changes moves the listener
                // from the old list to the current one. Edits to a replaced list then no longer
                // mark this binding dirty.
                updateRegistration(0, conditionListDialogItemViewModels);
        }
        // Runs only when bit 0x4 is set, which happens through invalidateAll. For example, a later
        // setConditionListDialog sets 0x2; since 0x2 & 0x4 is 0, the layout manager is not
        // replaced.
        if ((dirtyFlags & 0x4L) != 0) {

            com.norrenia.liveshop.core.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView1, com.norrenia.liveshop.core.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, so a new dialog and an edited list both rebuild the
            // adapter from the current itemBinding and items.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, conditionListDialogItemBinding, conditionListDialogItemViewModels, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conditionListDialog.itemViewModels
        flag 1 (0x2L): conditionListDialog
        flag 2 (0x4L): null
    flag mapping end*/
}
