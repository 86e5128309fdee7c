/*
 * Binds the big-news item. A ContentCmsEntry drives the thumbnail, title, play icon, picture-set
 * size, video duration and the mboundView4 flag. Both that entry and a ContentsShowModeBean are
 * handed on to an included bottom-row binding held in mboundView11. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all reach that child too, so the item
 * and its bottom row update together. Bit 0x1 marks showModeBean, 0x2 marks viewModel and 0x4 a
 * full refresh.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;

public class LiangshanCmsListBigNewsBindingImpl extends LiangshanCmsListBigNewsBinding  {

    /**
     * There are ten binding slots. The view in slot 1 includes layout_cms_list_item_bottom, whose
     * binding lands in slot 8. frame_video_container is found by id into slot 9, and
     * executeBindings never touches it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_cms_list_item_bottom"},
            new int[] {8},
            new int[] {com.norrenia.cms.R.layout.layout_cms_list_item_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norrenia.cms.R.id.frame_video_container, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding mboundView11;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings fills the ten slots from the view tree, including the child binding for slot 8.
     */
    public LiangshanCmsListBigNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 9, 5, 3, 7, 2 and 6 become the superclass views in parameter order; for example, slot
     * 9 is frameVideoContainer. The child binding gets no setTag call and is instead registered
     * through setContainedBinding.
     */
    private LiangshanCmsListBigNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.imagePlay.setTag(null);
        this.imageThumbnail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding) bindings[8];
        setContainedBinding(this.mboundView11);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textPictureSize.setTag(null);
        this.textTitle.setTag(null);
        this.textVideoDuration.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh of this item also refreshes the bottom
        // row.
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
        // Pending work in the child keeps this binding reporting pending even when its own flags
        // are zero.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Stored only so it can be forwarded; no view in this layout reads the show mode directly.
        this.mShowModeBean = ShowModeBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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

    /**
     * Passing the owner on lets the child work under the same lifecycle as this item.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetThumb = null;
        boolean viewModelShowPictureSetSize = false;
        java.lang.String viewModelGetFlag = null;
        com.norrenia.modulecommon.cms.model.ContentCmsEntry viewModel = mViewModel;
        java.lang.String viewModelGetTitle = null;
        java.lang.String viewModelGetPictureSetString = null;
        java.lang.String viewModelGetVideoStr = null;
        com.norrenia.core.model.ContentsShowModeBean showModeBean = mShowModeBean;
        boolean viewModelIsSpecial = false;
        boolean viewModelShowVideoPlay = false;
        boolean viewModelShowVideoDuration = false;

        // With a null viewModel every string stays null and every boolean stays false. The play
        // icon, mboundView4, picture size and duration all receive false, and the child receives
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showPictureSetSize
                    viewModelShowPictureSetSize = viewModel.showPictureSetSize();
                    // read viewModel.thumb
                    viewModelGetThumb = viewModel.getThumb();
                    // read viewModel.flag
                    viewModelGetFlag = viewModel.getFlag();
                    // read viewModel.title
                    viewModelGetTitle = viewModel.getTitle();
                    // read viewModel.pictureSetString
                    viewModelGetPictureSetString = viewModel.getPictureSetString();
                    // read viewModel.videoStr
                    viewModelGetVideoStr = viewModel.getVideoStr();
                    // read viewModel.special
                    viewModelIsSpecial = viewModel.isSpecial();
                    // read viewModel.showVideoPlay
                    viewModelShowVideoPlay = viewModel.showVideoPlay();
                    // read viewModel.showVideoDuration
                    viewModelShowVideoDuration = viewModel.showVideoDuration();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.imagePlay, viewModelShowVideoPlay);
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.imageThumbnail, viewModelGetThumb, 0, 0, true);
            // The child gets viewModel even when it is null, so its bottom row changes together
            // with this item.
            this.mboundView11.setViewModel(viewModel);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.mboundView4, viewModelIsSpecial);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.textPictureSize, viewModelShowPictureSetSize);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textPictureSize, viewModelGetPictureSetString, (java.lang.String) null);
            // The title is the only text that also gets a second value, the entry's flag.
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textTitle, viewModelGetTitle, viewModelGetFlag);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.textVideoDuration, viewModelShowVideoDuration);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textVideoDuration, viewModelGetVideoStr, (java.lang.String) null);
        }
        // Only a show-mode change, or a full refresh through 0x4, forwards showModeBean. A change
        // to viewModel alone leaves the child's show mode as it was.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setShowModeBean(showModeBean);
        }
        // Runs the child's pending bindings in this same pass, so the values just forwarded appear
        // without waiting for the child's own scheduled rebind.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showModeBean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
