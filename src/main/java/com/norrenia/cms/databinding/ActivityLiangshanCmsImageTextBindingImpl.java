/*
 * Holds typed references to the 36 views of one screen layout and declares no data variables, so a
 * binding pass only clears a pending flag. The static id table gives each view its slot in the
 * bindings array. The public constructor has mapBindings fill a 36-slot array from the inflated
 * tree, and the private constructor hands those slots to the parent. invalidateAll sets the single
 * dirty bit and asks for a pass, executeBindings clears it, and hasPendingBindings reports whether
 * it is still set.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.R;

public class ActivityLiangshanCmsImageTextBindingImpl extends ActivityLiangshanCmsImageTextBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is the root and is found without
     * this table, and ids take slots 1 to 35, each used once.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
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
        sViewsWithIds.put(R.id.liangshanInfoSource, 12);
        sViewsWithIds.put(R.id.liangshanInfoTime, 13);
        sViewsWithIds.put(R.id.tvGuide, 14);
        sViewsWithIds.put(R.id.segment_list, 15);
        sViewsWithIds.put(R.id.cmsNestSmallVideoFl, 16);
        sViewsWithIds.put(R.id.webContainer, 17);
        sViewsWithIds.put(R.id.linear_attachment_container, 18);
        sViewsWithIds.put(R.id.imgAdCenter, 19);
        sViewsWithIds.put(R.id.recommend_container, 20);
        sViewsWithIds.put(R.id.tvRecommendOther, 21);
        sViewsWithIds.put(R.id.recyclerRecommend, 22);
        sViewsWithIds.put(R.id.imgAdBtm, 23);
        sViewsWithIds.put(R.id.commentEmptyImg, 24);
        sViewsWithIds.put(R.id.commentList, 25);
        sViewsWithIds.put(R.id.btmLL, 26);
        sViewsWithIds.put(R.id.tvComment, 27);
        sViewsWithIds.put(R.id.imgPrise, 28);
        sViewsWithIds.put(R.id.prise_numbertxt, 29);
        sViewsWithIds.put(R.id.imgComment, 30);
        sViewsWithIds.put(R.id.comment_numbertxt, 31);
        sViewsWithIds.put(R.id.imgFavorite, 32);
        sViewsWithIds.put(R.id.imgFavoriteText, 33);
        sViewsWithIds.put(R.id.imgShare, 34);
        sViewsWithIds.put(R.id.cmsDetailBigVideoFl, 35);
    }

    public ActivityLiangshanCmsImageTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the root slot plus the 35 id slots. If a view is added to the table with a higher
        // slot, this size must grow with it, or mapBindings gets too small an array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityLiangshanCmsImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange has nothing to
        // handle. Each cast takes the slot the table assigned: for example, ImgBack was put at 3,
        // so it arrives as bindings[3], and the root RelativeLayout comes from bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[23]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[19]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[10]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.norrenia.cms.widget.SegmentListView) bindings[15]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[17]
            );
        // Clears the tag that inflation left on the root container so only setRootTag's link to
        // this binding remains on the root.
        this.container.setTag(null);
        setRootTag(root);
        // Starts with every flag set so the first pass runs once the constructor finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, because there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings write it
        // under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable ids are handled, and nothing is stored, yet every call returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, because there are no expressions to evaluate. After
        // this, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
