/*
 * Binds the buy-quantity dialog to a BuyCommodityViewModel. The commodity name, cover, unit price
 * and stock come from viewModel.details, and the chosen quantity comes from viewModel.count.
 * Setting the view model, or a change in either observable, raises a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits and updates only the views
 * they cover: 0x1 means details changed, 0x2 means count changed, 0x4 means the view model was
 * replaced, and 0x8 means a full refresh, the only case that attaches the two click listeners.
 * Clicks come back through _internalCallbackOnClick, which forwards them to onMinus or onPlus on
 * the current view model.
 */
package com.norrenia.liveshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.generated.callback.OnClickListener;
import com.norrenia.liveshop.ui.viewmodel.BuyCommodityViewModel;

public class DialogBuyCommodityBindingImpl extends DialogBuyCommodityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with these ids get fixed slots 10 to 12 in the array that mapBindings fills; the
        // other slots hold views found through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_cancel, 10);
        sViewsWithIds.put(R.id.test_buy_number_hint, 11);
        sViewsWithIds.put(R.id.text_pay_hint, 12);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // runtime flags
    private long mDirtyFlags = -1L;

    public DialogBuyCommodityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 13 passed to mapBindings is the slot count, indices 0 to 12, which the private
        // constructor's casts rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DialogBuyCommodityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The 2 is the number of observables this binding can watch at once: slot 0 for details
        // and slot 1 for count, matching the ids passed to updateRegistration.
        super(bindingComponent, root, 2
                , (android.widget.Button) views[1], (android.widget.ImageView) views[10], (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) views[9], (android.widget.TextView) views[11]
                , (android.widget.TextView) views[7], (android.widget.TextView) views[8], (android.widget.TextView) views[12], (android.widget.TextView) views[6]
                , (android.widget.TextView) views[5]);
        // initialize
        this.buttonBuy.setTag(null);
        this.imageThumbnail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) views[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) views[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) views[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) views[4];
        this.mboundView4.setTag(null);
        this.textInventories.setTag(null);
        this.textMoney.setTag(null);
        this.textPrice.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Source id 1 is wired to the minus button (mboundView2) and id 2 to the plus button
        // (mboundView4), and _internalCallbackOnClick switches on these ids.
        mCallback5 = new OnClickListener(this, 2);
        // This runs after both listeners exist, because the 0x8 pass in executeBindings attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, and 0x8 alone is enough because every mask tested
            // in executeBindings (0xd, 0xe, 0xf and 0x8) contains it, so every view is rewritten.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any pending bit counts, including the -1 the field starts with.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException; other variable ids are ignored
            // and reported with false.
            setViewModel((BuyCommodityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BuyCommodityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is part of both 0xd and 0xe, so a new view model refreshes the detail views and
            // the quantity views alike.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field ids follow the slots used in executeBindings: 0 is details and 1 is
                // count.
                return onChangeViewModelDetails((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.eshop.CommodityDetailsBean>) object, fieldId);
            case 1:
                return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDetails(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.eshop.CommodityDetailsBean> ViewModelDetails, int fieldId) {
        // Only a whole-value change (BR._all) marks the binding dirty; any other field id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCount(androidx.databinding.ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a change arriving during the pass
            // sets fresh bits and triggers another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model or its values are null: numbers stay 0, strings
        // null and flags false.
        int viewModelDetailsGetInventories = 0;
        java.lang.String viewModelDetailsGetCoverUrl = null;
        boolean viewModelCountGetGreaterThan0 = false;
        int viewModelCountGet = 0;
        java.lang.String javaLangStringViewModelDetailsGetInventories = null;
        java.lang.String stringValueOfViewModelCountGet = null;
        com.norrenia.liveshop.ui.viewmodel.BuyCommodityViewModel viewModel = mViewModel;
        java.lang.String viewModelDetailsGetName = null;
        int viewModelDetailsGetSalePrice = 0;
        java.lang.String javaLangStringViewModelDetailsGetSalePrice = null;
        androidx.databinding.ObservableInt viewModelCount = null;
        boolean viewModelCountGetLessThanViewModelDetailsGetInventories = false;
        java.lang.String javaLangStringViewModelDetailsGetSalePriceTimesViewModelCountGet = null;
        androidx.databinding.ObservableField<com.norrenia.liveshop.entity.eshop.CommodityDetailsBean> viewModelDetails = null;
        com.norrenia.liveshop.entity.eshop.CommodityDetailsBean viewModelDetailsGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if (viewModel != null) {
                // read viewModel.details
                viewModelDetails = viewModel.details;
                // read viewModel.count
                viewModelCount = viewModel.count;
            }
            // Registering on every pass moves the listeners to the current view model's
            // observables, and passing null drops the old registration.
            updateRegistration(0, viewModelDetails);
            updateRegistration(1, viewModelCount);


            if (viewModelDetails != null) {
                // read viewModel.details.get()
                viewModelDetailsGet = viewModelDetails.get();
            }
            if (viewModelCount != null) {
                // read viewModel.count.get()
                viewModelCountGet = viewModelCount.get();
            }
            // 0xd is 0x1|0x4|0x8, so name and cover are read only when details, the view model or
            // everything changed.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModelDetailsGet != null) {
                    // read viewModel.details.get().name
                    viewModelDetailsGetName = viewModelDetailsGet.getName();
                    // read viewModel.details.get().coverUrl
                    viewModelDetailsGetCoverUrl = viewModelDetailsGet.getCoverUrl();
                }
            }

            // Price and stock are read on every pass, not only under 0xd, because the total and
            // the plus button's state need them even when only count changed.
            if (viewModelDetailsGet != null) {
                // read viewModel.details.get().salePrice
                viewModelDetailsGetSalePrice = viewModelDetailsGet.getSalePrice();
                // read viewModel.details.get().inventories
                viewModelDetailsGetInventories = viewModelDetailsGet.getInventories();
            }

            if ((dirtyFlags & 0xdL) != 0) {

                // read ("￥") + (viewModel.details.get().salePrice)
                javaLangStringViewModelDetailsGetSalePrice = "￥" + viewModelDetailsGetSalePrice;
                // read ("剩余库存:") + (viewModel.details.get().inventories)
                javaLangStringViewModelDetailsGetInventories = "剩余库存:" + viewModelDetailsGetInventories;
            }

            // read viewModel.count.get() < viewModel.details.get().inventories
            viewModelCountGetLessThanViewModelDetailsGetInventories = ((viewModelCountGet) < (viewModelDetailsGetInventories));
            // read ("￥") + (viewModel.details.get().salePrice * viewModel.count.get())
            javaLangStringViewModelDetailsGetSalePriceTimesViewModelCountGet = "￥" + viewModelDetailsGetSalePrice * viewModelCountGet;

            // 0xe is 0x2|0x4|0x8, so the quantity text and the count > 0 flag are recomputed only
            // when count, the view model or everything changed.
            if ((dirtyFlags & 0xeL) != 0) {
                // read String.valueOf(viewModel.count.get())
                stringValueOfViewModelCountGet = java.lang.String.valueOf(viewModelCountGet);
                // read viewModel.count.get() > 0
                viewModelCountGetGreaterThan0 = ((viewModelCountGet) > (0));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Buy and minus are enabled only while count is above 0, so with a null view model
            // (count 0) both stay disabled.
            this.buttonBuy.setEnabled(viewModelCountGetGreaterThan0);
            this.mboundView2.setEnabled(viewModelCountGetGreaterThan0);
            // mboundView3 shows the quantity as plain digits; for example, 3 becomes "3".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfViewModelCountGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null URL reaches the image adapter when details or the view model is missing.
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.imageThumbnail, viewModelDetailsGetCoverUrl, 0, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInventories, javaLangStringViewModelDetailsGetInventories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPrice, javaLangStringViewModelDetailsGetSalePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelDetailsGetName);
        }
        // Listeners are attached only on a full refresh; a new view model does not re-attach them,
        // because the click callback reads mViewModel when the click happens.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback4);
            this.mboundView4.setOnClickListener(mCallback5);
        }
        // The total and the plus button depend on both details and count, hence 0xf. For example,
        // salePrice 25 and count 3 give "￥75", and with inventories 3 plus is disabled because 3 <
        // 3 is false.
        if ((dirtyFlags & 0xfL) != 0) {

            this.mboundView4.setEnabled(viewModelCountGetLessThanViewModelDetailsGetInventories);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMoney, javaLangStringViewModelDetailsGetSalePriceTimesViewModelCountGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The field is read once so that the chosen branch acts on a single instance.
        com.norrenia.liveshop.ui.viewmodel.BuyCommodityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch (sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click while no view model is set is dropped.
                if (viewModelJavaLangObjectNull) {


                    // Source id 1 is the minus button.
                    viewModel.onMinus();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source id 2 is the plus button.
                    viewModel.onPlus();
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback4;
    /**
     * Both listener objects are created once in the constructor and call back into this binding.
     */
    private final View.OnClickListener mCallback5;
}
