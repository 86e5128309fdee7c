/*
 * Binds a MainRecommendItemViewModel to a FrameLayout root and one rounded image view. The
 * entity's cover URL is loaded into the image, isMore picks its background drawable, and itemClick
 * becomes its click command. Bits 0x1 (entity) and 0x2 (isMore) track the two registered
 * observable fields, 0x4 the view model and 0x8 a full invalidation. Setters and callbacks set
 * bits, and executeBindings clears them and updates only what the masks select.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;

public class ItemMainlistRecommendBindingImpl extends ItemMainlistRecommendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView2 mboundView1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemMainlistRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the two tagged views into a two-slot array that the private
        // constructor casts into mboundView0 and mboundView1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMainlistRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: id 0 for entity and id 1 for isMore, the same ids onFieldChange
        // switches on.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Comes after both views are assigned because it schedules the first pass, which writes
        // into mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with 0x8, which every mask in executeBindings contains,
                // so the next pass refreshes background, image and click command.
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
        // Only BR.viewModel is accepted; other ids change nothing and return false.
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
        // Bit 0x4 is also in every mask, so a new model refreshes all three bindings and moves
        // both field registrations on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // case n handles the field registered as n and sets bit 1 << n; as in the callbacks below,
        // only BR._all notifications mark it dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.CategoriesBean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsMore((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.CategoriesBean> ViewModelEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMore(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsMore, int fieldId) {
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
        // Flags are read and cleared under the lock, so a change arriving mid-pass sets new bits
        // and is picked up by another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityCover_url = null;
        com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable roomTypeIsMore = null;
        com.norrenia.liveshop.core.binding.command.BindingCommand viewModelItemClick = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x8 | 0x4 | 0x1: the cover URL is re-read on invalidation, a new model or an
            // entity change, but not when only isMore changes.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.databinding.ObservableField<com.norrenia.liveshop.entity.CategoriesBean> viewModelEntityObj = null;
                if (viewModel != null) {
                    viewModelEntityObj = viewModel.entity;
                }
                // Registering even a null field drops the listener left on a previous model's
                // entity.
                updateRegistration(0, viewModelEntityObj);
                com.norrenia.liveshop.entity.CategoriesBean viewModelEntity = null;
                if (viewModelEntityObj != null) {
                        // read ViewModel.entity.get()
                        viewModelEntity = viewModelEntityObj.get();
                }

                if (viewModelEntity != null) {
                        // read ViewModel.entity.get().cover_url
                        viewModelEntityCover_url = viewModelEntity.getCover_url();
                }
            }
            // itemClick is a plain field, so it is re-read only on 0x8 or 0x4.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelItemClick = viewModel.itemClick;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsMoreObj = null;
                if (viewModel != null) {
                    viewModelIsMoreObj = viewModel.isMore;
                }
                updateRegistration(1, viewModelIsMoreObj);
                        // read ViewModel.isMore.get()
                        boolean viewModelIsMore = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMoreObj != null ? viewModelIsMoreObj.get() : null);
                // A missing isMore field or a null value unboxes to false, giving the img_default
                // background; true gives img_recommend_more.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsMore) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // read ViewModel.isMore.get() ? img_recommend_more : img_default
                    roomTypeIsMore = ((viewModelIsMore) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), com.norrenia.liveshop.R.drawable.img_recommend_more)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), com.norrenia.liveshop.R.drawable.img_default)));
            }
        }
        // Background and image source are separate properties of mboundView1, so an isMore change
        // (0x2) resets only the background and leaves the loaded cover alone.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, roomTypeIsMore);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.mboundView1, viewModelEntityCover_url, 0, 0, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null view model itemClick stays null and is still passed to the adapter.
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelItemClick, false, 0L);
        }
    }
}
