/*
 * Binds a video controller layout (a play/pause image, a seek bar, and current and total duration
 * labels inside a linear layout) to four observable values: current time, total time, progress and
 * playing state. Callers get an instance through the static inflate or bind factories. They then
 * supply the observables through the abstract setters, which a concrete subclass implements. Each
 * getter returns whatever was last set, or null before any setter runs.
 */
package com.norrenia.liveshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;

import com.norrenia.liveshop.R;

public abstract class LayoutVideoControllerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageVideoPlay;
    @NonNull
    public final AppCompatSeekBar seekVideoProgress;
    @NonNull
    public final TextView textCurrentDuration;
    @NonNull
    public final TextView textTotalDuration;
    @NonNull
    public final LinearLayout videoSeek;
    /**
     * These are held as observables so that a change to their value, and not only a new instance,
     * can refresh the views; the subclass setters write each one.
     */
    @Bindable
    protected ObservableLong mCurrentTime;
    @Bindable
    protected ObservableBoolean mIsPlaying;
    @Bindable
    protected ObservableInt mProgress;
    @Bindable
    protected ObservableLong mTotalTime;

    /**
     * _localFieldCount tells the base binding how many observable slots to track, and the view
     * arguments must be the views mapped from the inflated layout.
     */
    protected LayoutVideoControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView imageVideoPlay, AppCompatSeekBar seekVideoProgress, TextView textCurrentDuration,
                                           TextView textTotalDuration, LinearLayout videoSeek) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageVideoPlay = imageVideoPlay;
        this.seekVideoProgress = seekVideoProgress;
        this.textCurrentDuration = textCurrentDuration;
        this.textTotalDuration = textTotalDuration;
        this.videoSeek = videoSeek;
    }

    public abstract void setCurrentTime(@Nullable ObservableLong currentTime);

    public abstract void setIsPlaying(@Nullable ObservableBoolean isPlaying);

    public abstract void setTotalTime(@Nullable ObservableLong totalTime);

    public abstract void setProgress(@Nullable ObservableInt progress);

    public ObservableBoolean getIsPlaying() {
        return mIsPlaying;
    }

    public ObservableLong getTotalTime() {
        return mTotalTime;
    }

    public ObservableLong getCurrentTime() {
        return mCurrentTime;
    }

    public ObservableInt getProgress() {
        return mProgress;
    }

    /**
     * Inflates under the given parent using the default binding component; when attachToRoot is
     * false the parent only supplies layout parameters.
     */
    @NonNull
    public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because inflateInternal picks the binding class from the layout id
        // passed here.
        return (LayoutVideoControllerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_controller, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * container.
     */
    @NonNull
    public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutVideoControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutVideoControllerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_controller, null, false, component);
    }

    /**
     * Binds an already inflated root view of this layout instead of inflating a new one.
     */
    @NonNull
    public static LayoutVideoControllerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutVideoControllerBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutVideoControllerBinding) bind(component, view, R.layout.layout_video_controller);
    }
}
