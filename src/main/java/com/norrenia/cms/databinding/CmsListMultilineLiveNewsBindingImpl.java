/*
 * Fills the multi-line live row from a content entry and a live-info bean. The entry's thumbnail
 * and title go to the background image and a title label, and the bean's live-type string goes to
 * a second label. Setters mark bit 0x2 for the bean or 0x4 for the entry and then request a
 * rebind. executeBindings reads those bits under a lock, clears them and updates only the groups
 * whose inputs changed, with 0x8 from invalidateAll covering both groups. The check-more label,
 * play icon, video container and recycler are located by id and get no values here.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;

public class CmsListMultilineLiveNewsBindingImpl extends CmsListMultilineLiveNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: slots 0 to 3 are bound views and slots 4 to 7 are views located by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_more, 4);
        sViewsWithIds.put(R.id.image_play, 5);
        sViewsWithIds.put(R.id.frame_video_container, 6);
        sViewsWithIds.put(R.id.item_live_type_mulitilines_recycler, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public CmsListMultilineLiveNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CmsListMultilineLiveNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Tags are cleared only on bound views; the views found by id are not touched.
        this.itemBkgImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so both groups are filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x8, which matches both 0xa and 0xc.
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
        // Returns false for ids this layout does not use; a wrong value type fails at the cast.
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

    @Override
    public void setIsStick(@Nullable java.lang.Boolean isStick) {
        // Stored only for getIsStick; it sets no dirty bit and triggers no rebind.
        this.mIsStick = isStick;
    }
    @Override
    public void setLiveInfo(@Nullable com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean LiveInfo) {
        this.mLiveInfo = LiveInfo;
        synchronized(this) {
            // Bit 0x2 refreshes the live-type label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.liveInfo);
        super.requestRebind();
    }
    @Override
    public void setCmsContent(@Nullable com.norrenia.modulecommon.cms.model.ContentCmsEntry cmsContent) {
        this.mCmsContent = cmsContent;
        synchronized(this) {
            // Bit 0x4 refreshes the background image and title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cmsContent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear under the lock, so a bit set by a concurrent setter is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean liveInfo = mLiveInfo;
        java.lang.String liveInfoLiveTypeString = null;
        com.norrenia.modulecommon.cms.model.ContentCmsEntry cmsContent = mCmsContent;
        java.lang.String cmsContentTitle = null;
        java.lang.String cmsContentThumb = null;

        // Example: after only setCmsContent, dirtyFlags is 0x4; 0x4 & 0xa = 0 skips the bean,
        // while 0x4 & 0xc = 0x4 reads the title and thumb. After the constructor's invalidateAll,
        // 0x8 runs both blocks.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null bean leaves the live-type string null, and that null is still written to
                // the label.
                if (liveInfo != null) {
                    // read liveInfo.liveTypeString
                    liveInfoLiveTypeString = liveInfo.getLiveTypeString();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (cmsContent != null) {
                    // read cmsContent.title
                    cmsContentTitle = cmsContent.getTitle();
                    // read cmsContent.thumb
                    cmsContentThumb = cmsContent.getThumb();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null entry sends a null thumb and title, which still reach the adapters.
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.itemBkgImage, cmsContentThumb, 0, 0, true);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.mboundView3, cmsContentTitle, (java.lang.String)null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Like the title label, this passes null as the adapter's second argument.
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.mboundView1, liveInfoLiveTypeString, (java.lang.String)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
