/*
 * Fills the top banner item by passing the first of an entry's child entries, together with the
 * show-mode settings, to the nested single-news binding. Each setter stores its value, ORs in its
 * own dirty bit, notifies and requests a pass. executeBindings takes and clears the bits under the
 * lock, then updates only the nested variables whose inputs changed, and last runs the nested
 * binding's own pass. Invalidation, pending checks and the lifecycle owner are forwarded to the
 * nested binding so both stay in step.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;

public class CmsItemSpecialTopBannerBindingImpl extends CmsItemSpecialTopBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the bindings array: root at 0, the included binding at 1, the thumbnail
        // at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root (index 0) includes cms_list_single_news, whose binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"cms_list_single_news"},
            new int[] {1},
            new int[] {com.norrenia.cms.R.layout.cms_list_single_news});
        sViewsWithIds = new android.util.SparseIntArray();
        // The thumbnail has no binding expressions and is found only by id, at slot 2.
        sViewsWithIds.put(R.id.image_thumbnail, 2);
    }

    public CmsItemSpecialTopBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, included binding and thumbnail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CmsItemSpecialTopBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, the nested binding as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.norrenia.cms.databinding.CmsListSingleNewsBinding) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Ties the nested binding to this one, so its rebind requests run through this binding's
        // pass.
        setContainedBinding(this.contentContainer);
        this.topBannerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit. Both masks in executeBindings, 0xc and 0xa,
                // include it, so every step runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the nested binding as well, so its own views are redone when
        // executeBindingsOn reaches it.
        contentContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested binding counts as pending here too.
        if (contentContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves both fields untouched and returns false.
        if (BR.showModeBean == variableId) {
            setShowModeBean((com.norrenia.core.model.ContentsShowModeBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.modulecommon.cms.model.ContentCmsEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowModeBean(@Nullable com.norrenia.core.model.ContentsShowModeBean ShowModeBean) {
        this.mShowModeBean = ShowModeBean;
        synchronized(this) {
            // 0x2 marks show mode and is picked up by mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showModeBean);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.norrenia.modulecommon.cms.model.ContentCmsEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model and is picked up by mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so any live data it observes follows the same
        // lifecycle.
        contentContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested binding registered in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeContentContainer((com.norrenia.cms.databinding.CmsListSingleNewsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentContainer(com.norrenia.cms.databinding.CmsListSingleNewsBinding ContentContainer, int fieldId) {
        // Only a whole-object change sets bit 0x1. That bit is in neither mask below, so it only
        // leads to a pass that ends in executeBindingsOn.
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
            // Copies and clears the bits under the lock, so a setter called during the pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.core.model.ContentsShowModeBean showModeBean = mShowModeBean;
        com.norrenia.modulecommon.cms.model.ContentCmsEntry contentContainerViewModel = null;
        com.norrenia.modulecommon.cms.model.ContentCmsEntry viewModelContentCmsEntriesGet0 = null;
        com.norrenia.modulecommon.cms.model.ContentCmsEntry viewModel = mViewModel;
        boolean viewModelContentCmsEntriesValid = false;
        java.util.List<com.norrenia.modulecommon.cms.model.ContentCmsEntry> viewModelContentCmsEntries = null;

        // 0xc is the view-model bit 0x4 or the invalidate bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentCmsEntries
                    viewModelContentCmsEntries = viewModel.getContentCmsEntries();
                }
                // read com.norrenia.core.utils.CollectionUtil.isValid(viewModel.contentCmsEntries)
                viewModelContentCmsEntriesValid = com.norrenia.core.utils.CollectionUtil.isValid(viewModelContentCmsEntries);
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelContentCmsEntriesValid) {
                        // 0x20 and 0x10 live only in the local copy and record which side of the
                        // ternary below needs a value. For example, an entry whose list fails
                        // CollectionUtil.isValid gets 0x10, so get(0) is skipped and the nested
                        // binding receives null.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Reads index 0 only on the branch where the list passed isValid.
        if ((dirtyFlags & 0x20L) != 0) {
                if (viewModelContentCmsEntries != null) {
                    // read viewModel.contentCmsEntries.get(0)
                    viewModelContentCmsEntriesGet0 = viewModelContentCmsEntries.get(0);
                }
        }

        // the included item shows the first entry, or nothing when the list is empty
        if ((dirtyFlags & 0xcL) != 0) {
                contentContainerViewModel = viewModelContentCmsEntriesValid ? viewModelContentCmsEntriesGet0 : null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.contentContainer.setViewModel(contentContainerViewModel);
        }
        // 0xa is the show-mode bit 0x2 or the invalidate bit 0x8, so setting only the view model
        // leaves the nested show mode untouched.
        if ((dirtyFlags & 0xaL) != 0) {
                this.contentContainer.setShowModeBean(showModeBean);
        }
        // Runs the nested pass after both of its variables have been set, so it sees them
        // together.
        executeBindingsOn(contentContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
