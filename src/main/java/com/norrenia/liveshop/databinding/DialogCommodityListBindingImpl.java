/*
 * Binds the commodity list dialog to a CommodityListViewModel. viewModel.count drives the header
 * text and the visibility of mboundView3, while viewModel.itemViewModels and viewModel.itemBinding
 * feed the RecyclerView through the binding-collection adapter. A change to count or to the list,
 * or a new view model, sets bits in mDirtyFlags and requests a rebind; executeBindings clears the
 * bits and refreshes only the affected views. The bits are 0x1 for count, 0x2 for the item list,
 * 0x4 for the view model and 0x8 for a full refresh, and only a full refresh installs the linear
 * layout manager.
 */
package com.norrenia.liveshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.core.binding.viewadapter.recyclerview.LayoutManagers;
import com.norrenia.liveshop.ui.viewmodel.CommodityListViewModel;

public class DialogCommodityListBindingImpl extends DialogCommodityListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The cancel icon and the divider get fixed slots 4 and 5, and slots 0 to 3 come from
        // binding tags.
        sViewsWithIds.put(R.id.image_cancel, 4);
        sViewsWithIds.put(R.id.view_line, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // runtime flags
    private long mDirtyFlags = -1L;

    public DialogCommodityListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 6 is the slot count, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogCommodityListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The binding watches 2 observables: slot 0 is count and slot 1 is itemViewModels.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) views[4], (androidx.recyclerview.widget.RecyclerView) views[2], (android.widget.TextView) views[1], (android.view.View) views[5]
        );
        // initialize
        this.mboundView0 = (android.widget.LinearLayout) views[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) views[3];
        this.mboundView3.setTag(null);
        this.recyclerContent.setTag(null);
        this.textNumber.setTag(null);
        setRootTag(root);
        // Starts the first full pass, which sets the layout manager and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask tested in executeBindings, so this bit alone refreshes all
            // views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Other variable ids are ignored and reported with false.
            setViewModel((CommodityListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommodityListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is part of both 0xd and 0xe, so the count views and the list are both rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is count and slot 1 is the list, matching the updateRegistration calls.
                return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelItemViewModels((androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.CommodityListItemViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCount(androidx.databinding.ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItemViewModels(androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.CommodityListItemViewModel> ViewModelItemViewModels, int fieldId) {
        // Only BR._all marks the binding dirty; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so changes during the pass schedule
            // another rebind.
            mDirtyFlags = 0;
        }
        boolean viewModelCountGetEqual0 = false;
        java.lang.String resourcesGetStringStringAllCommodityViewModelCountGet = null;
        com.norrenia.liveshop.ui.viewmodel.CommodityListViewModel viewModel = mViewModel;
        int viewModelCountGet = 0;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableInt viewModelCount = null;
        androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.CommodityListItemViewModel> viewModelItemViewModels = null;

        // 0xd is 0x1|0x4|0x8, which covers the values derived from count.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.count
                viewModelCount = viewModel.count;
            }
            // Moves the listener to the current count, and null drops the old one.
            updateRegistration(0, viewModelCount);


            // With a null view model, count stays 0, so mboundView3 is shown and the header is
            // formatted with 0.
            if (viewModelCount != null) {
                // read viewModel.count.get()
                viewModelCountGet = viewModelCount.get();
            }


            // read viewModel.count.get() == 0
            viewModelCountGetEqual0 = ((viewModelCountGet) == (0));
            // read @string/string_all_commodity with viewModel.count.get()
            resourcesGetStringStringAllCommodityViewModelCountGet = (textNumber.getResources()).getString(R.string.string_all_commodity, java.lang.Integer.valueOf(viewModelCountGet));
        }
        // 0xe is 0x2|0x4|0x8. itemBinding is read here but not registered, so replacing that field
        // by itself triggers no rebind.
        if ((dirtyFlags & 0xeL) != 0) {

            if (viewModel != null) {
                // read viewModel.itemViewModels
                viewModelItemViewModels = viewModel.itemViewModels;
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
            }
            // Watches the list in slot 1 so that its changes reach onFieldChange.
            updateRegistration(1, viewModelItemViewModels);


        }
        if ((dirtyFlags & 0xdL) != 0) {

            // mboundView3 is visible only when count is 0; for example, count 0 shows it and count
            // 4 hides it, through the project's isVisible adapter.
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, viewModelCountGetEqual0);
            // The header is string_all_commodity formatted with count boxed as an Integer.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNumber, resourcesGetStringStringAllCommodityViewModelCountGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The layout manager is set only on a full refresh, so later count or list changes
            // leave it in place.
            com.norrenia.liveshop.core.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerContent, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The three null arguments supply no custom adapter, item ids or view-holder factory;
            // only the item binding and the list come from the view model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerContent, viewModelItemBinding, viewModelItemViewModels, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.norrenia.liveshop.ui.viewmodel.CommodityListItemViewModel>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super com.norrenia.liveshop.ui.viewmodel.CommodityListItemViewModel>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
}
