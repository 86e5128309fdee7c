/*
 * Concrete binding for the pay choice dialog. It shows the chosen item's price and coin total in
 * two TextViews, fills a RecyclerView from the view model's itemModels through its itemBinding,
 * and routes confirm-button clicks to the view model's onConfirm command. Changes to the view
 * model or its list set bits in mDirtyFlags and request a rebind. executeBindings snapshots and
 * clears those bits under the lock and updates only the views tied to the bits that were set.
 * Clicks arrive through mCallback2, built with this binding as its listener and source id 1.
 */
package com.norrenia.liveshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.generated.callback.OnClickListener;

public class DialogPayChoiceBindingImpl extends DialogPayChoiceBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only image_cancel is found by id, at slot 5. Slots 0 to 4 are read in the constructor
        // for the root, the two TextViews, the RecyclerView and the confirm button.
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
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public DialogPayChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array size, one slot for each index from 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPayChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local observable field, slot 0, which executeBindings uses for itemModels.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.btnConfirm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Runs after mCallback2 is assigned, so the first pass, which handles bit 0x4, has a
        // listener to attach to btnConfirm.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but both the 0x7 and 0x6 masks contain it, so a full
                // invalidation runs every step of executeBindings.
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
            setViewModel((com.norrenia.liveshop.ui.viewmodel.DialogPayChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.DialogPayChoiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in both the 0x7 and 0x6 masks. The next pass therefore rereads
            // itemBinding, itemModels and payItemBean and redoes both texts, but skips the
            // one-time 0x4 setup.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemModels((androidx.databinding.ObservableList<com.norrenia.liveshop.entity.general.PayTypeBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemModels(androidx.databinding.ObservableList<com.norrenia.liveshop.entity.general.PayTypeBean> ViewModelItemModels, int fieldId) {
        // A whole-list change sets only bit 0x1, which is in 0x7 but not in 0x6. The adapter is
        // reset with the list, while the price and coin texts are left as they were.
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
            // Snapshot and reset happen under the lock, so bits set while this pass runs remain
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or payItemBean is null: the amounts stay 0 and
        // the list and binding stay null.
        int viewModelPayItemBeanMoney = 0;
        int viewModelPayItemBeanAddCoins = 0;
        java.lang.String viewModelPayItemBeanMoneyMoneyMBoundView1AndroidStringAllPricePayChoicePrefix = null;
        java.lang.String viewModelPayItemBeanCoinsViewModelPayItemBeanAddCoinsMboundView2AndroidStringStringGetCoinsViewModelPayItemBeanMoneyMBoundView2AndroidStringStringGetCoins = null;
        com.norrenia.liveshop.ui.viewmodel.DialogPayChoiceViewModel viewModel = mViewModel;
        int viewModelPayItemBeanCoins = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableList viewModelItemModels = null;
        com.norrenia.liveshop.entity.general.PayItemBean viewModelPayItemBean = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read ViewModel.itemModels
                    viewModelItemModels = viewModel.itemModels;
                    // read ViewModel.payItemBean
                    viewModelPayItemBean = viewModel.payItemBean;
                }
                // Re-registering slot 0 moves the change listener to the current itemModels list
                // and drops it from a replaced one.
                updateRegistration(0, viewModelItemModels);


                // The texts are recomputed only for the view model or first-bind bits. A list-only
                // pass (0x1) leaves them null, and the setText step below does not use them
                // because it checks the same 0x6 mask.
                if ((dirtyFlags & 0x6L) != 0) {

                        // coins and addCoins are summed before formatting, so coins 100 and
                        // addCoins 20 pass 120 to R.string.string_get_coins. A null payItemBean
                        // leaves money, coins and addCoins at 0.
                        if (viewModelPayItemBean != null) {
                            // read ViewModel.payItemBean.money
                            viewModelPayItemBeanMoney = viewModelPayItemBean.getMoney();
                            // read ViewModel.payItemBean.addCoins
                            viewModelPayItemBeanAddCoins = viewModelPayItemBean.getAddCoins();
                            // read ViewModel.payItemBean.coins
                            viewModelPayItemBeanCoins = viewModelPayItemBean.getCoins();
                        }


                        // "￥" + MoneyConvertUtil.covertPrice(ViewModel.payItemBean.money)
                        viewModelPayItemBeanMoneyMoneyMBoundView1AndroidStringAllPricePayChoicePrefix = ("￥") + (com.norrenia.lzcms.liveroom.util.MoneyConvertUtil.covertPrice(viewModelPayItemBeanMoney));


                        // read R.string.string_get_coins with (ViewModel.payItemBean.coins) + (ViewModel.payItemBean.addCoins)
                        viewModelPayItemBeanCoinsViewModelPayItemBeanAddCoinsMboundView2AndroidStringStringGetCoinsViewModelPayItemBeanMoneyMBoundView2AndroidStringStringGetCoins = mboundView2.getResources().getString(R.string.string_get_coins, (viewModelPayItemBeanCoins) + (viewModelPayItemBeanAddCoins));
                }
        }
        // One-time setup on full invalidation: the click listener and a linear layout manager for
        // the list.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnConfirm.setOnClickListener(mCallback2);
            com.norrenia.liveshop.core.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView3, com.norrenia.liveshop.core.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPayItemBeanMoneyMoneyMBoundView1AndroidStringAllPricePayChoicePrefix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPayItemBeanCoinsViewModelPayItemBeanAddCoinsMboundView2AndroidStringStringGetCoinsViewModelPayItemBeanMoneyMBoundView2AndroidStringStringGetCoins);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, so a new view model and an edited list both rebuild
            // the adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView3, viewModelItemBinding, viewModelItemModels, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // mViewModel is read when the click happens, not when the views were bound.
        com.norrenia.liveshop.ui.viewmodel.DialogPayChoiceViewModel viewModel = mViewModel;
        // viewModel.onConfirm != null
        boolean viewModelOnConfirmJavaLangObjectNull = false;
        com.norrenia.liveshop.core.binding.command.BindingCommand<android.content.Context> viewModelOnConfirm = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnConfirm = viewModel.onConfirm;

            viewModelOnConfirmJavaLangObjectNull = (viewModelOnConfirm) != (null);
            // The click is dropped when the view model, its onConfirm command or the clicked view
            // is null. Otherwise the command receives the clicked view's Context.
            if (viewModelOnConfirmJavaLangObjectNull && callbackArg_0 != null) {




                viewModelOnConfirm.execute(callbackArg_0.getContext());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.itemModels
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
