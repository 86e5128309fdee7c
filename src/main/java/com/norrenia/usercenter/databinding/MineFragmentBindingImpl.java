/*
 * Fills the mine_fragment views from an Account.UserBean. setUserInfo stores the user, marks it
 * dirty and requests a rebind; executeBindings later reads the nickname, level icon, level name
 * and four counts and writes them into seven views that have no ids. Dirty state lives in the
 * single mDirtyFlags word, guarded by synchronizing on this. Setters OR bits into it, and
 * executeBindings snapshots and clears it, so a change made during a pass triggers the next pass.
 * The constructor finds all 28 views through mapBindings, hands the twenty with ids to the
 * superclass, keeps the first eight itself and then forces a full rebind.
 */
package com.norrenia.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrenia.usercenter.BR;
import com.norrenia.usercenter.R;

public class MineFragmentBindingImpl extends MineFragmentBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 8 through 27 go to views with
     * ids, and slots 0 through 7 are left for the root and the views without ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mine_top_bg, 8);
        sViewsWithIds.put(R.id.mine_back, 9);
        sViewsWithIds.put(R.id.mine_login_yes, 10);
        sViewsWithIds.put(R.id.image_user, 11);
        sViewsWithIds.put(R.id.mineLevel, 12);
        sViewsWithIds.put(R.id.mineInfoSet, 13);
        sViewsWithIds.put(R.id.mine_login_no, 14);
        sViewsWithIds.put(R.id.mine_info_num, 15);
        sViewsWithIds.put(R.id.mineZan, 16);
        sViewsWithIds.put(R.id.mineShoucang, 17);
        sViewsWithIds.put(R.id.mineGuangzhu, 18);
        sViewsWithIds.put(R.id.minefengsi, 19);
        sViewsWithIds.put(R.id.mine_center_enter, 20);
        sViewsWithIds.put(R.id.mineXiaoXi, 21);
        sViewsWithIds.put(R.id.mineMessageIcon, 22);
        sViewsWithIds.put(R.id.mineYaoQing, 23);
        sViewsWithIds.put(R.id.mineRengWu, 24);
        sViewsWithIds.put(R.id.mineJiLv, 25);
        sViewsWithIds.put(R.id.mine_center_invatation, 26);
        sViewsWithIds.put(R.id.recycler_mine_enter, 27);
    }
    /**
     * Slot 0 is the root. Slots 1 to 7 are the views that executeBindings writes; they have no ids
     * and are reached only through these fields.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * Asks for 28 slots, one more than the highest index, 27, used in sViewsWithIds.
     */
    public MineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched. Each slot is
        // cast to the type the superclass expects; for example, slot 11 becomes imageUser and slot
        // 27 becomes recyclerMineEnter.
        super(bindingComponent, root, 0
            , (com.norrenia.core.widget.CircleImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that was used to locate this view, leaving the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules a first pass so the views are filled even if setUserInfo is never called. In
        // that case userInfo is null and executeBindings takes its null-user path.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the full-rebind bit 0x4. executeBindings treats it like
                // a userInfo change because both fall under its 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones value the field starts with before
            // the constructor replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id to its typed setter and returns false for any other id, so the
     * caller can tell the value was ignored. A value of the wrong type fails with
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.userInfo == variableId) {
            setUserInfo((com.norrenia.modulecommon.usercenter.model.Account.UserBean) variable);
        }
        else if (BR.R == variableId) {
            setR((com.norrenia.usercenter.R) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock, then notifies listeners of userInfo and asks for a rebind. The
     * views change only when executeBindings runs, not during this call.
     */
    public void setUserInfo(@Nullable com.norrenia.modulecommon.usercenter.model.Account.UserBean UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    /**
     * Only stores the value. It sets no dirty bit, notifies no listener and requests no rebind,
     * and executeBindings never reads mR.
     */
    public void setR(@Nullable com.norrenia.usercenter.R R) {
        this.mR = R;
    }

    /**
     * Returns false because the local field count is 0, so no observable field is registered to
     * report changes.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during the rest of
        // this pass sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so every value below comes from the same user even if setUserInfo
        // runs meanwhile.
        com.norrenia.modulecommon.usercenter.model.Account.UserBean userInfo = mUserInfo;
        java.lang.String userInfoGetNickname = null;
        int userInfoUserLevelNameNull = 0;
        java.lang.String userInfoGetFanCountWString = null;
        java.lang.String userInfoGetUserLevelIconUrl = null;
        long userInfoGetFavoriteCount = 0;
        long userInfoGetFollowCount = 0;
        long userInfoGetFanCount = 0;
        long userInfoGetReceiveAgreeableCount = 0;
        java.lang.String userInfoUserLevelNameNullBoo = null;
        java.lang.String userInfoGetFollowCountWString = null;
        java.lang.String userInfoGetFavoriteCountWString = null;
        java.lang.String userInfoUserLevelName = null;
        java.lang.String userInfoGetReceiveAgreeableCountWString = null;

        // Bit 0x1 (userInfo set) or bit 0x4 (full rebind) means the views must be refilled. With
        // neither bit set, nothing is read or written.
        if ((dirtyFlags & 0x5L) != 0) {



                // For a null user, the locals keep their defaults: every count stays 0 and every
                // string stays null.
                if (userInfo != null) {
                    // read userInfo.fan_count
                    userInfoGetFanCount = userInfo.getFan_count();
                    // read userInfo.nickname
                    userInfoGetNickname = userInfo.getNickname();
                    // read userInfo.follow_count
                    userInfoGetFollowCount = userInfo.getFollow_count();
                    // read userInfo.favorite_count
                    userInfoGetFavoriteCount = userInfo.getFavorite_count();
                    // read userInfo.receive_agreeable_count
                    userInfoGetReceiveAgreeableCount = userInfo.getReceive_agreeable_count();
                    // read userInfo.user_level_icon_url
                    userInfoGetUserLevelIconUrl = userInfo.getUser_level_icon_url();
                    // read userInfo.user_level_name
                    userInfoUserLevelName = userInfo.getUser_level_name();
                }

                // Formatting runs even for a null user, so each count view always gets
                // getNumWString of some value, 0 in that case.
                userInfoGetFanCountWString = com.norrenia.core.utils.StringUtil.getNumWString(userInfoGetFanCount);

                userInfoGetFollowCountWString = com.norrenia.core.utils.StringUtil.getNumWString(userInfoGetFollowCount);

                userInfoGetFavoriteCountWString = com.norrenia.core.utils.StringUtil.getNumWString(userInfoGetFavoriteCount);

                userInfoGetReceiveAgreeableCountWString = com.norrenia.core.utils.StringUtil.getNumWString(userInfoGetReceiveAgreeableCount);
            if ((dirtyFlags & 0x5L) != 0) {
                // A null level name becomes an empty string for mboundView3. For example, a user
                // whose user_level_name is null leaves that view with empty text, while a non-null
                // name such as Gold is copied through unchanged.
                if(userInfoUserLevelName == null) {
                    if((dirtyFlags & 0x5L) != 0) {
                        // Marks, in the local snapshot only, which branch was taken, using the
                        // bits in the flag mapping; mDirtyFlags itself is left as cleared.
                        dirtyFlags |= 0x10L;
                    }
                    userInfoUserLevelNameNull = 1;
                } else {
                    if((dirtyFlags & 0x5L) != 0) {
                        dirtyFlags |= 0x8L;
                    }
                    userInfoUserLevelNameNull = 0;
                }
                if(userInfoUserLevelNameNull != 0) {
                    userInfoUserLevelNameNullBoo = "";
                } else {
                    userInfoUserLevelNameNullBoo = userInfoUserLevelName;
                }
            }
        }
        // Writes all seven views together, so each pass replaces everything shown. The nickname is
        // passed to setText as null when the user or its nickname is null.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setText(userInfoGetNickname);
            // Receives the level icon URL, which is null when userInfo is null.
            com.norrenia.core.common_components.bindadapter.image.ViewAdapter.setImageUri(this.mboundView2, userInfoGetUserLevelIconUrl, 0, 0, false);
            this.mboundView3.setText(userInfoUserLevelNameNullBoo);
            this.mboundView4.setText(userInfoGetReceiveAgreeableCountWString);
            this.mboundView5.setText(userInfoGetFavoriteCountWString);
            this.mboundView6.setText(userInfoGetFollowCountWString);
            this.mboundView7.setText(userInfoGetFanCountWString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: userInfo
        0x4L: full rebind
        0x8L: userInfo.user_level_name != null
        0x10L: userInfo.user_level_name == null
    */
}
