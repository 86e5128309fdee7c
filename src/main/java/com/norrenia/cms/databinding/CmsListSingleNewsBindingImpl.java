/*
 * Binds one content entry to a single-news list row: a thumbnail, a title, picture-set size and
 * video duration labels, and an included bottom bar with its own binding. The setters store a
 * variable, set its dirty bit and request a rebind. executeBindings later takes and clears the
 * bits under the lock, reads the entry once, and pushes the values to the views through adapter
 * methods. It then hands the entry and the show-mode bean to the included binding and runs that
 * binding's pass too, so the row and its bottom bar update together.
 */
package com.norrenia.cms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;

public class CmsListSingleNewsBindingImpl extends CmsListSingleNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root (0), the RelativeLayout (1), the four child views (2 to 5) and the
        // bottom layout included inside view 1, whose binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_cms_list_item_bottom"},
            new int[] {6},
            new int[] {R.layout.layout_cms_list_item_bottom});
        // Null means no view is found by id alone, so only tagged views and the include fill the
        // bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public CmsListSingleNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views by slot, which the
        // private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CmsListSingleNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the included binding, watched as field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[3]
            , (com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The tags only serve to find views during mapBindings, so each mapped view has its tag
        // cleared.
        this.imageThumbnail.setTag(null);
        // Makes includeBottom a child of this binding, so changes in it reach onFieldChange here.
        setContainedBinding(this.includeBottom);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textPictureSize.setTag(null);
        this.textTitle.setTag(null);
        this.textVideoDuration.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the no-variable bit 0x8 instead of OR-ing it in; every mask in
                // executeBindings contains 0x8, so the next pass rebinds all views.
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated as well, or its views would keep their old values.
        includeBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings drives the
        // include's pass.
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare; a known id with an object
        // of the wrong type throws on the cast.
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
            // Bit 0x2 alone only matches mask 0xa, so the bean is re-sent to the include but the
            // entry is not read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showModeBean);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.norrenia.modulecommon.cms.model.ContentCmsEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches mask 0xc, which re-reads every entry value and passes the entry to
            // the include.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field 0, the included binding, is watched; any other id returns false.
                return onChangeIncludeBottom((com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding IncludeBottom, int fieldId) {
        // Only a whole-binding change of the include sets 0x1, and no mask below tests 0x1, so the
        // bit only marks this binding as pending.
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
        // Taking and zeroing the flags under the lock keeps bits set by a setter during this pass
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPictureSetString = null;
        boolean viewModelShowPictureSetSize = false;
        java.lang.String viewModelTitle = null;
        com.norrenia.core.model.ContentsShowModeBean showModeBean = mShowModeBean;
        com.norrenia.modulecommon.cms.model.ContentCmsEntry viewModel = mViewModel;
        boolean viewModelShowVideoDuration = false;
        java.lang.String viewModelVideoStr = null;
        java.lang.String viewModelThumb = null;
        java.lang.String viewModelFlag = null;

        // 0xc is the entry bit 0x4 plus the all bit 0x8. For example, after only setViewModel the
        // flags are 0x4 and 0x4 & 0xc is non-zero, so the entry is read; after only
        // setShowModeBean the result is 0x2 & 0xc = 0, so it is skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null entry the null strings and false flags declared above stay, and
                // those defaults are still pushed to the views.
                if (viewModel != null) {
                    // read viewModel.pictureSetString
                    viewModelPictureSetString = viewModel.getPictureSetString();
                    // read viewModel.showPictureSetSize
                    viewModelShowPictureSetSize = viewModel.showPictureSetSize();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.showVideoDuration
                    viewModelShowVideoDuration = viewModel.showVideoDuration();
                    // read viewModel.videoStr
                    viewModelVideoStr = viewModel.getVideoStr();
                    // read viewModel.thumb
                    viewModelThumb = viewModel.getThumb();
                    // read viewModel.flag
                    viewModelFlag = viewModel.getFlag();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Only the thumbnail URL comes from the entry; the other arguments are fixed.
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.imageThumbnail, viewModelThumb, 0, 0, true);
            this.includeBottom.setViewModel(viewModel);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.textPictureSize, viewModelShowPictureSetSize);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textPictureSize, viewModelPictureSetString, (java.lang.String) null);
            // The title is the only label that gets the entry's flag as its second argument.
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textTitle, viewModelTitle, viewModelFlag);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.textVideoDuration, viewModelShowVideoDuration);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textVideoDuration, viewModelVideoStr, (java.lang.String) null);
        }
        // 0xa is the bean bit 0x2 plus 0x8; after only setViewModel the flags are 0x4 and 0x4 &
        // 0xa = 0, so the bean is not re-sent.
        if ((dirtyFlags & 0xaL) != 0) {

            this.includeBottom.setShowModeBean(showModeBean);
        }
        // Runs the include's pass now, after its variables were set above, instead of waiting for
        // a separate rebind.
        executeBindingsOn(includeBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBottom
        flag 1 (0x2L): showModeBean
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
