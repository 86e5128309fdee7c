/*
 * Renders a MainLiveBackItemViewModel in a row. The cover image and title come from its observable
 * entity, the type label and its visibility come from its observable typeText, and the root click
 * comes from itemClick. Each source owns a dirty bit in mDirtyFlags: 0x1 entity, 0x2 typeText, 0x4
 * a new model and 0x8 full invalidation, all set under the object lock. executeBindings takes and
 * clears the bits and recomputes values only for groups whose mask matches. It also re-registers
 * observable slots 0 and 1 as it goes, so a replaced model's fields stop triggering updates.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;

public class ItemMainlistLiveBackBindingImpl extends ItemMainlistLiveBackBinding {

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
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView2 mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMainlistLiveBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped by index: root layout 0, radius image 1, type label 2 and title 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMainlistLiveBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for entity, 1 for typeText.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0xf sets every bit, so all three groups in executeBindings run.
                mDirtyFlags = 0xfL;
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
            setViewModel((com.norrenia.liveshop.ui.viewmodel.MainLiveBackItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.MainLiveBackItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of the 0x5 and 0x6 masks as well as the click mask, since a new model
            // swaps every source.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.LiveInfoBean>) object, fieldId);
            case 1 :
                return onChangeViewModelTypeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.LiveInfoBean> ViewModelEntity, int fieldId) {
        // Only the ObservableField is watched, so edits inside the LiveInfoBean it holds are not
        // seen until the field is set again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeText(androidx.databinding.ObservableField<java.lang.String> ViewModelTypeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Marks only the type label group; the cover, title and click handler are left
                    // alone.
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
            dirtyFlags = mDirtyFlags;
            // Reset under the lock so bits raised during this pass survive for the next one.
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.ui.viewmodel.MainLiveBackItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityCover_url = null;
        java.lang.String viewModelEntityTitle = null;
        java.lang.String viewModelTypeTextGet = null;
        boolean viewModelTypeTextNotEmpty = false;
        com.norrenia.liveshop.core.binding.command.BindingCommand viewModelItemClick = null;

        // The entity group runs for 0x1 or 0x4, and also under a full 0xf invalidation.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.ObservableField<com.norrenia.liveshop.entity.LiveInfoBean> viewModelEntity = null;
            if (viewModel != null) {
                viewModelEntity = viewModel.entity;
            }
            updateRegistration(0, viewModelEntity);
            // A null model, a null field or a null bean all leave the cover URL and title null.
            com.norrenia.liveshop.entity.LiveInfoBean viewModelEntityGet = viewModelEntity != null ? viewModelEntity.get() : null;
            if (viewModelEntityGet != null) {
                viewModelEntityCover_url = viewModelEntityGet.getCover_url();
                viewModelEntityTitle = viewModelEntityGet.getTitle();
            }
        }
        // Example: typeText set to an empty string gives 0x2, so this group runs. The label text
        // becomes empty and the not-empty flag is false, while the image, title and click handler
        // keep their last values.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> viewModelTypeText = null;
            if (viewModel != null) {
                viewModelTypeText = viewModel.typeText;
            }
            updateRegistration(1, viewModelTypeText);
            if (viewModelTypeText != null) {
                viewModelTypeTextGet = viewModelTypeText.get();
            }
            // read !TextUtils.isEmpty(viewModel.typeText.get())
            viewModelTypeTextNotEmpty = !android.text.TextUtils.isEmpty(viewModelTypeTextGet);
        }
        // itemClick is a plain field, so it is reread only when the model itself is replaced or
        // everything is invalidated.
        if ((dirtyFlags & 0x4L) != 0) {
            if (viewModel != null) {
                viewModelItemClick = viewModel.itemClick;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false, 0L);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The cover URL goes to the image adapter with the other arguments fixed; a null URL
            // is passed through as is.
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.mboundView1, viewModelEntityCover_url, 0, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEntityTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTypeTextGet);
            // Visibility follows the same emptiness test, so a null or empty type label is passed
            // to isVisible as false.
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, viewModelTypeTextNotEmpty);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModelEntity
        flag 1 (0x2L): ViewModelTypeText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
