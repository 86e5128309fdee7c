/*
 * Shows one banner entry: it loads the entry's thumb into the image and shows the button only when
 * the entry's type is "ad". The single variable uses bit 0x1 and full invalidation uses 0x2.
 * executeBindings acts when either bit is set (mask 0x3) and pushes both values through view
 * adapters. No fields are observed, so only setViewModel and invalidateAll start a pass.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;

public class CmsListBannerNewsBindingImpl extends CmsListBannerNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because all three views carry binding expressions and are found by their
        // binding tags, not by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout containerLayout;

    public CmsListBannerNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the image at 1, the button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CmsListBannerNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[1]
            );
        // Clears the tags used to find these views, so they hold no layout markers.
        this.btnAd.setTag(null);
        this.imageThumbnail.setTag(null);
        // The root is kept here, because the parent only exposes the button and the image.
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks full invalidation, and mask 0x3 covers it, so the first pass always
                // runs.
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
        // Only the view model id is handled. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.modulecommon.cms.model.ContentCmsEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norrenia.modulecommon.cms.model.ContentCmsEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is the view-model bit, also covered by mask 0x3.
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
            // Copies and clears under the lock, so a setViewModel call during the pass sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        com.norrenia.modulecommon.cms.model.ContentCmsEntry viewModel = mViewModel;
        // Starts false, so a null entry hides the button.
        boolean viewModelTypeEqualsAd = false;
        java.lang.String viewModelThumb = null;
        java.lang.String viewModelType = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.thumb
                    viewModelThumb = viewModel.getThumb();
                    // read viewModel.type
                    viewModelType = viewModel.getType();
                }

                    // read "ad".equals(viewModel.type)
                    viewModelTypeEqualsAd = "ad".equals(viewModelType);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both adapters receive values computed in this same pass, so the image and the button
            // never show different entries.
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.btnAd, viewModelTypeEqualsAd);
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.imageThumbnail, viewModelThumb, 0, 0, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
