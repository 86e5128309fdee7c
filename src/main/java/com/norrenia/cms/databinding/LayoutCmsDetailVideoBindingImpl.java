/*
 * Binds eight observable player-state values (mute, current time, total time, progress, head ad,
 * playing, hide-control, landscape) to the views of a video detail layout. Each setter registers
 * its observable under a local field id, sets one bit in `mDirtyFlags` and requests a rebind.
 * `onFieldChange` sets the same bit when a registered observable reports a change.
 * `executeBindings` takes and clears the bits under the object lock, then recomputes and applies
 * only the view values whose bits are set. Bit 0x100 is included in every mask, so `invalidateAll`
 * forces a full pass; the constructor calls it so the first pass writes every bound view.
 */
package com.norrenia.cms.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.norrenia.cms.BR;
import com.norrenia.cms.R;
import com.norrenia.cms.bindadapter.text.TextViewAdapter;
import com.norrenia.cms.widget.CmsDetailVideo;
import com.norrenia.core.common_components.bindadapter.view.ViewAdapter;
import com.norrenia.core.global_config.app_config.BuildApkCheckManager;
import com.norrenia.videoijkplayer.media.IjkVideoView;

public class LayoutCmsDetailVideoBindingImpl extends LayoutCmsDetailVideoBinding {

    /**
     * Null because the layout contains no `<include>` bindings, so `mapBindings` has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the 19-entry bindings array for views that carry no binding
     * expression; slots 0–9 are found through layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ijkVideo, 10);
        sViewsWithIds.put(R.id.videoThem, 11);
        sViewsWithIds.put(R.id.LlAdSubscript, 12);
        sViewsWithIds.put(R.id.imgAdSubscriptClose, 13);
        sViewsWithIds.put(R.id.imgAdSubscript, 14);
        sViewsWithIds.put(R.id.LlAdPause, 15);
        sViewsWithIds.put(R.id.imgAdPause, 16);
        sViewsWithIds.put(R.id.imgAdPauseClose, 17);
        sViewsWithIds.put(R.id.closeAd, 18);
    }

    /**
     * Inflation entry point: `mapBindings` walks the view tree and fills 19 slots, slots 0–9 from
     * layout tags and 10–18 from `sViewsWithIds`, before the private constructor casts them.
     */
    public LayoutCmsDetailVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutCmsDetailVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed here is the local field count, matching registration ids 0–7 used by the
        // setters and `onFieldChange`.
        super(bindingComponent, root, 8
            , (FrameLayout) bindings[15]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[18]
            , (IjkVideoView) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (ImageView) bindings[14]
            , (ImageView) bindings[13]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (FrameLayout) bindings[0]
            , (AppCompatSeekBar) bindings[8]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[11]
            , (TextView) bindings[3]
            );
        // The tags on the ten views that have bindings are cleared once `mapBindings` has used
        // them to locate each view.
        this.imageBack.setTag(null);
        this.imageTv.setTag(null);
        this.imageVideoPlay.setTag(null);
        this.imgSound.setTag(null);
        this.imgVideoFull.setTag(null);
        this.rootContainer.setTag(null);
        this.seekVideoProgress.setTag(null);
        this.textCurrentDuration.setTag(null);
        this.videoSeek.setTag(null);
        this.videoTitleText.setTag(null);
        // The root is tagged with this binding so a later `bind` on the same view can find it.
        setRootTag(root);
        // Must run last in the constructor so the first `executeBindings` sees bit 0x100 and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: bit 0x100 alone is enough because every mask tested
                // in `executeBindings` contains it.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The layout has no child bindings, so only this object's own dirty bits decide whether
        // work is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the generated `BR` id; a value of the wrong observable type fails at the
        // cast. Unknown ids return false so the caller can tell the variable does not belong to
        // this layout.
        boolean variableSet = true;
        if (BR.isMute == variableId) {
            setIsMute((ObservableBoolean) variable);
        }
        else if (BR.currentTime == variableId) {
            setCurrentTime((ObservableLong) variable);
        }
        else if (BR.isHeadAd == variableId) {
            setIsHeadAd((ObservableBoolean) variable);
        }
        else if (BR.progress == variableId) {
            setProgress((ObservableInt) variable);
        }
        else if (BR.totalTime == variableId) {
            setTotalTime((ObservableLong) variable);
        }
        else if (BR.isPlaying == variableId) {
            setIsPlaying((ObservableBoolean) variable);
        }
        else if (BR.isHideControl == variableId) {
            setIsHideControl((ObservableBoolean) variable);
        }
        else if (BR.isLandscape == variableId) {
            setIsLandscape((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMute(@Nullable ObservableBoolean IsMute) {
        // Registration comes first: `updateRegistration` moves the change listener for id 0 from
        // the previous observable to the new one, or drops it when the argument is null.
        updateRegistration(0, IsMute);
        this.mIsMute = IsMute;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isMute);
        // `notifyPropertyChanged` informs observers of this binding itself. `requestRebind` then
        // schedules `executeBindings` to apply the new bit.
        super.requestRebind();
    }

    @Override
    public void setCurrentTime(@Nullable ObservableLong IsCurrentTime) {
        // The same register, set field, mark bit, notify and rebind order is used in every setter.
        // Only the id (0–7) and bit (0x1–0x80) differ, and the two must stay paired with the flag
        // mapping.
        updateRegistration(1, IsCurrentTime);
        this.mCurrentTime = IsCurrentTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentTime);
        super.requestRebind();
    }

    @Override
    public void setIsHeadAd(@Nullable ObservableBoolean IsHeadAd) {
        updateRegistration(2, IsHeadAd);
        this.mIsHeadAd = IsHeadAd;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isHeadAd);
        super.requestRebind();
    }

