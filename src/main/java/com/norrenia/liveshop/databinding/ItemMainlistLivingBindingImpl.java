/*
 * Binds a MainNotEndingItemViewModel to the 15 views of a list item: start-time parts, type text,
 * entity fields and the subscription flag are read from the model and written into text, image,
 * visibility and click adapters. Each source owns one bit of mDirtyFlags: 0x1 to 0x40 for the
 * seven registered observable fields, 0x80 for the view model itself and 0x100 for a full
 * invalidation. Setters and field callbacks only set bits and request a rebind. executeBindings
 * later reads and clears the bits and refreshes just the views whose mask overlaps them.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrenia.liveshop.BR;

public class ItemMainlistLivingBindingImpl extends ItemMainlistLivingBinding {

    /**
     * Both are null, so mapBindings collects only the tagged views and fills the bindings array at
     * their tag indices 0 to 14.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView2 mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Entry point: mapBindings walks root and returns 15 slots indexed by view tag, which the
     * private constructor casts into the view fields.
     */
    public ItemMainlistLivingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemMainlistLivingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observable slots, matching the registration ids 0 to 6 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each layout tag is cleared once its view has been found and cast, leaving the view tag
        // unset.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView2) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The root tag links this binding to its root view. invalidateAll must come last, after
        // every view field is assigned, because it schedules the first pass that writes into them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing: mDirtyFlags starts at -1 (every bit set) and is cut down to
        // 0x100 here. Any field bits already pending are still covered, because 0x100 is in every
        // mask executeBindings tests.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidation, a new view model or a field callback since
            // the last pass, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id changes nothing and returns false. A value
        // of the wrong type makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.liveshop.ui.viewmodel.MainNotEndingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.MainNotEndingItemViewModel ViewModel) {
        // Stores the new model without touching field registrations; those move on the next
        // executeBindings, where updateRegistration swaps listeners from the old fields to the new
        // ones. Bit 0x80 appears in every mask, so every view refreshes.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Observers of this binding hear about the viewModel change before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, so case n belongs to the field
        // registered as n and sets dirty bit 1 << n; for example, a change to entity (id 4) sets
        // 0x10. A true return makes the base class request a rebind, and an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartTimeSecond((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStartTimeHour((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTypeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelStartTimeDay((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.ShowNoEndingBean>) object, fieldId);
            case 5 :
                return onChangeViewModelStartTimeMinute((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsSubscription((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStartTimeSecond(androidx.databinding.ObservableField<java.lang.String> ViewModelStartTimeSecond, int fieldId) {
        // Only whole-object notifications (BR._all, the id ObservableField.set reports) mark the
        // field dirty; a change reported under any other property id returns false and is ignored.
        // Every callback below follows the same rule.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartTimeHour(androidx.databinding.ObservableField<java.lang.String> ViewModelStartTimeHour, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeText(androidx.databinding.ObservableField<java.lang.String> ViewModelTypeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartTimeDay(androidx.databinding.ObservableField<java.lang.String> ViewModelStartTimeDay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.ShowNoEndingBean> ViewModelEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The entity bit 0x10 drives mboundView2, 3, 5, 6, 7, 8 and 14 together, since
                    // all of them come from one entity read.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartTimeMinute(androidx.databinding.ObservableField<java.lang.String> ViewModelStartTimeMinute, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSubscription(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsSubscription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x40 refreshes only the visibility of mboundView13; its click command is
                    // re-read only on 0x80 or 0x100.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a field that changes while the views are being
        // written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every step of this pass uses the same view model, even if setViewModel
        // replaces it meanwhile.
        com.norrenia.liveshop.ui.viewmodel.MainNotEndingItemViewModel viewModel = mViewModel;
        // Each value starts at its null, false or zero default; with a null view model nothing
        // overwrites them and the views receive these defaults.
        com.norrenia.liveshop.core.binding.command.BindingCommand viewModelItemClick = null;
        com.norrenia.liveshop.core.binding.command.BindingCommand viewModelSubscriptionClick = null;
        java.lang.String viewModelStartTimeSecond = null;
        java.lang.String viewModelStartTimeHour = null;
        java.lang.String viewModelTypeText = null;
        java.lang.String viewModelStartTimeDay = null;
        boolean viewModelStartTimeDayNotEmpty = false;
        java.lang.String viewModelStartTimeMinute = null;
        java.lang.String viewModelEntityCover_url = null;
        java.lang.String viewModelEntityTitle = null;
        java.lang.String viewModelEntityVisitorCount = null;
        boolean viewModelEntityStateEquals1 = false;
        boolean viewModelEntityStateEquals2 = false;
        int viewModelEntityPriceVisibility = 0;
        int viewModelEntityPasswordVisibility = 0;
        android.graphics.drawable.Drawable viewModelEntityStateIcon = null;
        boolean viewModelNotSubscribed = false;

        // 0x1ff is the union of every source bit (0x1 to 0x100); if none is set there is nothing
        // to read.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // itemClick and subscriptionClick are plain fields, not observables, so they are
            // re-read only when the model is replaced (0x80) or everything is invalidated (0x100).
            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    viewModelItemClick = viewModel.itemClick;
                    viewModelSubscriptionClick = viewModel.subscriptionClick;
                }
            }
            // 0x181 is 0x100 | 0x80 | 0x1, so the seconds text is re-read on full invalidation, on
            // a new view model, or when startTimeSecond alone changes. The next five blocks and
            // the subscription block use 0x2 to 0x40 the same way.
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelStartTimeSecondObj = null;
                if (viewModel != null) {
                    viewModelStartTimeSecondObj = viewModel.startTimeSecond;
                }
                // Registering even when the field is null drops any listener left in slot 0 from a
                // previous view model, so later callbacks come only from the current source.
                updateRegistration(0, viewModelStartTimeSecondObj);
                if (viewModelStartTimeSecondObj != null) {
                    viewModelStartTimeSecond = viewModelStartTimeSecondObj.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelStartTimeHourObj = null;
                if (viewModel != null) {
                    viewModelStartTimeHourObj = viewModel.startTimeHour;
                }
                updateRegistration(1, viewModelStartTimeHourObj);
                if (viewModelStartTimeHourObj != null) {
                    viewModelStartTimeHour = viewModelStartTimeHourObj.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTypeTextObj = null;
                if (viewModel != null) {
                    viewModelTypeTextObj = viewModel.typeText;
                }
                updateRegistration(2, viewModelTypeTextObj);
                if (viewModelTypeTextObj != null) {
                    viewModelTypeText = viewModelTypeTextObj.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelStartTimeDayObj = null;
                if (viewModel != null) {
                    viewModelStartTimeDayObj = viewModel.startTimeDay;
                }
                updateRegistration(3, viewModelStartTimeDayObj);
                if (viewModelStartTimeDayObj != null) {
                    viewModelStartTimeDay = viewModelStartTimeDayObj.get();
                }

                // read ViewModel.startTimeDay == ""
                boolean viewModelStartTimeDayEmpty = "".equals(viewModelStartTimeDay);
                if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModelStartTimeDayEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // An empty day hides mboundView9; since "".equals(null) is false, a null day keeps
                // it visible with null text.
                viewModelStartTimeDayNotEmpty = !viewModelStartTimeDayEmpty;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.databinding.ObservableField<com.norrenia.liveshop.entity.ShowNoEndingBean> viewModelEntityObj = null;
                if (viewModel != null) {
                    viewModelEntityObj = viewModel.entity;
                }
                updateRegistration(4, viewModelEntityObj);
                com.norrenia.liveshop.entity.ShowNoEndingBean viewModelEntity = null;
                if (viewModelEntityObj != null) {
                    viewModelEntity = viewModelEntityObj.get();
                }

                double viewModelEntityPrice = 0.0;
                boolean viewModelEntityIsPassword = false;
                int viewModelEntityState = 0;
                long viewModelEntityCurrent_visitor_count = 0L;
                // With a null entity the defaults stand: state 0, price 0.0, not a password,
                // visitor count 0. So mboundView2, 3, 6, 7 and 8 all end up hidden, while title
                // and cover get null.
                if (viewModelEntity != null) {
                    viewModelEntityCover_url = viewModelEntity.getCover_url();
                    viewModelEntityCurrent_visitor_count = viewModelEntity.getCurrent_visitor_count();
                    viewModelEntityState = viewModelEntity.getState();
                    viewModelEntityPrice = viewModelEntity.getPrice();
                    viewModelEntityTitle = viewModelEntity.getTitle();
                    viewModelEntityIsPassword = viewModelEntity.isPassword();
                }

                if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModelEntityIsPassword) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // read StringConvert.convertFeedUgc(ViewModel.entity.get().current_visitor_count)
                viewModelEntityVisitorCount = com.norrenia.liveshop.core.utils.StringConvert.convertFeedUgc(viewModelEntityCurrent_visitor_count);

                // Only states 1 and 2 are tested: state 2 reveals the visitor count in mboundView3
                // and state 1 reveals mboundView6. A state of 3 hides both, along with the state
                // icon.
                viewModelEntityStateEquals1 = (viewModelEntityState) == (1);
                viewModelEntityStateEquals2 = (viewModelEntityState) == (2);
                // Exact double equality: a price of 0.01 counts as priced and keeps mboundView7
                // visible; only exactly 0.0 hides it.
                boolean viewModelEntityPriceFree = (viewModelEntityPrice) == (0.0);
                // read ViewModel.entity.get().isPassword() ? View.VISIBLE : View.GONE
                viewModelEntityPasswordVisibility = ((viewModelEntityIsPassword) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModelEntityStateEquals2) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModelEntityPriceFree) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // state 2 shows the live icon, any other state the notice icon
                viewModelEntityStateIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), ((viewModelEntityStateEquals2) ? (com.norrenia.liveshop.R.drawable.icon_liveing) : (com.norrenia.liveshop.R.drawable.icon_notice_living)));
                // read ViewModel.entity.get().price == 0.0 ? View.GONE : View.VISIBLE
                viewModelEntityPriceVisibility = ((viewModelEntityPriceFree) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelStartTimeMinuteObj = null;
                if (viewModel != null) {
                    viewModelStartTimeMinuteObj = viewModel.startTimeMinute;
                }
                updateRegistration(5, viewModelStartTimeMinuteObj);
                if (viewModelStartTimeMinuteObj != null) {
                    viewModelStartTimeMinute = viewModelStartTimeMinuteObj.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsSubscriptionObj = null;
                if (viewModel != null) {
                    viewModelIsSubscriptionObj = viewModel.isSubscription;
                }
                // safeUnbox turns a missing field or a null value into false, so mboundView13
                // shows unless isSubscription holds true.
                updateRegistration(6, viewModelIsSubscriptionObj);
                // read !ViewModel.isSubscription.get()
                viewModelNotSubscribed = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSubscriptionObj != null ? viewModelIsSubscriptionObj.get() : null);
            }
        }
        // state 1 or state 2 shows the state icon
        boolean viewModelEntityStateIconVisible = ((dirtyFlags & 0x190L) != 0) ? (viewModelEntityStateEquals2 || viewModelEntityStateEquals1) : false;

        // Each write uses the same mask as the read that produced its value, so one field change
        // touches only its own views: a startTimeMinute change (0x20) rewrites mboundView11 and
        // nothing else.
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTypeText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelStartTimeHour);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelStartTimeMinute);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelStartTimeSecond);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // mboundView13 is toggled by subscription state here and gets its click command in the
            // next block, under a different mask.
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, viewModelNotSubscribed);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // With a null view model both commands are null and are still handed to the adapter.
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelSubscriptionClick, false, 0L);
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelItemClick, false, 0L);
        }
        // The entity-derived writes share mask 0x190 because they all come from one entity read;
        // the visitor count text is set on mboundView3 even while its state hides it.
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelEntityTitle);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelEntityStateIcon);
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView2, viewModelEntityStateIconVisible);
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView3, viewModelEntityStateEquals2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEntityVisitorCount);
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.mboundView5, viewModelEntityCover_url, 0, 0, false);
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView6, viewModelEntityStateEquals1);
            // These two views take the View.VISIBLE or View.GONE constants computed above
            // directly, instead of going through the boolean visibility adapter.
            this.mboundView7.setVisibility(viewModelEntityPriceVisibility);
            this.mboundView8.setVisibility(viewModelEntityPasswordVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Text and visibility of mboundView9 come from the same startTimeDay read, so an empty
            // string is written and then hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelStartTimeDay);
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView9, viewModelStartTimeDayNotEmpty);
        }
    }
}
