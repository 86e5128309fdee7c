/*
 * Implements the video controller binding by recording which of its four observables changed in a
 * bit mask and applying only the affected view updates when a rebind runs. Setters and observable
 * change callbacks both set a bit and request a rebind. executeBindings then takes and clears the
 * mask under a lock, reads the current values, and pushes text, a drawable, progress and enabled
 * state to the views. Bit 0x1 is progress, 0x2 current time, 0x4 total time, 0x8 playing state,
 * and 0x10 means everything must be rebound.
 */
package com.norrenia.liveshop.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.BR;
import com.norrenia.liveshop.R;

public class LayoutVideoControllerBindingImpl extends LayoutVideoControllerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts as -1 with every bit set, so nothing reads as clean before the constructor's
     * invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public LayoutVideoControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects five views into the array whose indices the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutVideoControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are tracked, matching slot numbers 0 to 3 passed to
        // updateRegistration.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
        );
        // Tags are cleared after mapping, and the root instead carries this binding so the binding
        // can later be found from the root view.
        this.imageVideoPlay.setTag(null);
        this.seekVideoProgress.setTag(null);
        this.textCurrentDuration.setTag(null);
        this.textTotalDuration.setTag(null);
        this.videoSeek.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view even if no setter is ever
        // called, using zero, false and play-icon defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because the full-rebind bit already covers any pending
            // single bits.
            mDirtyFlags = 0x10L;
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
        // Dispatches by variable id. An unknown id returns false, and a value of the wrong type
        // for a known id throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.progress == variableId) {
            setProgress((ObservableInt) variable);
        } else if (BR.currentTime == variableId) {
            setCurrentTime((ObservableLong) variable);
        } else if (BR.totalTime == variableId) {
            setTotalTime((ObservableLong) variable);
        } else if (BR.isPlaying == variableId) {
            setIsPlaying((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProgress(@Nullable ObservableInt progress) {
        // Registration comes first, so the change listener moves from the old observable to the
        // new one in slot 0. A null value leaves the slot without a listener.
        updateRegistration(0, progress);
        this.mProgress = progress;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding itself, then schedules executeBindings instead of
        // updating the views immediately.
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    public void setCurrentTime(@Nullable ObservableLong currentTime) {
        updateRegistration(1, currentTime);
        this.mCurrentTime = currentTime;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentTime);
        super.requestRebind();
    }

    @Override
    public void setTotalTime(@Nullable ObservableLong totalTime) {
        updateRegistration(2, totalTime);
        this.mTotalTime = totalTime;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.totalTime);
        super.requestRebind();
    }

    @Override
    public void setIsPlaying(@Nullable ObservableBoolean isPlaying) {
        updateRegistration(3, isPlaying);
        this.mIsPlaying = isPlaying;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isPlaying);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a slot number from updateRegistration back to its observable's handler; a true
        // result tells the base class to request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeProgress((ObservableInt) object, fieldId);
            case 1:
                return onChangeCurrentTime((ObservableLong) object, fieldId);
            case 2:
                return onChangeTotalTime((ObservableLong) object, fieldId);
            case 3:
                return onChangeIsPlaying((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgress(ObservableInt ObservableProgress, int fieldId) {
        // Only the whole-object change id, which a primitive observable reports when its value is
        // set, marks the bit; any other id leaves the mask alone and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCurrentTime(ObservableLong ObservableCurrentTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalTime(ObservableLong ObservableTotalTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsPlaying(ObservableBoolean ObservableIsPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int progressInt = 0;
        java.lang.String textTotalDurationJavaLangStringNull = null;
        long totalTimeLong = 0;
        android.graphics.drawable.Drawable imageVideoPlayIsPlayingGetImageVideoPlayContextDrawableIconServiceVideoPlayImageVideoPlayContextDrawableIconServiceVideoPause = null;
        long currentTimeLong = 0;
        boolean booleanJavaLangBooleanIsPlaying_totalTimeLong0false = false;
        java.lang.String textCurrentDurationJavaLangStringNull = null;
        boolean JavaLangBooleanIsPlayingGet = false;

        synchronized (this) {
            // Taking a snapshot and clearing under the lock means a change arriving during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once keeps this pass on one set of observables even if a setter
        // replaces a field meanwhile.
        androidx.databinding.ObservableInt progress = mProgress;
        androidx.databinding.ObservableLong currentTime = mCurrentTime;
        androidx.databinding.ObservableLong totalTime = mTotalTime;
        androidx.databinding.ObservableBoolean isPlaying = mIsPlaying;
        // Each mask pairs one value bit with 0x10, so a full invalidation recomputes every value;
        // a null observable keeps the zero or false default.
        if ((dirtyFlags & 0x11L) != 0) {

            if (progress != null) {
                progressInt = progress.get();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            if (currentTime != null) {
                currentTimeLong = currentTime.get();
            }
            textCurrentDurationJavaLangStringNull = com.norrenia.liveshop.core.utils.StringConvert.getVideoTime(currentTimeLong);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            if (totalTime != null) {
                totalTimeLong = totalTime.get();
            }


            // The seek bar is enabled only for a positive total. A null or zero total gives
            // totalTimeLong 0, which disables it, and the label shows the formatted zero.
            booleanJavaLangBooleanIsPlaying_totalTimeLong0false = (totalTimeLong) > (0);
            textTotalDurationJavaLangStringNull = com.norrenia.liveshop.core.utils.StringConvert.getVideoTime(totalTimeLong);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            if (isPlaying != null) {
                JavaLangBooleanIsPlayingGet = isPlaying.get();
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (JavaLangBooleanIsPlayingGet) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // True loads the pause drawable, while false or a null observable loads the play
            // drawable; both are resolved from the image view's context.
            imageVideoPlayIsPlayingGetImageVideoPlayContextDrawableIconServiceVideoPlayImageVideoPlayContextDrawableIconServiceVideoPause = JavaLangBooleanIsPlayingGet ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imageVideoPlay.getContext(), R.drawable.icon_service_video_pause) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imageVideoPlay.getContext(), R.drawable.icon_service_video_play);
        }
        // View writes come after all values are computed and reuse the same masks, so only views
        // tied to a dirty value are touched.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageVideoPlay, imageVideoPlayIsPlayingGetImageVideoPlayContextDrawableIconServiceVideoPlayImageVideoPlayContextDrawableIconServiceVideoPause);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.seekVideoProgress.setEnabled(booleanJavaLangBooleanIsPlaying_totalTimeLong0false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTotalDuration, textTotalDurationJavaLangStringNull);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekVideoProgress, progressInt);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCurrentDuration, textCurrentDurationJavaLangStringNull);
        }
    }
}
