/*
 * Shows a full-size playback overlay that casts a URL to a device picked in a search screen and
 * mirrors the cast state in its views. The parent-taking constructor saves its arguments, sets the
 * screen mode and opens device search. The chosen device is written to serviceInfo, whose observer
 * starts playback and attaches the view to the parent. The view is registered as the SDK's player
 * listener, so SDK callbacks drive the play icon, status text and seek bar. Stop, completion and
 * remote stop all end in exit, which disconnects, detaches and calls stopListener.
 */
package com.ds.hpplay.ui.widgets

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import com.ds.hpplay.R
import com.ds.hpplay.databinding.HpplayMediaControllerBinding
import com.ds.hpplay.dp2px
import com.ds.hpplay.durationFormat
import com.ds.hpplay.ui.activity.DeviceSearchActivity
import com.hpplay.sdk.source.api.INewPlayerListener
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.bean.CastBean
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

class HpplayMediaController : FrameLayout, INewPlayerListener {
    /**
     * True while the user is dragging the seek bar, so onPositionUpdate leaves the bar and time
     * text alone during the drag.
     */
    private val isSeekDrag = AtomicBoolean(false)

    /**
     * Set in the base constructor and handed to DeviceSearchActivity by chooseDevice; assigning
     * the result to serviceInfo is what starts playback.
     */
    private val deviceListener: (serviceInfo: LelinkServiceInfo?) -> Unit
    internal val binding =
        HpplayMediaControllerBinding.inflate(LayoutInflater.from(context), this, true)
    private var url: String? = null
    /**
     * Receives the new full-screen flag once a device is set; when null the full-screen button is
     * hidden and tapping the title closes the overlay.
     */
    private var listener: ((Boolean) -> Unit)? = null
    private var stopListener: (() -> Unit)? = null
    /**
     * Container the overlay adds itself to on start and removes itself from in removeParent.
     */
    private var viewParent: ViewGroup? = null


    /***
     * 全屏标记，监听改变
     */
    private var isFullScreen: Boolean by Delegates.observable(false) { _, _, nv ->
        if (nv) {
            // The property already holds the new value here, so listener gets true; with no device
            // yet the callback is skipped and only the views change.
            fullScreen()
            binding.viewStatusBar.visibility = VISIBLE
            binding.textTitle.visibility = VISIBLE
            binding.imageFullScreen.setImageResource(R.drawable.hpplay_icon_video_full_close)
            // Casting context to Activity requires the view to be built from an Activity context.
            // The 60dp insets apply only when the Activity is locked to landscape.
            if ((context as Activity).requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                val params = binding.imagePlay.layoutParams as LinearLayout.LayoutParams
                params.marginStart = 60.dp2px(context)
                binding.imagePlay.layoutParams = params

                val params1 = binding.imageFullScreen.layoutParams as LinearLayout.LayoutParams
                params1.marginEnd = 60.dp2px(context)
                binding.imageFullScreen.layoutParams = params1

                binding.textTitle.setPadding(
                    60.dp2px(context),
                    binding.textTitle.paddingTop,
                    binding.textTitle.paddingRight,
                    binding.textTitle.paddingBottom
                )
            }
        } else {
            // Resets the landscape insets so a later portrait layout starts from zero margins and
            // 16dp title padding.
            portraitScreen()
            binding.viewStatusBar.visibility = GONE
            binding.textTitle.visibility = GONE
            binding.imageFullScreen.setImageResource(R.drawable.hpplay_icon_video_full_open)

            val params = binding.imagePlay.layoutParams as LinearLayout.LayoutParams
            params.marginStart = 0.dp2px(context)
            binding.imagePlay.layoutParams = params

            val params1 = binding.imageFullScreen.layoutParams as LinearLayout.LayoutParams
            params1.marginEnd = 0.dp2px(context)
            binding.imageFullScreen.layoutParams = params1

            binding.textTitle.setPadding(
                16.dp2px(context),
                binding.textTitle.paddingTop,
                binding.textTitle.paddingRight,
                binding.textTitle.paddingBottom
            )
        }
    }

