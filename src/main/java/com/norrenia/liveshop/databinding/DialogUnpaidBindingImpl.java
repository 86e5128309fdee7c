/*
 * Binds the unpaid dialog: the layout's views are mapped into fields, and when the view model is
 * set the unpaid amount and coin count are copied into two text views and the pay and cancel
 * buttons are wired to the model's commands. State is a dirty bitmask in which 0x1 means the view
 * model changed and 0x2 means a full refresh. Setters and invalidateAll raise bits and request a
 * rebind, and executeBindings consumes them. The model's fields are read once per pass and are not
 * observed, so later changes to them appear only after another set or invalidate.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;

public class DialogUnpaidBindingImpl extends DialogUnpaidBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // image_cancel is found by its id and put in slot 5 of the six-slot bindings array; slots
        // 0 to 4 hold the bound views found by tag.
        sViewsWithIds.put(R.id.image_cancel, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogUnpaidBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogUnpaidBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag from the layout once the view has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings pass even before any view model is set, which leaves the
        // texts and click commands null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 alone is enough because every binding below checks
                // the 0x3 mask.
                mDirtyFlags = 0x2L;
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
            setViewModel((com.norrenia.liveshop.ui.viewmodel.UnpaidDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.UnpaidDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit must be set before requestRebind so that the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under one lock means bits raised after this point
            // start a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.ui.viewmodel.UnpaidDialogViewModel viewModel = mViewModel;
        java.lang.String moneyText = null;
        java.lang.String coinsText = null;
        com.norrenia.liveshop.core.binding.command.BindingCommand viewModelPayClick = null;
        com.norrenia.liveshop.core.binding.command.BindingCommand viewModelCancelClick = null;

        // Mask 0x3 covers a new view model (0x1) or a full refresh (0x2); after invalidateAll the
        // flags are 0x2, 0x2 & 0x3 is nonzero, so the fields are read again.
        if ((dirtyFlags & 0x3L) != 0) {
            com.norrenia.liveshop.entity.general.UnpaidBean viewModelUnpaidBean = null;
            if (viewModel != null) {
                // read viewModel.unpaidBean
                viewModelUnpaidBean = viewModel.unpaidBean;
                viewModelPayClick = viewModel.payClick;
                viewModelCancelClick = viewModel.cancelClick;
            }
            // With no view model or no unpaid bean both strings stay null, so the text views are
            // cleared rather than keeping old values.
            if (viewModelUnpaidBean != null) {
                // MoneyConvertUtil.covertPrice(viewModel.unpaidBean.money)
                moneyText = com.norrenia.lzcms.liveroom.util.MoneyConvertUtil.covertPrice(viewModelUnpaidBean.getMoney());
                // viewModel.unpaidBean.coins + "金币"
                coinsText = viewModelUnpaidBean.getCoins() + "金币";
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, moneyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, coinsText);
            // The pay and cancel buttons receive the model's commands with fixed trailing
            // arguments false and 0L; a null model passes null commands.
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelPayClick, false, 0L);
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelCancelClick, false, 0L);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
