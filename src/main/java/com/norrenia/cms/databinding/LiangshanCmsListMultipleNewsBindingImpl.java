/*
 * Binds a row showing a title, three thumbnails, three labels shown or hidden together, and an
 * image-count label, plus an included bottom-bar binding. The included binding receives the same
 * content entry and show-mode bean and is flushed at the end of each pass. Setters mark bits in
 * mDirtyFlags; executeBindings reads the entry once, derives the thumbnail count and pushes values
 * into views. invalidateAll, hasPendingBindings and setLifecycleOwner are each passed on to the
 * included binding, so parent and child stay in step.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.cms.bindadapter.text.TextViewAdapter;
import com.norrenia.core.common_components.bindadapter.image.ViewAdapter;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

import java.util.List;

public class LiangshanCmsListMultipleNewsBindingImpl extends LiangshanCmsListMultipleNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all. The include inside the view at slot 1 is stored at slot 10 as a
        // child binding, not as a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_cms_list_item_bottom"},
            new int[] {10},
            new int[] {com.norrenia.cms.R.layout.layout_cms_list_item_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        // The group with this id lands in slot 11, the last slot, giving the array indices 0 to
        // 11.
        sViewsWithIds.put(R.id.linear_group, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding mboundView11;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView2 mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView2 mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView2 mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public LiangshanCmsListMultipleNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LiangshanCmsListMultipleNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the included binding is held directly, not observed through
        // onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding) bindings[10];
        // Registering the child lets the base class treat it as part of this binding, for example
        // when walking nested bindings.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, covered by both masks 0x6 and 0x5 used in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The child gets its own full refresh, since its dirty state is separate from this
        // binding's flags.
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
        // A pending child counts as pending here, so a caller waiting for bindings also waits for
        // the bottom bar.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showModeBean == variableId) {
            setShowModeBean((ContentsShowModeBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ContentCmsEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowModeBean(@Nullable ContentsShowModeBean ShowModeBean) {
        this.mShowModeBean = ShowModeBean;
        synchronized(this) {
            // Bit 0x1: the show mode changed; tested through mask 0x5 (0x1 | 0x4).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showModeBean);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ContentCmsEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2: the entry changed; tested through mask 0x6 (0x2 | 0x4).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData it observes follows the same lifecycle as
        // this row.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so values set during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentsShowModeBean showModeBean = mShowModeBean;
        ContentCmsEntry viewModel = mViewModel;
        java.lang.String viewModelThumbIndex0 = null;
        java.lang.String viewModelThumbIndex1 = null;
        java.lang.String viewModelThumbIndex2 = null;
        boolean viewModelIsSpecial = false;
        List<java.lang.String> viewModelThumbnailUrls = null;
        boolean viewModelThumbnailUrlsNull = false;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelFlag = null;
        int viewModelThumbnailUrlsSize = 0;
        java.lang.String imageCountText = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // A null entry leaves every thumb, title and flag null, isSpecial false and the
                // list null, so the count label shows 0.
                if (viewModel != null) {
                    // read viewModel.thumbByIndex(1)
                    viewModelThumbIndex1 = viewModel.getThumbByIndex(1);
                    // read viewModel.special
                    viewModelIsSpecial = viewModel.isSpecial();
                    // read viewModel.thumbByIndex(2)
                    viewModelThumbIndex2 = viewModel.getThumbByIndex(2);
                    // read viewModel.thumbnail_urls
                    viewModelThumbnailUrls = viewModel.getThumbnail_urls();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.flag
                    viewModelFlag = viewModel.getFlag();
                    // read viewModel.thumbByIndex(0)
                    viewModelThumbIndex0 = viewModel.getThumbByIndex(0);
                }

                // read viewModel.thumbnail_urls == null
                viewModelThumbnailUrlsNull = viewModelThumbnailUrls == null;
                // Adds a bit only to the local copy: 0x10 when the list is null, 0x8 otherwise.
                // Only 0x8 leads to reading the size, so a null list is never dereferenced.
                if ((dirtyFlags & 0x6L) != 0) {
                    // the list size is only needed when the list is present
                    if (viewModelThumbnailUrlsNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // The extra null check repeats the one that chose bit 0x8. It holds even though
                // 0x8 was also set in the initial all-ones value that invalidateAll replaces.
                if (viewModelThumbnailUrls != null) {
                    // read viewModel.thumbnail_urls.size()
                    viewModelThumbnailUrlsSize = viewModelThumbnailUrls.size();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // image count label
                imageCountText = java.lang.String.valueOf(viewModelThumbnailUrlsNull ? 0 : viewModelThumbnailUrlsSize) + "\u56fe";
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The child gets the same entry object, so the bottom bar shows data from the same
            // item as the row.
            this.mboundView11.setViewModel(viewModel);
            ViewAdapter.setImageUri(this.mboundView3, viewModelThumbIndex0, 0, 0, true);
            // All three labels share one flag, so they are shown or hidden together.
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.mboundView4, viewModelIsSpecial);
            ViewAdapter.setImageUri(this.mboundView5, viewModelThumbIndex1, 0, 0, true);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.mboundView6, viewModelIsSpecial);
            ViewAdapter.setImageUri(this.mboundView7, viewModelThumbIndex2, 0, 0, true);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.mboundView8, viewModelIsSpecial);
            TextViewAdapter.setText(this.mboundView9, imageCountText, (java.lang.String)null);
            // The title setter takes the flag as a second argument; how the two are combined is up
            // to TextViewAdapter.setText.
            TextViewAdapter.setText(this.textTitle, viewModelTitle, viewModelFlag);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Passes the bean only when it changed or on full refresh; the child then marks its
            // own bits.
            this.mboundView11.setShowModeBean(showModeBean);
        }
        // Runs the child's pending bindings in this same pass, so the bottom bar is updated
        // together with the row.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
