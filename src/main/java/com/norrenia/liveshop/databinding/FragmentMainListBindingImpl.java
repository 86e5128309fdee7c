/*
 * Binds a MainViewModel's Boolean field, three observable lists and several commands to the views
 * of the main list layout. The view model setter and the change callbacks only record work as bits
 * in mDirtyFlags under this object's lock and request a rebind. executeBindings then snapshots and
 * clears those bits and updates only the views whose mask matches. Four listener slots, 0 to 3,
 * follow the Boolean field and the three lists. updateRegistration re-points each slot whenever
 * its value is read again.
 */
package com.norrenia.liveshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;
import com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public class FragmentMainListBindingImpl extends FragmentMainListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to indexes in the bindings array for views that are found by id rather than by
   * tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Puts the top head container at index 10, the last slot of the 11 that mapBindings allocates.
    sViewsWithIds.put(R.id.top_head_container, 10);
  }
  /**
   * References to views in the layout that carry binding expressions, taken from fixed slots of
   * the bindings array.
   */
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView mboundView3;
  @NonNull
  private final LinearLayout mboundView4;
  @NonNull
  private final TextView mboundView5;
  @NonNull
  private final android.widget.ImageView mboundView6;
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView mboundView7;
  @NonNull
  private final TextView mboundView8;
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView mboundView9;

  public FragmentMainListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree and fills an 11-slot array. Index 10 comes from
    // sViewsWithIds; the other indexes come from tags set on views in the layout.
    this(bindingComponent, root, 
            mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentMainListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the listener slot count. It must cover every id used in updateRegistration and
    // onFieldChange, which are 0 to 3.
    super(bindingComponent, root, 4
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
        , (android.view.View) bindings[10]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag mapBindings used to find the view, so the view carries no stale binding
    // marker.
    this.mboundView0.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (androidx.recyclerview.widget.RecyclerView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (androidx.recyclerview.widget.RecyclerView) bindings[9];
    this.mboundView9.setTag(null);
    this.refreshLayout.setTag(null);
    // Stores this binding on the root view so a later bind(view) call can find it instead of
    // building a new one.
    setRootTag(root);
    // Sets the full-refresh bit and requests the first pass, before any view shows data.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than OR-ing them: 0x20 matches every mask in executeBindings,
        // because each mask includes 0x20, so one pass refreshes all views.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any bit still set means a change has been recorded but not yet applied.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any variable id other than BR.viewModel, so a caller setting variables
    // generically can tell that the value was ignored.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.norrenia.liveshop.ui.viewmodel.MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is part of every mask in executeBindings, so a new view model re-reads all
      // fields, lists and commands from it.
      mDirtyFlags |= 0x10L;
    }
    // Notifies observers of this binding, as the field is marked @Bindable.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration, so each case must match the
    // slot used there. An unknown id returns false and triggers no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsShowMoRecommend((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelNotEndingObservableList((androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.MainNotEndingItemViewModel>) object, fieldId);
      case 2 :
        return onChangeViewModelRecommendObservableList((androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel>) object, fieldId);
      case 3 :
        return onChangeViewModelLiveBackObservableList((androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.MainLiveBackItemViewModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsShowMoRecommend(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowMoRecommend, int fieldId) {
    // Only the whole-object notification BR._all marks the field dirty; any other fieldId returns
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNotEndingObservableList(androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.MainNotEndingItemViewModel> ViewModelNotEndingObservableList, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRecommendObservableList(androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel> ViewModelRecommendObservableList, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLiveBackObservableList(androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.MainLiveBackItemViewModel> ViewModelLiveBackObservableList, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear happen under the lock. A change that arrives while the views are being
    // updated sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelIsShowRecommend = false;
    com.norrenia.liveshop.core.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
    androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.MainNotEndingItemViewModel> viewModelNotEndingObservableList = null;
    int viewModelNotEndingObservableListSize = 0;
    androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel> viewModelRecommendObservableList = null;
    androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.MainLiveBackItemViewModel> viewModelLiveBackObservableList = null;
    com.norrenia.liveshop.core.binding.command.BindingCommand viewModelMoreRecommandClick = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding<com.norrenia.liveshop.ui.viewmodel.MainLiveBackItemViewModel> viewModelLiveBackItemBinding = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowMoRecommend = null;
    boolean recommendNotEmpty = false;
    boolean liveBackNotEmpty = false;
    int viewModelLiveBackObservableListSize = 0;
    com.norrenia.liveshop.core.binding.command.BindingCommand viewModelOnRefreshCommand = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding<com.norrenia.liveshop.ui.viewmodel.MainNotEndingItemViewModel> viewModelNotEndingItemBinding = null;
    int boundView5VisibleVisibleGone = 0;
    boolean voidEmpty = false;
    me.tatarka.bindingcollectionadapter2.ItemBinding<com.norrenia.liveshop.ui.viewmodel.MainRecommendItemViewModel> viewModelRecommendItemBinding = null;
    com.norrenia.liveshop.ui.viewmodel.MainViewModel viewModel = mViewModel;
    int recommendObservableListSize = 0;

    // 0x3f covers bits 0 to 5. For example, a change to the not-ending list alone sets 0x2: masks
    // 0x32 match, while 0x31, 0x30, 0x34, 0x38 and 0x20 do not, so only that list's views update.
    if ((dirtyFlags & 0x3fL) != 0) {


        // 0x31 runs on a change to isShowMoRecommend, a new view model or invalidateAll.
        if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isShowMoRecommend
                    viewModelIsShowMoRecommend = viewModel.isShowMoRecommend;
                }
                // Listens to whatever object was read, or unregisters slot 0 when the view model
                // or its field is null.
                updateRegistration(0, viewModelIsShowMoRecommend);


                // safeUnbox turns a null Boolean into false, so an unset field hides the views.
                if (viewModelIsShowMoRecommend != null) {
                    // read viewModel.isShowMoRecommend.get()
                    viewModelIsShowRecommend = ViewDataBinding.safeUnbox(viewModelIsShowMoRecommend.get());
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsShowRecommend) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // GONE unless the field is true; this one value drives both mboundView5 and
            // mboundView6.
            if(!viewModelIsShowRecommend) {
                boundView5VisibleVisibleGone = android.view.View.GONE;
            } else {
                boundView5VisibleVisibleGone = android.view.View.VISIBLE;
            }
        }
        // 0x32 runs on a change to the not-ending list, a new view model or invalidateAll.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.notEndingObservableList
                    viewModelNotEndingObservableList = viewModel.notEndingObservableList;
                    // read viewModel.notEndingItemBinding
                    viewModelNotEndingItemBinding = viewModel.notEndingItemBinding;
                }
                // Re-points slot 1 at the current list, so item changes there call onFieldChange
                // with id 1.
                updateRegistration(1, viewModelNotEndingObservableList);


                if (viewModelNotEndingObservableList != null) {
                    // read viewModel.notEndingObservableList.size()
                    viewModelNotEndingObservableListSize = viewModelNotEndingObservableList.size();
                }
            

            // voidEmpty is true only when the list has at least one item; a null view model or
            // list leaves the size at 0, so the value is false.
            voidEmpty = (viewModelNotEndingObservableListSize) > (0);
        }
        // Commands sit in plain fields with no listener slot, so they are re-read only when the
        // view model is set or on invalidateAll (0x30), not on list or field changes.
        if ((dirtyFlags & 0x30L) != 0) {


                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.moreRecommandClick
                    viewModelMoreRecommandClick = viewModel.moreRecommandClick;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        // 0x34 matches the recommend list bit 0x4 as well as the view model and invalidate bits;
        // it works the same way as the not-ending list.
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.recommendObservableList
                    viewModelRecommendObservableList = viewModel.recommendObservableList;
                    // read viewModel.recommendItemBinding
                    viewModelRecommendItemBinding = viewModel.recommendItemBinding;
                }
                updateRegistration(2, viewModelRecommendObservableList);


                if (viewModelRecommendObservableList != null) {
                    // read viewModel.recommendObservableList.size()
                    recommendObservableListSize = viewModelRecommendObservableList.size();
                }
            

            // For example, a list of 3 items gives 3 > 0, which is true; a null list gives 0,
            // which is false.
            recommendNotEmpty = (recommendObservableListSize) > (0);
        }
        // 0x38 matches the live-back list bit 0x8 and works the same way for slot 3.
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.liveBackObservableList
                    viewModelLiveBackObservableList = viewModel.liveBackObservableList;
                    // read viewModel.liveBackItemBinding
                    viewModelLiveBackItemBinding = viewModel.liveBackItemBinding;
                }
                updateRegistration(3, viewModelLiveBackObservableList);


                if (viewModelLiveBackObservableList != null) {
                    // read viewModel.liveBackObservableList.size()
                    viewModelLiveBackObservableListSize = viewModelLiveBackObservableList.size();
                }
            

            liveBackNotEmpty = (viewModelLiveBackObservableListSize) > (0);
        }
    }
    // The view and the adapter update together, so the visibility flag and the list contents come
    // from the same read.
    if ((dirtyFlags & 0x32L) != 0) {

        ViewAdapter.isVisible(this.mboundView2, voidEmpty);
        // The three nulls leave the choice of adapter, item ids and view holder factory to the
        // library; the item binding and the list come from the view model.
        BindingRecyclerViewAdapters.setAdapter(this.mboundView3, viewModelNotEndingItemBinding, viewModelNotEndingObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
    // Runs only on bit 0x20, so layout managers are set once per invalidateAll and not on data
    // changes.
    if ((dirtyFlags & 0x20L) != 0) {

        com.norrenia.liveshop.core.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView3, com.norrenia.liveshop.core.binding.viewadapter.recyclerview.LayoutManagers.linear());
        // The recommend list scrolls horizontally, and the live-back list uses a two-column
        // vertical grid.
        com.norrenia.liveshop.core.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView7, com.norrenia.liveshop.core.binding.viewadapter.recyclerview.LayoutManagers.linear(androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
        com.norrenia.liveshop.core.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView9, com.norrenia.liveshop.core.binding.viewadapter.recyclerview.LayoutManagers.grid(2, androidx.recyclerview.widget.RecyclerView.VERTICAL, false));
    }
    // Uses the same mask as the recommend read block, so every value used here was computed in
    // this pass.
    if ((dirtyFlags & 0x34L) != 0) {

        ViewAdapter.isVisible(this.mboundView4, recommendNotEmpty);
        BindingRecyclerViewAdapters.setAdapter(this.mboundView7, viewModelRecommendItemBinding, viewModelRecommendObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
    // Applies the value worked out under the same 0x31 mask.
    if ((dirtyFlags & 0x31L) != 0) {

        this.mboundView5.setVisibility(boundView5VisibleVisibleGone);
        this.mboundView6.setVisibility(boundView5VisibleVisibleGone);
    }
    // Click and refresh handlers are rebound only when the commands were re-read, on a new view
    // model or invalidateAll.
    if ((dirtyFlags & 0x30L) != 0) {

        com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelMoreRecommandClick, false, 0L);
        com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelMoreRecommandClick, false, 0L);
        // One call wires both the refresh command and the load-more command to the same
        // SmartRefreshLayout.
        com.norrenia.liveshop.core.binding.viewadapter.smartrefresh.ViewAdapter.onRefreshLoadMoreListener(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
    }
    // Uses mask 0x38, so the live-back visibility and adapter update only when that list or the
    // view model changes, or on invalidateAll.
    if ((dirtyFlags & 0x38L) != 0) {

        ViewAdapter.isVisible(this.mboundView8, liveBackNotEmpty);
        BindingRecyclerViewAdapters.setAdapter(this.mboundView9, viewModelLiveBackItemBinding, viewModelLiveBackObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
  }
  /**
   * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x20 before
   * any pass runs. executeBindings tests only the low six bits, 0x3f.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.isShowMoRecommend
        flag 1 (0x2L): viewModel.notEndingObservableList
        flag 2 (0x4L): viewModel.recommendObservableList
        flag 3 (0x8L): viewModel.liveBackObservableList
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): viewModel.isShowMoRecommend is false, View.GONE
        flag 7 (0x80L): viewModel.isShowMoRecommend is true, View.VISIBLE
  */
}
