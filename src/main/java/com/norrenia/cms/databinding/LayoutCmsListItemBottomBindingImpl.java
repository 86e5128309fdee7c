/*
 * Binds a list item's bottom row to two variables. A ContentsShowModeBean sets the visibility
 * flags for the publish time, source and view count views. A ContentCmsEntry supplies their text
 * and the flags for the ad, non-ad and sticky views. Each setter records a dirty bit and requests
 * a rebind. executeBindings later takes the bits under the object lock, reads both variables once
 * and updates only the views whose inputs changed. Bit 0x1 stands for showModeBean, 0x2 for
 * viewModel, and 0x4 for a full refresh that matches both masks.
 */
package com.norrenia.cms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.cms.BR;

public class LayoutCmsListItemBottomBindingImpl extends LayoutCmsListItemBottomBinding  {

    /**
     * Both tables are null because this layout includes no other binding layouts and maps no views
     * by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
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
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings scans the view tree into a seven-slot array, indices 0 to 6, which the private
     * constructor then unpacks.
     */
    public LayoutCmsListItemBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 5 goes to the superclass as contentPublishTime, and the other six slots go to the
     * private fields. Each setTag(null) clears the tag left from the scan. invalidateAll comes
     * last so that the first full bind is scheduled once every field is assigned.
     */
    private LayoutCmsListItemBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            );
        this.contentPublishTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed, because 0x4 alone matches both the 0x5 and 0x6
        // masks in executeBindings and so rebinds every view.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones starting value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell the
        // value was ignored; an object of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.showModeBean == variableId) {
            setShowModeBean((com.norrenia.core.model.ContentsShowModeBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.modulecommon.cms.model.ContentCmsEntry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowModeBean(@Nullable com.norrenia.core.model.ContentsShowModeBean ShowModeBean) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new value; null is accepted.
        this.mShowModeBean = ShowModeBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.showModeBean);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.norrenia.modulecommon.cms.model.ContentCmsEntry ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called during this pass
        // marks work for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norrenia.core.model.ContentsShowModeBean showModeBean = mShowModeBean;
        com.norrenia.modulecommon.cms.model.ContentCmsEntry viewModel = mViewModel;
        int showModeBeanContentViewShowMode = 0;
        int showModeBeanContentSourceShowMode = 0;
        int showModeBeanContentPublishTimeShowMode = 0;
        boolean publishTimeVisible = false;
        boolean sourceVisible = false;
        boolean viewCountVisible = false;
        java.lang.String viewModelViewCountStr = null;
        java.lang.String viewModelSource = null;
        boolean viewModelIsSticky = false;
        java.lang.String viewModelTimeStr = null;
        java.lang.String viewModelType = null;
        boolean viewModelIsAd = false;

        // With a null showModeBean all three modes stay 0, so all three flags are true. A mode of
        // 2 makes all three false. A mode of -1 makes the publish time and source flags false but
        // keeps the view count flag true.
        if ((dirtyFlags & 0x5L) != 0) {

                if (showModeBean != null) {
                    // read showModeBean.content_view_show_mode
                    showModeBeanContentViewShowMode = showModeBean.getContent_view_show_mode();
                    // read showModeBean.content_source_show_mode
                    showModeBeanContentSourceShowMode = showModeBean.getContent_source_show_mode();
                    // read showModeBean.content_publish_time_show_mode
                    showModeBeanContentPublishTimeShowMode = showModeBean.getContent_publish_time_show_mode();
                }

            // modes 0 and 1 show the publish time and the source
            publishTimeVisible = showModeBeanContentPublishTimeShowMode == 0 || showModeBeanContentPublishTimeShowMode == 1;
            sourceVisible = showModeBeanContentSourceShowMode == 0 || showModeBeanContentSourceShowMode == 1;
            // the view count is also shown for mode -1
            viewCountVisible = showModeBeanContentViewShowMode == 0 || showModeBeanContentViewShowMode == 1 || showModeBeanContentViewShowMode == -1;
        }
        // With a null viewModel, type stays null and "ad".equals(null) is false. mboundView2 then
        // gets true while mboundView1 and mboundView3 get false, and each text is set from null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewCountStr
                    viewModelViewCountStr = viewModel.getViewCountStr();
                    // read viewModel.source
                    viewModelSource = viewModel.getSource();
                    // read viewModel.isSticky
                    viewModelIsSticky = viewModel.isSticky();
                    // read viewModel.timeStr
                    viewModelTimeStr = viewModel.getTimeStr();
                    // read viewModel.type
                    viewModelType = viewModel.getType();
                }

            // read "ad".equals(viewModel.type)
            viewModelIsAd = "ad".equals(viewModelType);
        }

        // Visibility and text are applied in separate blocks, so changing only one variable leaves
        // the other variable's bindings untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.contentPublishTime, publishTimeVisible);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.mboundView4, sourceVisible);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.mboundView6, viewCountVisible);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.contentPublishTime, viewModelTimeStr, (java.lang.String) null);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.mboundView1, viewModelIsAd);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.mboundView2, !viewModelIsAd);
            com.norrenia.core.common_components.bindadapter.view.ViewAdapter.isVisible(this.mboundView3, viewModelIsSticky);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.mboundView4, viewModelSource, (java.lang.String) null);
            com.norrenia.cms.bindadapter.text.TextViewAdapter.setText(this.mboundView6, viewModelViewCountStr, (java.lang.String) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showModeBean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
