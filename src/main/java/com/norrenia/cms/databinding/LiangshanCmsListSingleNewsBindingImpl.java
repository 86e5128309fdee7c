/*
 * The constructor takes the five bound views from the layout: root 0, inner LinearLayout 1, title
 * 2, thumbnail 3 and the included bottom bar 4. Setters store their value, OR in a dirty bit and
 * request a rebind. executeBindings takes and clears those bits, then pushes only the values whose
 * bits are set. The bottom bar is a contained binding, so invalidation, pending checks, the
 * lifecycle owner and execution all pass down to it.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norrenia.cms.BR;
import com.norrenia.core.model.ContentsShowModeBean;
import com.norrenia.modulecommon.cms.model.ContentCmsEntry;

/**
 * Binds a title with one thumbnail. The included bottom bar is watched as local field 0; flag
 * bits: 0x1 bottom bar, 0x2 viewModel, 0x4 showModeBean, 0x8 all.
 */
public class LiangshanCmsListSingleNewsBindingImpl extends LiangshanCmsListSingleNewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 5, one slot per bound view. The include entry places the
        // layout_cms_list_item_bottom include inside view 1 and stores its binding at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
            new String[] {"layout_cms_list_item_bottom"},
            new int[] {4},
            new int[] {com.norrenia.cms.R.layout.layout_cms_list_item_bottom});
        // null means there are no id-only views to map beyond those already listed.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public LiangshanCmsListSingleNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 5-element array in the index order given by
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LiangshanCmsListSingleNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, with the bottom bar observed as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.norrenia.cms.databinding.LayoutCmsListItemBottomBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Registers the included binding so that its changes reach onFieldChange as localFieldId
        // 0.
        setContainedBinding(this.layoutCmsListItemBottom);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapped views carry layout tags used only for mapping; they are cleared so the tags
        // are free afterward.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.imageThumbnail.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Sets the "all" bit so the first executeBindings pushes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits in both 0xa and 0xc, so after this every branch of executeBindings
                // runs; the bottom bar is invalidated too.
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
        // Pending when this binding has dirty bits or the bottom bar still has its own.
        return layoutCmsListItemBottom.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ContentCmsEntry) variable);
        }
        else if (BR.showModeBean == variableId) {
            setShowModeBean((ContentsShowModeBean) variable);
        }
        else {
            // An unknown id returns false so that the caller can offer the variable to another
            // binding.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ContentCmsEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is checked through the 0xa mask in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Dirty bits build up until the scheduled pass, so setting both variables before it
        // produces a single executeBindings.
        super.requestRebind();
    }
    public void setShowModeBean(@Nullable ContentsShowModeBean ShowModeBean) {
        this.mShowModeBean = ShowModeBean;
        synchronized(this) {
            // Bit 0x4 is checked through the 0xc mask in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showModeBean);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the bottom bar so that its LiveData observers follow the same lifecycle.
        layoutCmsListItemBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) from the bottom bar sets 0x1. That bit is in
        // neither mask below, so it leads only to executeBindingsOn for the included binding.
        if (localFieldId == 0 && fieldId == BR._all) {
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
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets bits for the next pass and none are lost.
            mDirtyFlags = 0;
        }
        ContentCmsEntry viewModel = mViewModel;
        ContentsShowModeBean showModeBean = mShowModeBean;
        String viewModelFlag = null;
        String viewModelTitle = null;
        String viewModelThumb = null;

        // 0xa is 0x2 | 0x8: this runs when viewModel changed or everything was invalidated.
        // setShowModeBean alone gives 0x4 and skips this branch.
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null viewModel all three strings stay null and are still pushed, which clears
            // the image and the title.
            if (viewModel != null) {
                viewModelFlag = viewModel.getFlag();
                viewModelTitle = viewModel.getTitle();
                viewModelThumb = viewModel.getThumb();
            }
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.imageThumbnail, viewModelThumb, 0, 0, true);
            this.layoutCmsListItemBottom.setViewModel(viewModel);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.textTitle, viewModelTitle, viewModelFlag);
        }
        // 0xc is 0x4 | 0x8: this runs when showModeBean changed or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
            this.layoutCmsListItemBottom.setShowModeBean(showModeBean);
        }
        // Runs the bottom bar's pending bindings now, within this pass, after it has received its
        // new variables.
        executeBindingsOn(layoutCmsListItemBottom);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