    /**
     * Changed only by SDK callbacks, not by the play button, so the icon follows the real remote
     * state.
     */
    private var isPlay: Boolean by Delegates.observable(false) { _, _, nv ->
        if (nv) {
            binding.imagePlay.setImageResource(R.drawable.hpplay_icon_playing)
        } else {
            binding.imagePlay.setImageResource(R.drawable.hpplay_icon_pause)
        }
    }

    /**
     * 设备，监听改变
     */
    private var serviceInfo: LelinkServiceInfo? by Delegates.observable(null) { _, _, _ ->
        start(url)
    }

    /**
     * Runs before the parent-taking constructor body, so its views, click handlers and SDK
     * registration exist before any state is set.
     */
    constructor(context: Context) : super(context) {
        initView()
        LelinkSourceSDK.getInstance().setNewPlayListener(this)
        // Every assignment fires the serviceInfo observer, even when the same device is picked
        // again, so each pick calls start again.
        deviceListener = { serviceInfo = it }
    }

    /**
     * 构造
     */
    constructor(
        viewParent: ViewGroup,
        url: String?,
        isFullScreen: Boolean,
        listener: ((Boolean) -> Unit)?,
        stopListener: (() -> Unit)? = null
    ) : this(viewParent.context) {
        this.viewParent = viewParent
        this.url = url
        // Fires the full-screen observer right away; serviceInfo is still null here, so only the
        // layout changes and listener is not called.
        this.isFullScreen = isFullScreen
        this.listener = listener
        this.stopListener = stopListener
        if (listener == null) binding.imageFullScreen.visibility = INVISIBLE
        // Opening device search is the last step; playback only begins once a device is returned.
        chooseDevice()
        id = 0x10086
    }


    internal fun start(url: String?) {
        // Needs both a non-empty URL and a chosen device; otherwise nothing plays and the view is
        // not attached.
        if (url.isNullOrEmpty() || serviceInfo == null) return
        LelinkSourceSDK.getInstance()
            .startPlayMediaImmed(serviceInfo, url, 102, false)
        addToParent()
    }

    private fun addToParent() {
        // Guards against adding the view twice when start runs again after switching devices; it
        // is added at match-parent size.
        if (this.parent == null) {
            viewParent?.addView(this, ViewGroup.LayoutParams(-1, -1))
        }
    }

    /**
     * 拉起arivity选择设备
     */
    private fun chooseDevice() {
        // This listener is held on DeviceSearchActivity, so the last controller to call
        // chooseDevice receives the next pick.
        DeviceSearchActivity.deviceResultListener = deviceListener
        DeviceSearchActivity.startActivity(context)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
    }

