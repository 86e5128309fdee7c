/*
 * Binds one content entry to a title-only row and passes the entry and show-mode value down to an
 * included bottom binding. Setters mark bits in mDirtyFlags and request a rebind. executeBindings
 * clears the bits under the lock, writes only the parts those bits cover and then executes the
 * child in the same pass. The child is also observed as local field 0, so a change it reports
 * marks this binding dirty.
 */
package com.norrenia.cms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;

public class CmsListNoneNewsBindingImpl extends CmsListNoneNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 inner group, 2 title, 3 the included binding placed inside slot 1.
        // No view is looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_cms_list_item_bottom"},
            new int[] {3},
            new int[] {R.layout.layout_cms_list_item_bottom});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CmsListNoneNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CmsListNoneNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included binding at index 0, which onFieldChange routes to
        // onChangeLayoutCmsListItemBottom.
        super(bindingComponent, root, 1
            , (com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Uses the field that super has just stored, so this call has to come after the super
        // call.
        setContainedBinding(this.layoutCmsListItemBottom);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Resets the all-ones start value to 0x8, so the first pass writes the title and sends
        // both values to the child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        layoutCmsListItemBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCmsListItemBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Same two ids as the multi-image row, but the bits differ: here viewModel is 0x2 and
            // showModeBean is 0x4.
            if (BR.viewModel == variableId) {
                setViewModel((com.norrenia.modulecommon.cms.model.ContentCmsEntry) variable);
            }
            else if (BR.showModeBean == variableId) {
                setShowModeBean((com.norrenia.core.model.ContentsShowModeBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.norrenia.modulecommon.cms.model.ContentCmsEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setShowModeBean(@Nullable com.norrenia.core.model.ContentsShowModeBean ShowModeBean) {
        this.mShowModeBean = ShowModeBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showModeBean);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutCmsListItemBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCmsListItemBottom((com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCmsListItemBottom(com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding LayoutCmsListItemBottom, int fieldId) {
        // Only a fieldId equal to BR._all sets bit 0x1. Bit 0x1 matches neither mask in
        // executeBindings, so that pass writes no views of this row and only runs
        // executeBindingsOn for the child.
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step keeps bits set by later setters for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.norrenia.modulecommon.cms.model.ContentCmsEntry viewModel = mViewModel;
        java.lang.String viewModelTextTitle = null;
        java.lang.String viewModelFlag = null;
        com.norrenia.core.model.ContentsShowModeBean showModeBean = mShowModeBean;

        // 0xa is the viewModel bit or the full-refresh bit. For example, a lone setShowModeBean
        // gives 0x4, which skips this block and matches only 0xc.
        if ((dirtyFlags & 0xaL) != 0) {

                // A null entry leaves the title and flag null, and the child still receives that
                // null entry below.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTextTitle = viewModel.getTitle();
                    // read viewModel.flag
                    viewModelFlag = viewModel.getFlag();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.layoutCmsListItemBottom.setViewModel(viewModel);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textTitle, viewModelTextTitle, viewModelFlag);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.layoutCmsListItemBottom.setShowModeBean(showModeBean);
        }
        // Runs last, after both values have been passed down, so the child binds with the current
        // pair.
        executeBindingsOn(layoutCmsListItemBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutCmsListItemBottom
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): showModeBean
        flag 3 (0x8L): null
    flag mapping end*/
}
