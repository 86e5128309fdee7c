/*
 * Binds the all-category screen: the view model's observable list and item binding feed a
 * two-column grid RecyclerView, the refresh command is hooked to the refresh layout and the close
 * command to an image view. Dirty bits are 0x1 for the observed list, 0x2 for the view model and
 * 0x4 for a full refresh. Setting the model, or a change notice from the registered list, raises a
 * bit; executeBindings then snapshots the bits and updates only the views whose mask they hit.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;

public class FragmentAllCategoryBindingImpl extends FragmentAllCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every bound view in this layout is found by tag and none by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAllCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAllCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observable list registered in
        // executeBindings; slot 2 of the bindings array is the refresh layout.
        super(bindingComponent, root, 1
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.refreshLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that sets the layout manager, so a full refresh is the one
                // path that rebuilds it.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.liveshop.ui.viewmodel.AllCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.AllCategoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the list passed to updateRegistration(0, ...).
                return onChangeViewModelAllCategoryObservableList((androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAllCategoryObservableList(androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel> ViewModelAllCategoryObservableList, int fieldId) {
        // Only a BR._all notice marks bit 0x1 and returns true; any other field id is reported as
        // not handled and triggers no rebind.
        if (fieldId == BR._all) {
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
            mDirtyFlags = 0;
        }
        com.norrenia.liveshop.ui.viewmodel.AllCategoryViewModel viewModel = mViewModel;
        androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel> viewModelAllCategoryObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel> viewModelAllCategoryItemBinding = null;
        com.norrenia.liveshop.core.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.norrenia.liveshop.core.binding.command.BindingCommand viewModelCloseClick = null;

        // Mask 0x7 matches any bit (list changed, model changed or full refresh), and all four
        // model fields are read even when only the list bit is set.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.allCategoryObservableList
                viewModelAllCategoryObservableList = viewModel.allCategoryObservableList;
                // read viewModel.allCategoryItemBinding
                viewModelAllCategoryItemBinding = viewModel.allCategoryItemBinding;
                viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                viewModelCloseClick = viewModel.closeClick;
            }
            // Re-registering slot 0 on each pass moves the listener to the current list, or
            // removes it when the model or the list is null.
            updateRegistration(0, viewModelAllCategoryObservableList);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only under 0x4, so a new view model keeps the existing two-column vertical grid
            // instead of recreating the layout manager.
            com.norrenia.liveshop.core.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView3, com.norrenia.liveshop.core.binding.viewadapter.recyclerview.LayoutManagers.grid(2, androidx.recyclerview.widget.RecyclerView.VERTICAL, false));
        }
        // Mask 0x6 skips list-only changes: the close and refresh commands come from the model, so
        // only a new model or a full refresh rebinds them; load-more is passed as null.
        if ((dirtyFlags & 0x6L) != 0) {
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelCloseClick, false, 0L);
            com.norrenia.liveshop.core.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshLoadMoreListener(this.refreshLayout, viewModelOnRefreshCommand, (com.norrenia.liveshop.core.binding.command.BindingCommand) null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any bit, so a list change hands the same item binding and list to the
            // adapter helper again.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView3, viewModelAllCategoryItemBinding, viewModelAllCategoryObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModelAllCategoryObservableList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
