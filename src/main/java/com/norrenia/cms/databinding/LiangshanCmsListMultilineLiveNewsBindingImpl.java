/*
 * Binds a live-news list row: it fills a background image and a title from a CMS content entry,
 * and a type label from a live-info bean. The other id-mapped views (more link, play icon, video
 * container, inner RecyclerView, title icon) are exposed but never written by executeBindings.
 * Each setter stores its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and pushes only the affected values into views. mDirtyFlags is
 * shared between the setters and the rebind pass, so every read and write of it happens inside
 * synchronized(this).
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;

public class LiangshanCmsListMultilineLiveNewsBindingImpl extends LiangshanCmsListMultilineLiveNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array, so mapBindings puts these five views at
        // slots 4 to 8. Slots 0 to 3 are filled by views the layout marks for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_title_icon, 4);
        sViewsWithIds.put(R.id.check_more, 5);
        sViewsWithIds.put(R.id.image_play, 6);
        sViewsWithIds.put(R.id.frame_video_container, 7);
        sViewsWithIds.put(R.id.item_live_type_mulitilines_recycler, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LiangshanCmsListMultilineLiveNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8. The array is passed straight to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LiangshanCmsListMultilineLiveNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, so onFieldChange never has work to do.
        // The slot numbers here must match the id map above and the layout's bound views; a
        // mismatch fails the cast at construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            );
        // Clearing the tags of bound views lets them be told apart from the root, which setRootTag
        // then marks as owning this binding.
        this.itemBkgImage.setTag(null);
        this.itemContentTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so every view shows its values even before any setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit. It is inside both masks tested in
                // executeBindings (0xa and 0xc), so one pass rewrites every bound view.
                mDirtyFlags = 0x8L;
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
        if (BR.isStick == variableId) {
            setIsStick((java.lang.Boolean) variable);
        }
        else if (BR.liveInfo == variableId) {
            setLiveInfo((com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean) variable);
        }
        else if (BR.cmsContent == variableId) {
            setCmsContent((com.norrenia.modulecommon.cms.model.ContentCmsEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set and no rebind is requested.
     */
    public void setIsStick(@Nullable java.lang.Boolean IsStick) {
        this.mIsStick = IsStick;
    }
    public void setLiveInfo(@Nullable com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean LiveInfo) {
        this.mLiveInfo = LiveInfo;
        synchronized(this) {
            // Bit 0x2 marks live info as changed and is tested through mask 0xa (0x2 | 0x8).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.liveInfo);
        super.requestRebind();
    }
    public void setCmsContent(@Nullable com.norrenia.modulecommon.cms.model.ContentCmsEntry CmsContent) {
        this.mCmsContent = CmsContent;
        synchronized(this) {
            // Bit 0x4 marks the content entry as changed and is tested through mask 0xc (0x4 |
            // 0x8).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cmsContent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the binding was built with zero local fields, so a change is
        // never reported as relevant.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter running during this pass sets
        // fresh bits for the next pass rather than losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean liveInfo = mLiveInfo;
        com.norrenia.modulecommon.cms.model.ContentCmsEntry cmsContent = mCmsContent;
        java.lang.String liveInfoLiangShanLiveTypeString = null;
        java.lang.String cmsContentThumb = null;
        java.lang.String cmsContentTitle = null;

        // Example: after only setLiveInfo the flags are 0x2, and 0x2 & 0xa is nonzero, so the
        // label is read. 0x2 & 0xc is zero, so the image and title are skipped. A null bean leaves
        // the label text null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (liveInfo != null) {
                    // read liveInfo.liangShanLiveTypeString
                    liveInfoLiangShanLiveTypeString = liveInfo.getLiangShanLiveTypeString();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // A null entry leaves the thumb and title null, and those nulls are still passed
                // to the adapters below.
                if (cmsContent != null) {
                    // read cmsContent.thumb
                    cmsContentThumb = cmsContent.getThumb();
                    // read cmsContent.title
                    cmsContentTitle = cmsContent.getTitle();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The trailing 0, 0, true arguments are fixed for this image; their meaning lies in
            // ViewAdapter.setImageUri.
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.itemBkgImage, cmsContentThumb, 0, 0, true);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.itemContentTitle, cmsContentTitle, (java.lang.String)null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The type label sits at slot 1, which has no id, so it is reached through the private
            // mboundView1 field rather than a public one.
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.mboundView1, liveInfoLiangShanLiveTypeString, (java.lang.String)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
