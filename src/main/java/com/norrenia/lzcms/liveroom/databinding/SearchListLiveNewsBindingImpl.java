/*
 * Binds a LiveInfo's title to the layout's only view, a root TextView. setLiveInfo stores the
 * value, marks a dirty bit and requests a rebind. executeBindings later takes and clears the dirty
 * bits under a lock and writes the title with setText. Both dirty bits, 0x1 for a new liveInfo and
 * 0x2 for a full invalidate, lead to the same single setText.
 */
package com.norrenia.lzcms.liveroom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.lzcms.liveroom.BR;

public class SearchListLiveNewsBindingImpl extends SearchListLiveNewsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchListLiveNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchListLiveNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; executeBindings tests 0x3, so this alone makes the
                // next pass set the text.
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
        // Returns false for any variable id other than BR.liveInfo, and leaves the binding
        // unchanged.
        if (BR.liveInfo == variableId) {
            setLiveInfo((com.norrenia.modulecommon.liveroom.model.LiveInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveInfo(@Nullable com.norrenia.modulecommon.liveroom.model.LiveInfo LiveInfo) {
        this.mLiveInfo = LiveInfo;
        synchronized(this) {
            // Marks bit 0x1 under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.liveInfo);
        super.requestRebind();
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
            // The flags are cleared before binding, so a setLiveInfo that arrives during the pass
            // sets the bit again and triggers another pass.
            mDirtyFlags = 0;
        }
        com.norrenia.modulecommon.liveroom.model.LiveInfo liveInfo = mLiveInfo;
        java.lang.String liveInfoTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null liveInfo leaves liveInfoTitle null, so setText receives null.
            if (liveInfo != null) {
                liveInfoTitle = liveInfo.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, liveInfoTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): liveInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
