/*
 * Binds one INavigationData entry to a row holding an image and a text view. setCmsInfo stores the
 * entry and sets dirty bit 0x1, while invalidateAll sets bit 0x2; both request a rebind.
 * executeBindings later takes and clears those bits under the instance lock, then pushes the
 * entry's thumb, drawable resource and title into the two views.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.modulecommon.navigation.INavigationData;

public class ItemCmsDynamicBindingImpl extends ItemCmsDynamicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the linear container is registered by id, at slot 3 of the four-slot array
        // mapBindings fills; the constructor reads slot 0 as the root, 1 as the image and 2 as the
        // text.
        sViewsWithIds.put(R.id.linear_container, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    public ItemCmsDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCmsDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Called last so that the first pass writes every view even if setCmsInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is assigned rather than OR-ed, but it still falls inside the 0x3 mask that
            // executeBindings tests, so a full rebind follows.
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
        // Any other id leaves the binding untouched and returns false, telling the caller the
        // variable was not handled.
        if (BR.cmsInfo == variableId) {
            setCmsInfo((INavigationData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCmsInfo(@Nullable INavigationData CmsInfo) {
        this.mCmsInfo = CmsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cmsInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observable fields, so no field change ever triggers a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setCmsInfo arriving during this
        // pass sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cmsInfoTitle = null;
        java.lang.String cmsInfoThumb = null;
        int cmsInfoThumbDrawableRes = 0;
        com.norrenia.modulecommon.navigation.INavigationData cmsInfo = mCmsInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entry the locals stay null, null and 0, and those are still written
                // to the views below.
                if (cmsInfo != null) {
                    // read cmsInfo.thumb
                    cmsInfoThumb = cmsInfo.getThumb();
                    // read cmsInfo.thumbDrawableRes
                    cmsInfoThumbDrawableRes = cmsInfo.getThumbDrawableRes();
                    // read cmsInfo.title
                    cmsInfoTitle = cmsInfo.getTitle();
                }
        }
        // For example, after setCmsInfo alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
        // views refresh.
        if ((dirtyFlags & 0x3L) != 0) {

            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.image, cmsInfoThumb, 0, cmsInfoThumbDrawableRes, true);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.text, cmsInfoTitle, (java.lang.String) null);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cmsInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
