/*
 * Shows one gift message in a floating row: sender nickname, gift name text, gift icon and count
 * text. setModel sets a dirty bit and requests a rebind, and executeBindings clears the bits and
 * rewrites all four views together. Nothing inside GiftMessage is observed, so the views only
 * change when setModel is called again.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;

public class LayoutFloatGiftViewBindingImpl extends LayoutFloatGiftViewBinding {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutFloatGiftViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the five tagged views indexed by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutFloatGiftViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3, so the first pass fills all four views.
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
        // Only the model variable exists here; any other id returns false.
        if (BR.model == variableId) {
            setModel((com.norrenia.liveshop.entity.message.GiftMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.norrenia.liveshop.entity.message.GiftMessage Model) {
        this.mModel = Model;
        synchronized(this) {
            // Any call, even with the same object, marks 0x1 and rewrites all four views, since
            // all of them sit under mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
            // Flags are taken and cleared under the lock, so a setModel during the pass schedules
            // another one.
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.entity.message.GiftMessage model = mModel;
        java.lang.String modelUserNickname = null;
        java.lang.String modelGiftName = null;
        java.lang.String modelGiftIconUrl = null;
        java.lang.String modelCountText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            com.norrenia.liveshop.entity.GiftBean modelGift = null;
            // A null model leaves all four values null, so every view is cleared.
            if (model != null) {
                // read model.userNickname
                modelUserNickname = model.getUserNickname();
                // read model.gift
                modelGift = model.getGift();
                // "x" + model.count
                modelCountText = "x" + model.getCount();
            }
            // A missing gift blanks only the gift name and icon; nickname and count still show.
            // Example: count 3 gives x3.
            if (modelGift != null) {
                // "送出 " + model.gift.name
                modelGiftName = "送出 " + modelGift.getName();
                modelGiftIconUrl = modelGift.getIconUrl();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelUserNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelGiftName);
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.mboundView3, modelGiftIconUrl, 0, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelCountText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
