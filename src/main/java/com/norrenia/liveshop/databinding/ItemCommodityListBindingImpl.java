/*
 * Keeps a commodity list row in step with a CommodityListItemViewModel. The row has an index text,
 * a cover image, a name, an inventory text and a price text with a leading drawable. A buy button
 * takes its label, enabled state and click from the model. Bits in mDirtyFlags record what changed
 * (0x1 entity field, 0x2 position, 0x4 new view model, 0x8 invalidateAll). executeBindings handles
 * three groups: the entity views under 0x5, the index text under 0x6 and the two click commands
 * under 0x4 alone. Only entity and position are observed, in slots 0 and 1.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;

public class ItemCommodityListBindingImpl extends ItemCommodityListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views, so the seven views are found through their binding
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView2 mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCommodityListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 tagged views, returned at indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCommodityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the entity field and 1 for the position.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each binding tag is cleared once its view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Registers this binding on the root, so bind() on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf includes 0x4, the only bit the click group accepts, so invalidation rebinds
                // every group.
                mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit means a rebind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled. Other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.liveshop.ui.viewmodel.CommodityListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.CommodityListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is the single bit that reaches all three groups in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match updateRegistration: 0 for the entity field and 1 for the position.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.eshop.CommodityDetailsBean>) object, fieldId);
            case 1 :
                return onChangeViewModelPosition((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.eshop.CommodityDetailsBean> ViewModelEntity, int fieldId) {
        // An entity change sets 0x1, which only the entity group (mask 0x5) reacts to.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPosition(androidx.databinding.ObservableInt ViewModelPosition, int fieldId) {
        // A position change sets 0x2, which only the index text (mask 0x6) reacts to.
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
            // The flags are taken and cleared under the lock. Bits set during the rebind wait for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.ui.viewmodel.CommodityListItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityCoverUrl = null;
        java.lang.String viewModelEntityName = null;
        java.lang.String viewModelEntityInventoriesStr = null;
        java.lang.String viewModelEntityConversionPrice = null;
        int viewModelEntityPriceDrawable = 0;
        java.lang.String viewModelEntitySaleButtonStr = null;
        // These defaults cover the case with no entity: null texts, drawable 0 and a disabled buy
        // button (false).
        boolean viewModelEntityNotSoldOut = false;
        java.lang.String positionText = null;
        com.norrenia.liveshop.core.binding.command.BindingCommand viewModelItemClick = null;
        com.norrenia.liveshop.core.binding.command.BindingCommand viewModelBuyClick = null;

        // The entity group. Example: an entity change alone (0x1) refreshes the cover, name,
        // inventory, price, drawable and buy button, while the index text and the clicks stay
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.ObservableField<com.norrenia.liveshop.entity.eshop.CommodityDetailsBean> viewModelEntity = null;
            if (viewModel != null) {
                viewModelEntity = viewModel.entity;
            }
            // Moves the slot-0 listener to the current entity field, or removes it when there is
            // none.
            updateRegistration(0, viewModelEntity);
            com.norrenia.liveshop.entity.eshop.CommodityDetailsBean viewModelEntityGet = viewModelEntity != null ? viewModelEntity.get() : null;
            // Every value is read from one get() result, so the views all show a single entity
            // object.
            if (viewModelEntityGet != null) {
                viewModelEntityCoverUrl = viewModelEntityGet.getCoverUrl();
                viewModelEntityName = viewModelEntityGet.getName();
                viewModelEntityInventoriesStr = viewModelEntityGet.getInventoriesStr();
                viewModelEntityConversionPrice = viewModelEntityGet.getConversionPrice();
                // read viewModel.entity.get().getPriceDrawable().get()
                viewModelEntityPriceDrawable = viewModelEntityGet.getPriceDrawable().get();
                // The buy button's label is read here, and its enabled flag next. The flag is the
                // inverse of isSoldOut, so a sold-out item gets a disabled button.
                viewModelEntitySaleButtonStr = viewModelEntityGet.getSaleButtonStr();
                // read !viewModel.entity.get().isSoldOut()
                viewModelEntityNotSoldOut = !viewModelEntityGet.isSoldOut();
            }
        }
        // The index group. Unlike the booster row there is no +1: position 3 shows "3" and a
        // missing position shows "0".
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.ObservableInt viewModelPosition = null;
            if (viewModel != null) {
                viewModelPosition = viewModel.position;
            }
            // Keeps the position listener on the current ObservableInt.
            updateRegistration(1, viewModelPosition);
            positionText = java.lang.String.valueOf(viewModelPosition != null ? viewModelPosition.get() : 0);
        }
        // itemClick and buyClick are plain fields, so only a new view model or invalidateAll (0x4)
        // rebinds them. Entity and position changes leave them as they were.
        if ((dirtyFlags & 0x4L) != 0) {
            if (viewModel != null) {
                viewModelItemClick = viewModel.itemClick;
                viewModelBuyClick = viewModel.buyClick;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // The container gets the item click and the buy button view gets the buy click.
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false, 0L);
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelBuyClick, false, 0L);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, positionText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.mboundView2, viewModelEntityCoverUrl, 0, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEntityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEntityInventoriesStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelEntityConversionPrice);
            // Applied after the text on the same price view. The drawable value comes from the
            // entity's getPriceDrawable().
            com.norrenia.liveshop.core.binding.viewadapter.textview.TextViewAdapter.setDrawableLeft(this.mboundView5, viewModelEntityPriceDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEntitySaleButtonStr);
            this.mboundView6.setEnabled(viewModelEntityNotSoldOut);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModelEntity
        flag 1 (0x2L): ViewModelPosition
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
