/*
 * Keeps the three views of an all-category list item in step with a MainRecommendItemViewModel:
 * the container gets the item click command, the image shows the entity's cover_url and the text
 * view shows its name. Each change source sets a bit in mDirtyFlags (0x1 the observed entity
 * field, 0x2 a new view model, 0x4 a full invalidation) and requests a rebind. executeBindings
 * later takes and clears the bits under the lock and updates only the views those bits affect. The
 * entity ObservableField is watched in slot 0, and the listener is moved again on every rebind
 * that reads it.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;

public class ItemAllCategoryBindingImpl extends ItemAllCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views referenced only by id, so mapBindings finds
        // the three views by their binding tags alone.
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
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemAllCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of tagged views. The returned array holds them at indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAllCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which matches the single updateRegistration(0, ...) call in
        // executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout's binding tags are only needed by mapBindings, so each view's tag is cleared
        // once the view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so that bind() on the same view finds it instead
        // of mapping again.
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than ORing them. 0x4 alone satisfies both masks
                // in executeBindings (0x7 and 0x6), so this one bit forces a full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit that executeBindings has not yet consumed counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 matches both masks in executeBindings, so a new view model refreshes the click
            // command as well as the image and the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot 0 is viewModel.entity.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.CategoriesBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.CategoriesBean> ViewModelEntity, int fieldId) {
        // Only a whole-field change (BR._all), which ObservableField reports on set, marks the
        // entity dirty. Returning true tells the base class to schedule a rebind.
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
            // The flags are copied and cleared under the lock. Bits set by another thread during
            // the rebind are therefore kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityCover_url = null;
        java.lang.String viewModelEntityName = null;
        com.norrenia.liveshop.core.binding.command.BindingCommand viewModelItemClick = null;

        // Any flag re-reads the entity. Example: after only an entity change dirtyFlags is 0x1, so
        // this block runs and the image and text update, but 0x1 & 0x6 is 0 and the click command
        // stays as it was.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<com.norrenia.liveshop.entity.CategoriesBean> viewModelEntity = null;
            if (viewModel != null) {
                // read viewModel.entity
                viewModelEntity = viewModel.entity;
                viewModelItemClick = viewModel.itemClick;
            }
            // Moves the slot-0 listener to the current entity field, or drops it when the view
            // model is null. Changes on a field the item no longer uses then go unheard.
            updateRegistration(0, viewModelEntity);
            com.norrenia.liveshop.entity.CategoriesBean viewModelEntityGet = null;
            if (viewModelEntity != null) {
                viewModelEntityGet = viewModelEntity.get();
            }
            // With no entity value, cover_url and name stay null, and the views are bound with
            // null.
            if (viewModelEntityGet != null) {
                // read viewModel.entity.get().cover_url
                viewModelEntityCover_url = viewModelEntityGet.getCover_url();
                // read viewModel.entity.get().name
                viewModelEntityName = viewModelEntityGet.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // This runs only for a new view model or a full invalidation, because itemClick is a
            // plain field of the view model and is not observed.
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false, 0L);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.mboundView1, viewModelEntityCover_url, 0, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEntityName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModelEntity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
