/*
 * Connects a big-news list row to a content entry and a show-mode bean. Each setter records which
 * input changed as a bit in mDirtyFlags and asks for a rebind: 0x1 for the show-mode bean and 0x2
 * for the entry, while 0x4 marks a full invalidation. executeBindings later reads those bits and
 * pushes entry fields into the title, thumbnail, play icon and size or duration labels. An
 * included bottom-bar binding receives both inputs and is rebound in the same pass, and this class
 * forwards its pending state, invalidation and lifecycle owner to that binding.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;

public class CmsListBigNewsBindingImpl extends CmsListBigNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine view slots in total; slot 1, the inner LinearLayout, hosts the included bottom
        // layout, whose binding object lands in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_cms_list_item_bottom"},
            new int[] {7},
            new int[] {R.layout.layout_cms_list_item_bottom});
        // Views with no binding expression are located by id instead; the video container ends up
        // in slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_video_container, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding mboundView11;

    public CmsListBigNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns views by slot index, which the
        // private constructor then casts to their field types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CmsListBigNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are tracked, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags on bound views once they are mapped; the frame container, found by id,
        // is not touched.
        this.imagePlay.setTag(null);
        this.imageThumbnail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding) bindings[7];
        // Registers the included binding as a child of this one so it is carried along with this
        // row's rebinds.
        setContainedBinding(this.mboundView11);
        this.textPictureSize.setTag(null);
        this.textTitle.setTag(null);
        this.textVideoDuration.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view, including
        // those of the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 passes both masks used in executeBindings (0x6 and
                // 0x5), so dropping any individual bits loses nothing.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row still counts as pending while its included bottom binding has work, even if this
        // binding's own flags are clear.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false so the caller can tell the id is not used by this
        // layout; a value of the wrong type fails at the cast with ClassCastException.
        boolean variableSet = true;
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

    @Override
    public void setShowModeBean(@Nullable com.norrenia.core.model.ContentsShowModeBean ShowModeBean) {
        this.mShowModeBean = ShowModeBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells listeners of this binding about the change; requestRebind
        // schedules executeBindings, which will see bit 0x1.
        notifyPropertyChanged(BR.showModeBean);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.norrenia.modulecommon.cms.model.ContentCmsEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding runs under the same lifecycle as this row.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter racing with this pass sets a fresh bit
            // that is kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.core.model.ContentsShowModeBean showModeBean = mShowModeBean;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelThumb = null;
        java.lang.String viewModelPictureSetString = null;
        com.norrenia.modulecommon.cms.model.ContentCmsEntry viewModel = mViewModel;
        boolean viewModelPictureSetSize = false;
        boolean viewModelShowVideoDuration = false;
        java.lang.String viewModelVideoStr = null;
        java.lang.String viewModelFlag = null;
        boolean viewModelShowVideoPlay = false;

        // Example: after only setViewModel, dirtyFlags is 0x2; 0x2 & 0x6 = 0x2, so the entry is
        // read, while 0x2 & 0x5 = 0 skips pushing the show-mode bean. A null entry leaves every
        // local at null or false, and those defaults are still pushed to the views.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelShowVideoDuration = viewModel.showVideoDuration();
                    viewModelPictureSetSize = viewModel.showPictureSetSize();
                    viewModelTitle = viewModel.getTitle();
                    viewModelFlag = viewModel.getFlag();
                    viewModelThumb = viewModel.getThumb();
                    viewModelPictureSetString = viewModel.getPictureSetString();
                    viewModelShowVideoPlay = viewModel.showVideoPlay();
                    viewModelVideoStr = viewModel.getVideoStr();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.imagePlay, viewModelShowVideoPlay);
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.imageThumbnail, viewModelThumb, 0, 0, true);
            this.mboundView11.setViewModel(viewModel);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.textPictureSize, viewModelPictureSetSize);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textPictureSize, viewModelPictureSetString, (java.lang.String)null);
            // The title is sent with the entry's flag value as the second argument; the other
            // labels pass null there.
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textTitle, viewModelTitle, viewModelFlag);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.textVideoDuration, viewModelShowVideoDuration);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textVideoDuration, viewModelVideoStr, (java.lang.String)null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView11.setShowModeBean(showModeBean);
        }
        // Runs the include's pending bindings now, so the bottom bar reflects the values just
        // pushed in this same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
