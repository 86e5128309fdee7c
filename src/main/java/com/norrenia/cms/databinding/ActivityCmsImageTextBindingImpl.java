/*
 * Concrete binding for activity_cms_image_text: it locates every view with an id in the inflated
 * tree and hands them to ActivityCmsImageTextBinding's constructor. A static table assigns each
 * view id a slot, mapBindings fills a 39-slot array from the root, and the private constructor
 * casts each slot to its field type. The binding holds no variables or observed fields, so the
 * rebind cycle only sets and clears one dirty bit: invalidateAll sets it, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.R;

public class ActivityCmsImageTextBindingImpl extends ActivityCmsImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 38 go to views with ids. Slot 0 is left for the root, which the constructor
        // reads as bindings[0] for container.
        sViewsWithIds.put(R.id.statuBar, 1);
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.ImgBack, 3);
        sViewsWithIds.put(R.id.luzhouCenterImg, 4);
        sViewsWithIds.put(R.id.TopListener, 5);
        sViewsWithIds.put(R.id.TopMore, 6);
        sViewsWithIds.put(R.id.topLine, 7);
        sViewsWithIds.put(R.id.cmsDetailSmallVideoFl, 8);
        sViewsWithIds.put(R.id.nest_scroll_view, 9);
        sViewsWithIds.put(R.id.imgAdTop, 10);
        sViewsWithIds.put(R.id.TvTitle, 11);
        sViewsWithIds.put(R.id.autherThumb, 12);
        sViewsWithIds.put(R.id.TvInfo, 13);
        sViewsWithIds.put(R.id.completeVideoTv, 14);
        sViewsWithIds.put(R.id.recordRecycler, 15);
        sViewsWithIds.put(R.id.tvGuide, 16);
        sViewsWithIds.put(R.id.segment_list, 17);
        sViewsWithIds.put(R.id.cmsNestSmallVideoFl, 18);
        sViewsWithIds.put(R.id.webContainer, 19);
        sViewsWithIds.put(R.id.tvBottomInfo, 20);
        sViewsWithIds.put(R.id.linear_attachment_container, 21);
        sViewsWithIds.put(R.id.imgAdCenter, 22);
        sViewsWithIds.put(R.id.centerShareLl, 23);
        sViewsWithIds.put(R.id.recommend_container, 24);
        sViewsWithIds.put(R.id.tvRecommendOther, 25);
        sViewsWithIds.put(R.id.recyclerRecommend, 26);
        sViewsWithIds.put(R.id.imgAdBtm, 27);
        sViewsWithIds.put(R.id.commentEmptyImg, 28);
        sViewsWithIds.put(R.id.commentList, 29);
        sViewsWithIds.put(R.id.btmLL, 30);
        sViewsWithIds.put(R.id.tvComment, 31);
        sViewsWithIds.put(R.id.imgComment, 32);
        sViewsWithIds.put(R.id.comment_numbertxt, 33);
        sViewsWithIds.put(R.id.imgPrise, 34);
        sViewsWithIds.put(R.id.prise_numbertxt, 35);
        sViewsWithIds.put(R.id.imgFavorite, 36);
        sViewsWithIds.put(R.id.imgShare, 37);
        sViewsWithIds.put(R.id.cmsDetailBigVideoFl, 38);
    }

    public ActivityCmsImageTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the array size: one root slot plus the 38 id entries above. Adding an id to the
        // table therefore also needs this count and the constructor's cast list updated.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityCmsImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange having nothing to observe. The casts
        // follow the superclass parameter order, not slot order; for example, ImgBack is
        // bindings[3] because R.id.ImgBack maps to 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (com.norrenia.core.widget.CircleButton) bindings[12]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[27]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[22]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[10]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.norrenia.cms.widget.SegmentListView) bindings[17]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[19]
            );
        // Clears the tag left on the root container; setRootTag then associates this binding with
        // root before the first rebind is requested.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write. A
            // 64-bit long is not guaranteed to be read atomically or visibly across threads
            // without it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variableId and stores nothing, because this binding holds no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, nothing is observed here; returning false requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the dirty bits. There are no expressions to evaluate, so views keep
            // whatever the activity code sets on them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
