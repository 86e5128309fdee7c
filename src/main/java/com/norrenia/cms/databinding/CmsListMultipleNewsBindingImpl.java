/*
 * Binds one content entry to a row showing a title, three thumbnails, a count label and an
 * included bottom binding. Both the entry and the show-mode value are also handed down to that
 * included binding. Setters store a value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the bits under the lock and recomputes only what those
 * bits cover. It then executes the child binding in the same pass, so the child is updated
 * together with its parent.
 */
package com.norrenia.cms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;

public class CmsListMultipleNewsBindingImpl extends CmsListMultipleNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 root, 1 inner group, 2 title, 3 to 5 the images, 6 the count text, 7 the
        // included binding placed inside slot 1, 8 the view found by id linear_group.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_cms_list_item_bottom"},
            new int[] {7},
            new int[] {R.layout.layout_cms_list_item_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_group, 8);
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
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView2 mboundView4;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView2 mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public CmsListMultipleNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the nine slots that the private constructor
        // then casts into its fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CmsListMultipleNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange can return false for every call.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each cached view has its tag cleared; the field holds the reference from here on.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.textTitle.setTag(null);
        // Links this binding to its root view, so binding the same view again can return this
        // instance.
        setRootTag(root);
        // Replaces the all-ones start value with 0x4 and queues a first pass. Before any setter
        // runs, that pass writes null urls, null title text and the label "0" plus its suffix.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit is set, and it falls inside both the 0x6 and 0x5 masks, so
            // every block of executeBindings runs.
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
        // Work still pending in the child counts as pending for this binding too.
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

    public void setShowModeBean(@Nullable com.norrenia.core.model.ContentsShowModeBean ShowModeBean) {
        this.mShowModeBean = ShowModeBean;
        synchronized(this) {
            // Bit 0x1 matches only the 0x5 mask, so the next pass forwards the show-mode value to
            // the child and leaves this row's own views untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showModeBean);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.norrenia.modulecommon.cms.model.ContentCmsEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches the 0x6 mask but not 0x5. The next pass rereads the title, flag and
            // thumbnails and passes the entry to the child, but does not resend the show-mode
            // value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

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
        // Copying and zeroing the flags inside the lock means a setter called during this pass
        // sets fresh bits and triggers another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.core.model.ContentsShowModeBean showModeBean = mShowModeBean;
        com.norrenia.modulecommon.cms.model.ContentCmsEntry viewModel = mViewModel;
        java.lang.String viewModelTextTitle = null;
        java.lang.String viewModelFlag = null;
        java.util.List<java.lang.String> viewModelThumbnailUrls = null;
        boolean viewModelThumbnailUrlsIsNull = false;
        int urlSize = 0;
        java.lang.String viewModelTextUrlThree = null;
        java.lang.String stringValueOfJavaLangIntegerUrlSizeJavaLangStringGraph = null;
        java.lang.String viewModelTextUrlTwo = null;
        java.lang.String viewModelTextUrlOne = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null entry every read is skipped and the locals stay null, so the url
                // list also counts as null below.
                if (viewModel != null) {
                    // read viewModel.thumbnail_urls
                    viewModelThumbnailUrls = viewModel.getThumbnail_urls();
                    // read viewModel.title
                    viewModelTextTitle = viewModel.getTitle();
                    // read viewModel.flag
                    viewModelFlag = viewModel.getFlag();

                    // read viewModel.getThumbByIndex(1)
                    viewModelTextUrlThree = viewModel.getThumbByIndex(1);
                    // read viewModel.getThumbByIndex(2)
                    viewModelTextUrlTwo = viewModel.getThumbByIndex(2);
                    // read viewModel.getThumbByIndex(0)
                    viewModelTextUrlOne = viewModel.getThumbByIndex(0);
                }

                // read viewModel.thumbnail_urls == null
                viewModelThumbnailUrlsIsNull = (viewModelThumbnailUrls) == (null);
                // The null test chooses one of two derived bits: 0x10 for a missing url list, 0x8
                // for a present one. Only 0x8 leads to calling size().
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelThumbnailUrlsIsNull) {
                        dirtyFlags |= 0x10L;
                    }
                    else {
                        dirtyFlags |= 0x8L;
                    }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (viewModelThumbnailUrls != null) {
                    // read viewModel.thumbnail_urls.size()
                    urlSize = viewModelThumbnailUrls.size();
                }
        }

        // Worked example: a list of three urls gives size 3 and the text "3" plus the suffix
        // character. A null list never calls size() and yields "0" plus the suffix.
        if ((dirtyFlags & 0x6L) != 0) {

                // picture count label, 0 when there is no url list
                stringValueOfJavaLangIntegerUrlSizeJavaLangStringGraph = java.lang.String.valueOf(((viewModelThumbnailUrlsIsNull) ? (0) : (urlSize))) + ('图');
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView11.setViewModel(viewModel);
            // Thumbnail index 0 goes to the first image view, index 1 to the second and index 2 to
            // the third.
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.mboundView3, viewModelTextUrlOne, 0, 0, true);
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.mboundView4, viewModelTextUrlThree, 0, 0, true);
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.mboundView5, viewModelTextUrlTwo, 0, 0, true);
            // The count label is passed a null second argument, whereas the title below is passed
            // the entry's flag.
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.mboundView6, stringValueOfJavaLangIntegerUrlSizeJavaLangStringGraph, (java.lang.String) null);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textTitle, viewModelTextTitle, viewModelFlag);
        }
        // 0x5 is the show-mode bit or the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setShowModeBean(showModeBean);
        }
        // Runs the child's pending work now, so values handed to it above are shown within this
        // same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showModeBean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.thumbnail_urls.size()
        flag 4 (0x10L): viewModel.thumbnail_urls == null
    flag mapping end*/
}
