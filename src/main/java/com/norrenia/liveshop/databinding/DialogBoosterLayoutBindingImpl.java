/*
 * Binds the booster dialog layout to a BoosterDialogViewModel, so that each change to the view
 * model's observables reaches only the views that read it. The constructor resolves 25 views into
 * fields. setViewModel and the per-observable change handlers then set bits in mDirtyFlags, and
 * executeBindings reads the view model's values and pushes them onto the views. Each of the nine
 * observables owns one bit, from 0x1 for userInfo to 0x100 for mineInvitation; the view model
 * reference owns 0x200 and a full invalidation owns 0x400. All access to mDirtyFlags is
 * synchronized on the binding, because callbacks and setViewModel may set bits while
 * executeBindings takes and clears them.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;

/**
 * Views that carry binding expressions are found by their tag index (slots 0–17 of the bindings
 * array). Views that only have an id are found through sViewsWithIds (slots 18–24).
 */
public class DialogBoosterLayoutBindingImpl extends DialogBoosterLayoutBinding {

    /**
     * A null value tells mapBindings that this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each id-only view to the slot after the 18 tagged ones, which is why the
        // constructor asks mapBindings for a 25-slot array (18 tagged plus 7 by id).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_cancel, 18);
        sViewsWithIds.put(R.id.text_number, 19);
        sViewsWithIds.put(R.id.view_line, 20);
        sViewsWithIds.put(R.id.rl_booster_two, 21);
        sViewsWithIds.put(R.id.rl_booster_three, 22);
        sViewsWithIds.put(R.id.ll_booster_state_text, 23);
        sViewsWithIds.put(R.id.btnGoBooster, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views with expressions but no id are kept privately under their tag index. mboundView11 is
     * the list, mboundView12 the status text whose color follows isHavaMe, and mboundView17 shows
     * the user's own invite count.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * mapBindings walks the inflated tree once and returns all 25 views by slot, then hands the
     * array to the private constructor.
     */
    public DialogBoosterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogBoosterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observables this binding registers, and must match cases 0–8 in
        // onFieldChange. The array slots are cast to the parent's public view fields in its
        // parameter order, so a wrong slot index fails with ClassCastException at inflation.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[18]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[8]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[20]
            );
        // Tags were only needed by mapBindings to find the views; clearing them leaves each view's
        // tag free for other code.
        this.imgBoosterOne.setTag(null);
        this.imgBoosterThree.setTag(null);
        this.imgBoosterTwo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.recyclerview.widget.RecyclerView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvBoosterNameOne.setTag(null);
        this.tvBoosterNameThree.setTag(null);
        this.tvBoosterNameTwo.setTag(null);
        // Links the root view to this binding so the library's lookup of a binding from its root
        // view can find it.
        setRootTag(root);
        // Marks everything dirty before first use, so the first pass binds every view, including
        // the layout manager that only binds under 0x400.
        invalidateAll();
    }

    /**
     * Assigns 0x400 rather than OR-ing it in. Every test mask in executeBindings contains 0x400,
     * so one pass after this rebinds all views and re-registers all observables.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * This binding holds no child bindings, so any nonzero dirty bit is enough to report pending
     * work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.viewModel, letting a generic caller tell that the
     * variable does not belong to this layout. A value of the wrong type fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.norrenia.liveshop.ui.viewmodel.BoosterDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x200 appears in every read mask, so the next pass re-reads all nine observables from
     * the new view model and moves their registrations to it. Because 0x400 is not set, the layout
     * manager is not reapplied.
     */
    @Override
    public void setViewModel(@Nullable com.norrenia.liveshop.ui.viewmodel.BoosterDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration in executeBindings (0–8), so each case
     * must match the slot used there. A true result tells the base class a rebind is needed;
     * unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserInfo((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.OuterUserInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelItemViewModels((androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.BoosterItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelMimeRank((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationStatBean>) object, fieldId);
            case 4 :
                return onChangeViewModelRankTwo((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean>) object, fieldId);
            case 5 :
                return onChangeViewModelRankThree((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean>) object, fieldId);
            case 6 :
                return onChangeViewModelRankOne((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsHavaMe((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelMineInvitation((androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for a whole-field notification (BR._all); any other field id returns false
     * and leaves the views untouched. The handlers below follow the same pattern, each with its
     * own bit.
     */
    private boolean onChangeViewModelUserInfo(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.OuterUserInfo> ViewModelUserInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2; a change to the item list leads to the adapter being set again from the new
     * contents.
     */
    private boolean onChangeViewModelItemViewModels(androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.BoosterItemViewModel> ViewModelItemViewModels, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4; it only drives mboundView13's text.
     */
    private boolean onChangeViewModelMimeRank(androidx.databinding.ObservableField<java.lang.String> ViewModelMimeRank, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8; it only drives the total text in mboundView1.
     */
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationStatBean> ViewModelEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10; it drives the avatar, invite count and name of the second-ranked entry.
     */
    private boolean onChangeViewModelRankTwo(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean> ViewModelRankTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20; it drives the avatar, invite count and name of the third-ranked entry.
     */
    private boolean onChangeViewModelRankThree(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean> ViewModelRankThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40; it drives the avatar, invite count and name of the first-ranked entry.
     */
    private boolean onChangeViewModelRankOne(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean> ViewModelRankOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80; it drives the status text, its color and three visibility toggles.
     */
    private boolean onChangeViewModelIsHavaMe(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsHavaMe, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100; it drives only mboundView17's text, not its visibility.
     */
    private boolean onChangeViewModelMineInvitation(androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean> ViewModelMineInvitation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock before any view work. A change arriving
     * during this pass then sets fresh bits and schedules another pass instead of being wiped out.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, false or 0. When the view model, an observable or its
        // current value is null, the matching views receive these defaults.
        boolean viewModelIsHavaMeGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsHavaMeGet = false;
        int viewModelIsHavaMeGetValueViewModelRedRedViewModelGreyViewModelTextReviewing = 0;
        java.lang.CharSequence viewModelEntityGetTotalString = null;
        java.lang.String viewModelUserInfoGetNickName = null;
        java.lang.Boolean viewModelIsHavaMeGet = null;
        java.lang.String viewModelRankStatus = null;
        java.lang.String viewModelUserInfoGetAvatarUrl = null;
        java.lang.String viewModelMimeRankGet = null;
        java.lang.String viewModelRankOneGetInviteCountString = null;
        java.lang.String viewModelRankThreeAvatarUrl = null;
        java.lang.String viewModelRankOneGetNickname = null;
        java.lang.String viewModelRankTwoNickname = null;
        java.lang.String viewModelRankOneAvatarUrl = null;
        com.norrenia.liveshop.entity.InvitationBean viewModelRankTwoGet = null;
        com.norrenia.liveshop.entity.InvitationBean viewModelRankThreeGet = null;
        java.lang.String viewModelRankTwoInviteCountString = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.norrenia.liveshop.ui.viewmodel.BoosterItemViewModel> viewModelItemBinding = null;
        androidx.databinding.ObservableList<com.norrenia.liveshop.ui.viewmodel.BoosterItemViewModel> viewModelItemViewModels = null;
        java.lang.String viewModelRankThreeInviteCountString = null;
        com.norrenia.liveshop.ui.viewmodel.BoosterDialogViewModel viewModel = mViewModel;
        com.norrenia.liveshop.entity.InvitationBean viewModelMineInvitationGet = null;
        java.lang.String viewModelRankThreeNickname = null;
        com.norrenia.liveshop.entity.InvitationStatBean viewModelEntityGet = null;
        com.norrenia.liveshop.entity.InvitationBean viewModelRankOneGet = null;
        androidx.databinding.ObservableField<com.norrenia.liveshop.entity.OuterUserInfo> viewModelUserInfo = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMimeRank = null;
        java.lang.String viewModelMineInvitationGetInviteCountString = null;
        androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationStatBean> viewModelEntity = null;
        androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean> viewModelRankTwo = null;
        androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean> viewModelRankThree = null;
        androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean> viewModelRankOne = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsHavaMe = null;
        androidx.databinding.ObservableField<com.norrenia.liveshop.entity.InvitationBean> viewModelMineInvitation = null;
        java.lang.String viewModelRankTwoAvatarUrl = null;
        com.norrenia.liveshop.entity.OuterUserInfo viewModelUserInfoGet = null;

        // 0x7ff covers all eleven bits (nine observables, view model, invalidate-all), so the read
        // phase is skipped when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // 0x601 is the userInfo bit plus the view model and invalidate-all bits. For
                // example, userInfo.set(...) sets 0x1, and 0x1 & 0x601 is nonzero, so this block
                // and the matching view block run, while the rankOne test (0x640) does not.
                if ((dirtyFlags & 0x601L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userInfo
                            viewModelUserInfo = viewModel.userInfo;
                        }
                        // Registration runs even when the field is null, so replacing the view
                        // model drops the listener on the old field and its later changes no
                        // longer mark bit 0x1.
                        updateRegistration(0, viewModelUserInfo);


                        if (viewModelUserInfo != null) {
                            // read viewModel.userInfo.get()
                            viewModelUserInfoGet = viewModelUserInfo.get();
                        }


                        if (viewModelUserInfoGet != null) {
                            // read viewModel.userInfo.get().getNickName()
                            viewModelUserInfoGetNickName = viewModelUserInfoGet.getNickName();
                            // read viewModel.userInfo.get().getAvatarUrl()
                            viewModelUserInfoGetAvatarUrl = viewModelUserInfoGet.getAvatarUrl();
                        }
                }
                // Only itemViewModels is observed. itemBinding is read here too but has no bit of
                // its own, so a new itemBinding is picked up only when the view model is set or
                // everything is invalidated.
                if ((dirtyFlags & 0x602L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemViewModels
                            viewModelItemViewModels = viewModel.itemViewModels;
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                        }
                        updateRegistration(1, viewModelItemViewModels);
                }
                if ((dirtyFlags & 0x604L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mimeRank
                            viewModelMimeRank = viewModel.mimeRank;
                        }
                        updateRegistration(2, viewModelMimeRank);


                        if (viewModelMimeRank != null) {
                            // read viewModel.mimeRank.get()
                            viewModelMimeRankGet = viewModelMimeRank.get();
                        }
                }
                // Reads the stats object behind entity; a null value leaves the total text null.
                if ((dirtyFlags & 0x608L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.entity
                            viewModelEntity = viewModel.entity;
                        }
                        updateRegistration(3, viewModelEntity);


                        if (viewModelEntity != null) {
                            // read viewModel.entity.get()
                            viewModelEntityGet = viewModelEntity.get();
                        }


                        if (viewModelEntityGet != null) {
                            // read viewModel.entity.get().getTotalString()
                            viewModelEntityGetTotalString = viewModelEntityGet.getTotalString();
                        }
                }
                // The three rank blocks share one shape: a null field or value leaves avatar, name
                // and count null for that entry's views.
                if ((dirtyFlags & 0x610L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.rankTwo
                            viewModelRankTwo = viewModel.rankTwo;
                        }
                        updateRegistration(4, viewModelRankTwo);


                        if (viewModelRankTwo != null) {
                            // read viewModel.rankTwo.get()
                            viewModelRankTwoGet = viewModelRankTwo.get();
                        }


                        if (viewModelRankTwoGet != null) {
                            // read viewModel.rankTwo.get().getAvatar_url()
                            viewModelRankTwoAvatarUrl = viewModelRankTwoGet.getAvatar_url();
                            // read viewModel.rankTwo.get().getNickname()
                            viewModelRankTwoNickname = viewModelRankTwoGet.getNickname();
                            // read viewModel.rankTwo.get().getInviteCountString()
                            viewModelRankTwoInviteCountString = viewModelRankTwoGet.getInviteCountString();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.rankThree
                            viewModelRankThree = viewModel.rankThree;
                        }
                        updateRegistration(5, viewModelRankThree);


                        if (viewModelRankThree != null) {
                            // read viewModel.rankThree.get()
                            viewModelRankThreeGet = viewModelRankThree.get();
                        }


                        if (viewModelRankThreeGet != null) {
                            // read viewModel.rankThree.get().getAvatar_url()
                            viewModelRankThreeAvatarUrl = viewModelRankThreeGet.getAvatar_url();
                            // read viewModel.rankThree.get().getNickname()
                            viewModelRankThreeNickname = viewModelRankThreeGet.getNickname();
                            // read viewModel.rankThree.get().getInviteCountString()
                            viewModelRankThreeInviteCountString = viewModelRankThreeGet.getInviteCountString();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.rankOne
                            viewModelRankOne = viewModel.rankOne;
                        }
                        updateRegistration(6, viewModelRankOne);


                        if (viewModelRankOne != null) {
                            // read viewModel.rankOne.get()
                            viewModelRankOneGet = viewModelRankOne.get();
                        }


                        if (viewModelRankOneGet != null) {
                            // read viewModel.rankOne.get().getAvatar_url()
                            viewModelRankOneAvatarUrl = viewModelRankOneGet.getAvatar_url();
                            // read viewModel.rankOne.get().getInviteCountString()
                            viewModelRankOneGetInviteCountString = viewModelRankOneGet.getInviteCountString();
                            // read viewModel.rankOne.get().getNickname()
                            viewModelRankOneGetNickname = viewModelRankOneGet.getNickname();
                        }
                }
                // The tri-state Boolean yields two flags. safeUnbox maps null to false, and the
                // separate null test feeds only mboundView16. Traced: null gives status false and
                // null-test true; false gives false and false; true gives true and false.
                if ((dirtyFlags & 0x680L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isHavaMe
                            viewModelIsHavaMe = viewModel.isHavaMe;
                        }
                        updateRegistration(7, viewModelIsHavaMe);


                        if (viewModelIsHavaMe != null) {
                            // read viewModel.isHavaMe.get()
                            viewModelIsHavaMeGet = viewModelIsHavaMe.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHavaMe.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsHavaMeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsHavaMeGet);
                        // read viewModel.isHavaMe.get() == null
                        viewModelIsHavaMeGetValue = viewModelIsHavaMeGet == null;
                    if((dirtyFlags & 0x680L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsHavaMeGet) {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    if((dirtyFlags & 0x680L) != 0) {
                        if(viewModelIsHavaMeGetValue) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHavaMe.get()) ? "已上榜" : "未上榜"
                        viewModelRankStatus = androidxDatabindingViewDataBindingSafeUnboxViewModelIsHavaMeGet ? "已上榜" : "未上榜";
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHavaMe.get()) ? @color/color_5498FF : @color/color_333
                    viewModelIsHavaMeGetValueViewModelRedRedViewModelGreyViewModelTextReviewing = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsHavaMeGet) ? (getColorFromResource(mboundView12, R.color.color_5498FF)) : (getColorFromResource(mboundView12, R.color.color_333)));
                }
                // 0x700 is the mineInvitation bit plus the view model and invalidate-all bits;
                // only the invite count string is taken from it.
                if ((dirtyFlags & 0x700L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mineInvitation
                            viewModelMineInvitation = viewModel.mineInvitation;
                        }
                        updateRegistration(8, viewModelMineInvitation);


                        if (viewModelMineInvitation != null) {
                            // read viewModel.mineInvitation.get()
                            viewModelMineInvitationGet = viewModelMineInvitation.get();
                        }


                        if (viewModelMineInvitationGet != null) {
                            // read viewModel.mineInvitation.get().getInviteCountString()
                            viewModelMineInvitationGetInviteCountString = viewModelMineInvitationGet.getInviteCountString();
                        }
                }
        }

        // Each view block tests the same mask as the read block that filled its values, so a view
        // is only written when its inputs were just recomputed.
        if ((dirtyFlags & 0x640L) != 0) {

            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.imgBoosterOne, viewModelRankOneAvatarUrl, 0, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelRankOneGetInviteCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBoosterNameOne, viewModelRankOneGetNickname);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.imgBoosterThree, viewModelRankThreeAvatarUrl, 0, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelRankThreeInviteCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBoosterNameThree, viewModelRankThreeNickname);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.imgBoosterTwo, viewModelRankTwoAvatarUrl, 0, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelRankTwoInviteCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBoosterNameTwo, viewModelRankTwoNickname);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelEntityGetTotalString);
        }
        // The layout manager depends on no observable, so it is set only on a full invalidation,
        // never on setViewModel alone.
        if ((dirtyFlags & 0x400L) != 0) {

            com.norrenia.liveshop.core.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView11, com.norrenia.liveshop.core.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // The adapter is rebuilt from the item binding and the observed list whenever the list or
        // view model changes; the remaining adapter options are passed as null.
        if ((dirtyFlags & 0x602L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView11, viewModelItemBinding, viewModelItemViewModels, null, null, null);
        }
        // Example with isHavaMe true: the first status string is shown in color_5498FF,
        // mboundView13 and mboundView17 are shown, and mboundView16 is hidden. With null, the
        // second string is shown in color_333, 13 and 17 are hidden, and 16 is shown. With false,
        // all three of those views are hidden.
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelRankStatus);
            this.mboundView12.setTextColor(viewModelIsHavaMeGetValueViewModelRedRedViewModelGreyViewModelTextReviewing);
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView13, androidxDatabindingViewDataBindingSafeUnboxViewModelIsHavaMeGet);
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView16, viewModelIsHavaMeGetValue);
            com.norrenia.liveshop.core.binding.viewadapter.view.ViewAdapter.isVisible(this.mboundView17, androidxDatabindingViewDataBindingSafeUnboxViewModelIsHavaMeGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelMimeRankGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.mboundView14, viewModelUserInfoGetAvatarUrl, 0, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelUserInfoGetNickName);
        }
        // mboundView17 takes its text from mineInvitation but its visibility from isHavaMe. The
        // two are kept in separate blocks so that a change to either updates only its own part.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelMineInvitationGetInviteCountString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