    private fun initView() {
        // Sizes the spacer to the status bar height so the full-screen title sits below it.
        binding.viewStatusBar.layoutParams = binding.viewStatusBar.layoutParams.apply {
            height = QMUIStatusBarHelper.getStatusbarHeight(context)
        }

        binding.textTitle.setOnClickListener {
            // Without a listener there is no full-screen mode, so the title acts as a close button
            // that detaches the view without stopping the cast.
            if (listener != null) isFullScreen = isFullScreen.not()
            else removeParent()
        }

        binding.imageFullScreen.setOnClickListener {
            isFullScreen = isFullScreen.not()
        }

        binding.textSwitch.setOnClickListener {
            chooseDevice()
        }

        binding.imagePlay.setOnClickListener {
            // Only sends the command; the icon changes when the matching onPause or
            // onStart/onLoading callback arrives.
            if (isPlay) {
                LelinkSourceSDK.getInstance().pause()
            } else {
                LelinkSourceSDK.getInstance().resume()
            }
        }

        binding.textStop.setOnClickListener {
            exit()
        }
        binding.seekProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // -1 means the user has not moved the thumb during this touch, so releasing without
            // moving sends no seek.
            var changeProgress: Int = -1
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Programmatic progress changes are ignored; a user drag only updates the time
                // text. E.g. max 300 and drag to 120 shows 120 of 300 and stores 120.
                if (fromUser) {
                    setDuration(binding.seekProgress.max.toLong(), progress.toLong())
                    changeProgress = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeekDrag.set(true)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seek bar max is set from the reported duration, so the stored progress is sent
                // in the same units as onPositionUpdate positions.
                if (changeProgress != -1) {
                    LelinkSourceSDK.getInstance().seekTo(changeProgress)
                    changeProgress = -1
                }
                // Cleared after the seek is sent so position updates resume moving the bar.
                isSeekDrag.set(false)
            }
        })
    }

    /**
     * 全屏方法
     */
    internal fun fullScreen() {
        // Called by the isFullScreen observer, so it reports the already updated flag; skipped
        // until a device is chosen.
        if (serviceInfo == null) return
        listener?.invoke(isFullScreen)
    }

    /***
     * 内部退出，断开连接，移除
     */
    private fun exit() {
        // Stops playback first, then disconnects only when a device was chosen, then detaches and
        // notifies.
        LelinkSourceSDK.getInstance().stopPlay()
        if (serviceInfo != null) {
            LelinkSourceSDK.getInstance().disconnect(serviceInfo)
        }
        removeParent()
    }

    /***
     * 从父布局移除-销毁
     */
    private fun removeParent() {
        if (this.parent != null) {
            (this.parent as ViewGroup).removeView(this)
        }
        // Called even when the view was never attached, so stopListener still hears about a close.
        stopListener?.invoke()
    }

    /**
     * 竖屏
     */
    internal fun portraitScreen() {
        if (serviceInfo == null) return
        listener?.invoke(isFullScreen)
    }

    /***
     * 时间设置
     */
    private fun setDuration(duration: Long, position: Long) {
        // A duration of 0 or less disables the seek bar and keeps its progress, but the time text
        // is still written.
        binding.seekProgress.isEnabled = duration > 0
        if (duration > 0) {
            binding.seekProgress.progress = position.toInt()
        }
        val string = position.durationFormat() + "/" + duration.durationFormat()
        binding.textDuration.text = string
    }


    override fun onLoading(p0: CastBean?) {
        // SDK callbacks are posted so that view changes run on this view's UI thread.
        this@HpplayMediaController.post {
            isPlay = true
            binding.textStatus.text = "视频投屏中"
        }
    }

    override fun onStart(p0: CastBean?) {
        this@HpplayMediaController.post {
            isPlay = true
            // Reads the device name at the time the callback is handled; it shows null if no
            // device is set.
            binding.textStatus.text = "正在“${serviceInfo?.name}”上播放"
        }
    }

    override fun onPause(p0: CastBean?) {
        this@HpplayMediaController.post {
            isPlay = false
        }
    }

    override fun onCompletion(p0: CastBean?, p1: Int) {
        this@HpplayMediaController.post {
            // Completion and remote stop both go through exit, so the device is disconnected and
            // the overlay closed as with the stop button.
            exit()
        }
    }

    override fun onStop(p0: CastBean?) {
        this@HpplayMediaController.post {
            exit()
        }
    }

    override fun onError(p0: CastBean?, p1: Int, p2: Int) {

        this@HpplayMediaController.post {
            isPlay = false
            binding.textStatus.text = "投屏失败"

        }
    }

    override fun onInfo(p0: CastBean?, p1: Int, p2: Int) {
    }

    override fun onInfo(p0: CastBean?, p1: Int, p2: String?) {
    }

    override fun onSeekComplete(p0: CastBean?, p1: Int) {
    }

    override fun onPositionUpdate(p0: CastBean?, duration: Long, position: Long) {

        this@HpplayMediaController.post {
            if (!isSeekDrag.get()) {
                // Max is set before progress so the new position is not clamped to the previous
                // duration.
                binding.seekProgress.max = duration.toInt()
                binding.seekProgress.progress = position.toInt()
                setDuration(duration, position)
            }
        }
    }

    override fun onVolumeChanged(p0: CastBean?, p1: Float) {
    }

}
