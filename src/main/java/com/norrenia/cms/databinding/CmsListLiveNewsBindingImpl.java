/*
 * Fills a live-news list row from a content entry and a live-stream info bean. The entry supplies
 * the background thumbnail and the title text, and the bean supplies drawable ids for two status
 * images. Each setter marks a bit in mDirtyFlags, 0x2 for the bean and 0x4 for the entry, and
 * requests a rebind. executeBindings then updates only the views whose inputs changed, and 0x8,
 * set by invalidateAll, forces both groups. The isStick value is only stored.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;

public class CmsListLiveNewsBindingImpl extends CmsListLiveNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; six slots in total, with the video container found by id in slot 5.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frame_video_container, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public CmsListLiveNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CmsListLiveNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are the type icon, the state icon and the background image; slot 4 is the
        // title label, kept private.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Tags are cleared only on bound views; the container found by id is left alone.
        this.itemBkgImage.setTag(null);
        this.itemLiveTypeText.setTag(null);
        this.liveItemType.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so every view is filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both masks, 0xa and 0xc, so a full invalidation rebinds every view.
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
        // Returns false for ids this layout does not use; a value of the wrong type fails at its
        // cast.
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
        // Only stores the value for getIsStick; it sets no dirty bit and requests no rebind.
        this.mIsStick = isStick;
    }
    @Override
    public void setLiveInfo(@Nullable com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean LiveInfo) {
        this.mLiveInfo = LiveInfo;
        synchronized(this) {
            // Bit 0x2 selects the bean reads and the two icon updates in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.liveInfo);
        super.requestRebind();
    }
    @Override
    public void setCmsContent(@Nullable com.norrenia.modulecommon.cms.model.ContentCmsEntry cmsContent) {
        this.mCmsContent = cmsContent;
        synchronized(this) {
            // Bit 0x4 selects the thumbnail and title updates.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cmsContent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock, so a bit set by a concurrent setter survives for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.modulecommon.liveshop.model.LiveInfoDetailBean liveInfo = mLiveInfo;
        int liveInfoStateDrawable = 0;
        java.lang.String cmsContentTitle = null;
        com.norrenia.modulecommon.cms.model.ContentCmsEntry cmsContent = mCmsContent;
        int liveInfoLiveTypeDrawable = 0;
        java.lang.String cmsContentThumb = null;

        // Example: setLiveInfo alone leaves 0x2; 0x2 & 0xa = 0x2 runs this block, while 0x2 & 0xc
        // = 0 skips the entry, so the thumbnail is not reloaded. A null bean leaves both drawable
        // ids at 0.
        if ((dirtyFlags & 0xaL) != 0) {



                if (liveInfo != null) {
                    // read liveInfo.stateDrawable
                    liveInfoStateDrawable = liveInfo.getStateDrawable();
                    // read liveInfo.liveTypeDrawable
                    liveInfoLiveTypeDrawable = liveInfo.getLiveTypeDrawable();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // A null entry leaves the title and thumb null, and those nulls are still passed
                // to the adapters.
                if (cmsContent != null) {
                    // read cmsContent.title
                    cmsContentTitle = cmsContent.getTitle();
                    // read cmsContent.thumb
                    cmsContentThumb = cmsContent.getThumb();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.itemBkgImage, cmsContentThumb, 0, 0, true);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.mboundView4, cmsContentTitle, (java.lang.String)null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The icons come from resource ids rather than a URI: the URI is null, the id from the
            // bean goes in the fourth argument, and the last argument is false where the thumbnail
            // passes true.
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.itemLiveTypeText, (java.lang.String)null, 0, liveInfoStateDrawable, false);
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.liveItemType, (java.lang.String)null, 0, liveInfoLiveTypeDrawable, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
