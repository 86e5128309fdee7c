/*
 * Binds a BoosterItemViewModel to a list row with five views: a rank label, an avatar image, a
 * nickname and an invite-count text inside a container. Two observables are watched,
 * viewModel.entity in slot 0 and viewModel.position in slot 1. Each has its own dirty bit (0x1 and
 * 0x2), alongside 0x4 for a new view model and 0x8 for invalidateAll. executeBindings takes the
 * bits and recomputes only the affected groups: the entity views under mask 0x5 and the rank under
 * mask 0x6.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;

public class ItemBossterListBindingImpl extends ItemBossterListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, mapBindings locates the five views through their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBossterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 tagged views, returned at indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBossterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, one for the entity field and one for the position.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each view's binding tag once the view is held in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Lets bind() on this root return this binding instead of mapping the views again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets all four bits (0xf). The 0x4 among them satisfies both masks in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings means the views are behind the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.liveshop.ui.viewmodel.BoosterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.BoosterItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0x5 and 0x6, so a new view model recomputes the entity views and the
            // rank.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 for entity and 1 for position.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean>) object, fieldId);
            case 1 :
                return onChangeViewModelPosition((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean> ViewModelEntity, int fieldId) {
        // Only a whole-field notification (BR._all) counts. Returning true makes the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPosition(androidx.databinding.ObservableInt ViewModelPosition, int fieldId) {
        // A position change marks only 0x2, so only the rank text is redone.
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
            // Copying and clearing under the lock keeps bits that arrive during the rebind for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.ui.viewmodel.BoosterItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityAvatar_url = null;
        java.lang.String viewModelEntityNickname = null;
        java.lang.String viewModelEntityInviteCountString = null;
        java.lang.String rankText = null;

        // This runs for an entity change (0x1) or a new view model (0x4). A position-only change
        // (0x2) skips it.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean> viewModelEntity = null;
            if (viewModel != null) {
                viewModelEntity = viewModel.entity;
            }
            // Moves the slot-0 listener to the current entity field, or removes it when there is
            // none.
            updateRegistration(0, viewModelEntity);
            // A null field and a field holding null both leave the three strings null.
            com.norrenia.liveshop.entity.InvitationBean viewModelEntityGet = viewModelEntity != null ? viewModelEntity.get() : null;
            if (viewModelEntityGet != null) {
                viewModelEntityAvatar_url = viewModelEntityGet.getAvatar_url();
                viewModelEntityNickname = viewModelEntityGet.getNickname();
                viewModelEntityInviteCountString = viewModelEntityGet.getInviteCountString();
            }
        }
        // The rank shown is one more than the stored position. Position 0 gives "1" and 4 gives
        // "5". A missing position reads as 0 and gives "1". An entity-only change (0x1) skips this
        // block.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.ObservableInt viewModelPosition = null;
            if (viewModel != null) {
                viewModelPosition = viewModel.position;
            }
            // Keeps the position listener attached to the current ObservableInt.
            updateRegistration(1, viewModelPosition);
            // String.valueOf(viewModel.position.get() + 1)
            rankText = java.lang.String.valueOf((viewModelPosition != null ? viewModelPosition.get() : 0) + 1);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Each view is updated under the same mask that computed its value, so unchanged
            // groups are not touched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, rankText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The avatar URL is passed on as read, including null when there is no entity.
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.mboundView2, viewModelEntityAvatar_url, 0, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEntityNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEntityInviteCountString);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModelEntity
        flag 1 (0x2L): ViewModelPosition
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
