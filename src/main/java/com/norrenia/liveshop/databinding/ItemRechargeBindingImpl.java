/*
 * Keeps one recharge row in step with its PayItemBean. Setters and the observed isSelected flag
 * set bits in mDirtyFlags and request a rebind; executeBindings then reads and clears the bits and
 * updates only the views each bit affects. The root LinearLayout shows selection and carries the
 * click callback, and three TextViews show coins, converted price and bonus text. mDirtyFlags is
 * only touched inside synchronized(this), since setters and executeBindings both read and write
 * it.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.generated.callback.OnClickListener;

public class ItemRechargeBindingImpl extends ItemRechargeBinding implements OnClickListener.Listener {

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
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 4 views indexed by binding tag, which
        // the private constructor casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used for isSelected as local field id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.norrenia.liveshop.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x8 is set; 0x8 is inside both masks 0xb and 0xa, so the first pass
                // refreshes every view and attaches the click listener.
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
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.liveshop.entity.general.PayItemBean) variable);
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
    public void setViewModel(@Nullable com.norrenia.liveshop.entity.general.PayItemBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in both masks 0xb and 0xa, so a new view model refreshes the texts,
            // re-reads isSelected and moves the observer registration to the new object.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.norrenia.liveshop.core.binding.command.BindingCommand Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No view depends on 0x4, because the click handler reads mListener when the click
            // happens; this rebind changes nothing on screen.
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
        // Only a whole-object change marks flag 0x1; returning true makes the base class schedule
        // a rebind, and other field ids are ignored.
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
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.entity.general.PayItemBean viewModel = mViewModel;
        java.lang.String viewModelCoinsText = null;
        java.lang.String viewModelMoneyText = null;
        java.lang.String viewModelAddCoinsText = null;
        boolean viewModelAddCoinsVisible = false;
        boolean viewModelIsSelectedGet = false;

        // Mask 0xb is 0x1|0x2|0x8: a selection change, a new view model or the first pass. A
        // listener-only change (0x4) skips every read.
        if ((dirtyFlags & 0xbL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    // viewModel.coins + "金币"
                    viewModelCoinsText = viewModel.getCoins() + "金币";
                    // MoneyConvertUtil.covertPrice(viewModel.money)
                    viewModelMoneyText = com.norrenia.lzcms.liveroom.util.MoneyConvertUtil.covertPrice(viewModel.getMoney());
                    // "送" + viewModel.addCoins + "金币"
                    viewModelAddCoinsText = "送" + viewModel.getAddCoins() + "金币";
                    // Example: coins 100 and addCoins 20 give 100金币 and 送20金币 with the bonus
                    // shown; addCoins 0 hides the bonus view. A null view model leaves texts null
                    // and the bonus hidden.
                    viewModelAddCoinsVisible = viewModel.getAddCoins() > 0;
                }
            }
            androidx.databinding.ObservableBoolean viewModelIsSelected = null;
            if (viewModel != null) {
                viewModelIsSelected = viewModel.getIsSelected();
            }
            // Registers this binding on the current isSelected in slot 0 and drops any earlier
            // one; a null value just clears the slot, and selected stays false.
            updateRegistration(0, viewModelIsSelected);
            if (viewModelIsSelected != null) {
                viewModelIsSelectedGet = viewModelIsSelected.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A selection toggle sets only 0x1, so this is the only view touched; 0x1 is outside
            // mask 0xa and the texts stay as they are.
            this.mboundView0.setSelected(viewModelIsSelectedGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCoinsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMoneyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelAddCoinsText);
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, viewModelAddCoinsVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener.execute(viewModel)
        com.norrenia.liveshop.core.binding.command.BindingCommand listener = mListener;
        com.norrenia.liveshop.entity.general.PayItemBean viewModel = mViewModel;
        if (listener != null) {
            // A null listener makes the click a no-op; the view model is passed as is, even when
            // null.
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
