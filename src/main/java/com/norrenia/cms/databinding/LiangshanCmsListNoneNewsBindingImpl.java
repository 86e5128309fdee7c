/*
 * Binds a row holding only a title and an included bottom-bar binding. The title comes from a
 * content entry, and both the entry and the show-mode bean are passed on to the child. Unlike the
 * multi-image row, the child is watched as local field 0, so a full change inside it sets bit 0x1
 * here. Setters mark bits in mDirtyFlags; executeBindings snapshots them, writes what changed, and
 * then flushes the child. Invalidation, pending checks and the lifecycle owner are all passed on
 * to the child.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norrenia.cms.BR;
import com.norrenia.core.model.ContentsShowModeBean;

public class LiangshanCmsListNoneNewsBindingImpl extends LiangshanCmsListNoneNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots. The include inside the view at slot 1 is placed at slot 3 as a child
        // binding; no view needs an id map.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_cms_list_item_bottom"},
            new int[] {3},
            new int[] {com.norrenia.cms.R.layout.layout_cms_list_item_bottom});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public LiangshanCmsListNoneNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiangshanCmsListNoneNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding occupies index 0, which is why onFieldChange
        // handles case 0.
        super(bindingComponent, root, 1
            , (com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Links the child so the base class treats it as part of this binding.
        setContainedBinding(this.layoutCmsListItemBottom);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit, inside both masks 0xa and 0xc.
                mDirtyFlags = 0x8L;
        }
        // Refreshes the child separately, since its flags are not shared with this binding.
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
        // A pending child keeps this binding reported as pending.
        if (layoutCmsListItemBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.modulecommon.cms.model.ContentCmsEntry) variable);
        }
        else if (BR.showModeBean == variableId) {
            setShowModeBean((ContentsShowModeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.norrenia.modulecommon.cms.model.ContentCmsEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 means the entry changed; tested through mask 0xa (0x2 | 0x8).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setShowModeBean(@Nullable ContentsShowModeBean ShowModeBean) {
        this.mShowModeBean = ShowModeBean;
        synchronized(this) {
            // Bit 0x4 means the show mode changed; tested through mask 0xc (0x4 | 0x8).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showModeBean);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same lifecycle owner as the row.
        layoutCmsListItemBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding registered through the constructor's count
                // of 1.
                return onChangeLayoutCmsListItemBottom((com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCmsListItemBottom(com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding LayoutCmsListItemBottom, int fieldId) {
        // Only a change to all of the child's properties (BR._all) counts. Returning true reports
        // the change as relevant to the base class; any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is in neither mask below, so it only makes the binding pending; the
                    // pass then reaches executeBindingsOn for the child.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a concurrent setter's bit survives
        // into the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.modulecommon.cms.model.ContentCmsEntry viewModel = mViewModel;
        ContentsShowModeBean showModeBean = mShowModeBean;
        java.lang.String viewModelFlag = null;
        java.lang.String viewModelTitle = null;

        if ((dirtyFlags & 0xaL) != 0) {



                // A null entry leaves title and flag null, and the null entry is still passed on
                // to the child.
                if (viewModel != null) {
                    // read viewModel.flag
                    viewModelFlag = viewModel.getFlag();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.layoutCmsListItemBottom.setViewModel(viewModel);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textTitle, viewModelTitle, viewModelFlag);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The bean is forwarded only when bit 0x4 or 0x8 is set, for example 0x4 & 0xc gives
            // 4.
            this.layoutCmsListItemBottom.setShowModeBean(showModeBean);
        }
        // Flushes the child in the same pass, so its view matches the values just passed to it.
        executeBindingsOn(layoutCmsListItemBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
