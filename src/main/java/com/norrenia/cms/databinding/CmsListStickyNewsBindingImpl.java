/*
 * Binds a content entry to the sticky-news row: a title label plus an included bottom bar that
 * receives both the entry and the show-mode bean. Setters mark a dirty bit and request a rebind.
 * executeBindings takes and clears the bits, sets the title, forwards the variables to the
 * include, then runs the include's pass. The bits differ from the single-news row: here 0x2 marks
 * the entry and 0x4 marks the bean.
 */
package com.norrenia.cms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;

public class CmsListStickyNewsBindingImpl extends CmsListStickyNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root (0), the container (1), the title (2), the divider (3) and the
        // bottom layout included inside view 1 (4).
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_cms_list_item_bottom"},
            new int[] {4},
            new int[] {R.layout.layout_cms_list_item_bottom});
        sViewsWithIds = new SparseIntArray();
        // The divider has no binding tag, so it is found by its id and put in slot 3; it is stored
        // as a field but never bound.
        sViewsWithIds.put(R.id.view_line, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CmsListStickyNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CmsListStickyNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single observed field is the included bottom binding.
        super(bindingComponent, root, 1
            , (com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // Makes the include a child, so its changes reach onFieldChange.
        setContainedBinding(this.layoutCmsListItemBottom);
        this.linearContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches both masks, 0xa and 0xc, so the next pass rebinds everything.
                mDirtyFlags = 0x8L;
        }
        // Also invalidated, so the bottom bar rebinds in the same pass.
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

    @Override
    public void setViewModel(@Nullable com.norrenia.modulecommon.cms.model.ContentCmsEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 matches mask 0xa, which sets the title and passes the entry to the include.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setShowModeBean(@Nullable com.norrenia.core.model.ContentsShowModeBean ShowModeBean) {
        this.mShowModeBean = ShowModeBean;
        synchronized(this) {
            // Bit 0x4 matches only mask 0xc, so only the include's bean is updated.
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
        // Bit 0x1 is in no mask below; it only makes hasPendingBindings report true.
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
            // Zeroing the flags under the lock lets setters called during the pass set bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.modulecommon.cms.model.ContentCmsEntry viewModel = mViewModel;
        com.norrenia.core.model.ContentsShowModeBean showModeBean = mShowModeBean;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelFlag = null;

        // 0xa is the entry bit 0x2 plus 0x8; after only setViewModel the flags are 0x2 and 0x2 &
        // 0xa = 0x2, so the title and flag are read.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null entry leaves the title and flag null, and they are still applied.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.flag
                    viewModelFlag = viewModel.getFlag();
                }
        }
        // 0xc is the bean bit 0x4 plus 0x8; an entry-only change gives 0x2 & 0xc = 0 and skips
        // this block.
        if ((dirtyFlags & 0xcL) != 0) {

            this.layoutCmsListItemBottom.setShowModeBean(showModeBean);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The entry's flag is passed with the title.
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textTitle, viewModelTitle, viewModelFlag);
            this.layoutCmsListItemBottom.setViewModel(viewModel);
        }
        // Runs the include's pass after its variables were set above.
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