    @Override
    public void setProgress(@Nullable ObservableInt IsProgress) {
        updateRegistration(3, IsProgress);
        this.mProgress = IsProgress;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    public void setTotalTime(@Nullable ObservableLong IsTotalTime) {
        updateRegistration(4, IsTotalTime);
        this.mTotalTime = IsTotalTime;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.totalTime);
        super.requestRebind();
    }

    @Override
    public void setIsPlaying(@Nullable ObservableBoolean IsPlaying) {
        updateRegistration(5, IsPlaying);
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isPlaying);
        super.requestRebind();
    }

    @Override
    public void setIsHideControl(@Nullable ObservableBoolean IsHideControl) {
        updateRegistration(6, IsHideControl);
        this.mIsHideControl = IsHideControl;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isHideControl);
        super.requestRebind();
    }

    @Override
    public void setIsLandscape(@Nullable ObservableBoolean IsLandscape) {
        updateRegistration(7, IsLandscape);
        this.mIsLandscape = IsLandscape;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isLandscape);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsMute((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCurrentTime((ObservableLong) object, fieldId);
            case 2 :
                return onChangeIsHeadAd((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeProgress((ObservableInt) object, fieldId);
            case 4 :
                return onChangeTotalTime((ObservableLong) object, fieldId);
            case 5 :
                return onChangeIsPlaying((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeIsHideControl((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeIsLandscape((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change notification (`BR._all`) marks the bit; any other field id
     * returns false and causes no rebind. The seven handlers below follow the same rule with their
     * own bit.
     */
    private boolean onChangeIsMute(ObservableBoolean IsMute, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentTime(ObservableLong IsCurrentTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsHeadAd(ObservableBoolean IsHeadAd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(ObservableInt IsProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotalTime(ObservableLong IsTotalTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsPlaying(ObservableBoolean IsPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsHideControl(ObservableBoolean IsHideControl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLandscape(ObservableBoolean IsLandscape, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets a fresh bit and gets a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each observable field is read once into a local, so every computation in this pass uses
        // the same objects.
        ObservableBoolean isMute = mIsMute;
        ObservableLong currentTime = mCurrentTime;
        ObservableBoolean isHeadAd = mIsHeadAd;
        ObservableInt progress = mProgress;
        ObservableLong totalTime = mTotalTime;
        ObservableBoolean isPlaying = mIsPlaying;
        ObservableBoolean isHideControl = mIsHideControl;
        ObservableBoolean isLandscape = mIsLandscape;
        boolean isMuteGet = false;
        Drawable isMuteDrawable = null;
        long currentTimeGet = 0;
        long totalTimeGet = 0;
        String currentTimeText = null;
        boolean seekEnabled = false;
        boolean isHeadAdGet = false;
        boolean notHeadAd = false;
        boolean canShowTvPlay = false;
        int progressGet = 0;
        boolean isPlayingGet = false;
        Drawable isPlayingDrawable = null;
        boolean isHideControlGet = false;
        boolean isLandscapeGet = false;
        Drawable isLandscapeDrawable = null;
        boolean imageTvVisible = false;
        boolean landscapeTitleVisible = false;

        // Mask 0x101 covers the isMute bit and the invalidate-all bit. A null observable keeps
        // `isMuteGet` false, which selects the open-audio icon.
        if ((dirtyFlags & 0x101L) != 0) {

                if (isMute != null) {
                    // read isMute.get()
                    isMuteGet = isMute.get();
                }
            if((dirtyFlags & 0x101L) != 0) {
                if(isMuteGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read isMute.get() ? @drawable/icon_cms_video_audio_close : @drawable/icon_cms_video_audio_open
                isMuteDrawable = ((isMuteGet) ? (AppCompatResources.getDrawable(imgSound.getContext(), R.drawable.icon_cms_video_audio_close)) : (AppCompatResources.getDrawable(imgSound.getContext(), R.drawable.icon_cms_video_audio_open)));
        }
        // Mask 0x112 covers both time values because the duration text needs both. A null
        // observable counts as 0. `seekEnabled` is only true when the totalTime bit or the
        // invalidate bit is set and the total exceeds 0. For example, total 0 leaves the seek bar
        // disabled.
        if ((dirtyFlags & 0x112L) != 0) {

                // read currentTime.get()
                currentTimeGet = (currentTime != null) ? currentTime.get() : 0;
                // read totalTime.get()
                totalTimeGet = (totalTime != null) ? totalTime.get() : 0;

                // the seek bar is only usable once the total duration is known
                seekEnabled = (dirtyFlags & 0x110L) != 0 && totalTimeGet > 0;

                // read CmsDetailVideo.getVideoShowTime(currentTimeGet, totalTimeGet)
                currentTimeText = CmsDetailVideo.getVideoShowTime(currentTimeGet, totalTimeGet);
        }
        // Mask 0x144 includes the isHideControl bit because `imageTvVisible` depends on it. When a
        // head ad is showing, `checkTvPlay` is not called and the TV button is hidden.
        if ((dirtyFlags & 0x144L) != 0) {

                // read isHeadAd.get()
                isHeadAdGet = (isHeadAd != null) ? isHeadAd.get() : false;

                // read !isHeadAd.get()
                notHeadAd = !isHeadAdGet;
            if((dirtyFlags & 0x144L) != 0) {
                if(notHeadAd) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }

                // the TV button is only offered outside of the head ad
                canShowTvPlay = ((notHeadAd) ? (BuildApkCheckManager.checkTvPlay()) : (false));
            // Bit 0x4000 records in the local copy that the TV button may be shown. The re-read
            // before the visibility step tests this bit.
            if((dirtyFlags & 0x144L) != 0) {
                    dirtyFlags |= (canShowTvPlay) ? 0x4000L : 0x2000L;
            }
        }
        // A null progress observable yields 0, so the seek bar is reset to zero.
        if ((dirtyFlags & 0x108L) != 0) {

                // read progress.get()
                progressGet = (progress != null) ? progress.get() : 0;
        }
        // A null isPlaying observable counts as not playing, which selects the play icon rather
        // than the pause icon.
        if ((dirtyFlags & 0x120L) != 0) {

                // read isPlaying.get()
                isPlayingGet = (isPlaying != null) ? isPlaying.get() : false;
            if((dirtyFlags & 0x120L) != 0) {
                if(isPlayingGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read isPlaying.get() ? @drawable/icon_cms_video_pause : @drawable/icon_cms_video_play
                isPlayingDrawable = ((isPlayingGet) ? (AppCompatResources.getDrawable(imageVideoPlay.getContext(), R.drawable.icon_cms_video_pause)) : (AppCompatResources.getDrawable(imageVideoPlay.getContext(), R.drawable.icon_cms_video_play)));
        }
        // This read only happens when the isHideControl or invalidate bit is set. When only
        // isHeadAd or isLandscape changed, the value is picked up by the re-read further down.
        if ((dirtyFlags & 0x140L) != 0) {

                // read isHideControl.get()
                isHideControlGet = (isHideControl != null) ? isHideControl.get() : false;
        }
        // Mask 0x1c0 includes isHideControl because the landscape title visibility uses both
        // values. The icon below only needs isLandscape, hence the narrower 0x180 test.
        if ((dirtyFlags & 0x1c0L) != 0) {

                // read isLandscape.get()
                isLandscapeGet = (isLandscape != null) ? isLandscape.get() : false;
            if((dirtyFlags & 0x1c0L) != 0) {
                if(isLandscapeGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x180L) != 0) {
                if(isLandscapeGet) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

            // The fullscreen icon is rebuilt only when the isLandscape or invalidate bit is set. A
            // change to isHideControl alone leaves the icon untouched.
            if((dirtyFlags & 0x180L) != 0) {
                // read isLandscape.get() ? @drawable/icon_cms_video_full_close : @drawable/icon_cms_video_full_open
                isLandscapeDrawable = ((isLandscapeGet) ? (AppCompatResources.getDrawable(imgVideoFull.getContext(), R.drawable.icon_cms_video_full_close)) : (AppCompatResources.getDrawable(imgVideoFull.getContext(), R.drawable.icon_cms_video_full_open)));
            }
        }

        // isHideControl is also needed when the TV button or the landscape title may be shown
        if ((dirtyFlags & 0x14000L) != 0) {
                // Bits 0x4000 and 0x10000 are set earlier in this pass. Example: only isLandscape
                // changed to true, so 0x10000 is set and isHideControl is read here. Without this
                // read, `landscapeTitleVisible` would use the default false.
                if (isHideControl != null) {
                    isHideControlGet = isHideControl.get();
                }
        }

        if ((dirtyFlags & 0x144L) != 0) {
                // The TV button is shown only when no head ad is playing, `checkTvPlay` returns
                // true and `isHideControl.get()` is true.
                imageTvVisible = ((canShowTvPlay) ? (isHideControlGet) : (false));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                // The back button and title are shown only in landscape while
                // `isHideControl.get()` is true. In portrait both receive false.
                landscapeTitleVisible = ((isLandscapeGet) ? (isHideControlGet) : (false));
        }

        // Each view write below is guarded by the same mask used to compute its value, so
        // unchanged views are not touched.
        if ((dirtyFlags & 0x1c0L) != 0) {
            ViewAdapter.isVisible(this.imageBack, landscapeTitleVisible);
            ViewAdapter.isVisible(this.videoTitleText, landscapeTitleVisible);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            ViewAdapter.isVisible(this.imageTv, imageTvVisible);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The play button and seek row receive `isHideControl.get()` directly; true makes them
            // visible.
            ViewAdapter.isVisible(this.imageVideoPlay, isHideControlGet);
            ViewAdapter.isVisible(this.videoSeek, isHideControlGet);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageVideoPlay, isPlayingDrawable);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imgSound, isMuteDrawable);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imgVideoFull, isLandscapeDrawable);
        }
        // This is guarded by 0x110, not 0x112, so a currentTime-only change never disables the
        // seek bar through the false default of `seekEnabled`.
        if ((dirtyFlags & 0x110L) != 0) {
            this.seekVideoProgress.setEnabled(seekEnabled);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekVideoProgress, progressGet);
        }
        // The duration text is refreshed when either time value changes or on a full invalidate.
        if ((dirtyFlags & 0x112L) != 0) {
            TextViewAdapter.setText(this.textCurrentDuration, currentTimeText, (String)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isMute
        flag 1 (0x2L): currentTime
        flag 2 (0x4L): isHeadAd
        flag 3 (0x8L): progress
        flag 4 (0x10L): totalTime
        flag 5 (0x20L): isPlaying
        flag 6 (0x40L): isHideControl
        flag 7 (0x80L): isLandscape
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
