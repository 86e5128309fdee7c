/*
 * Searches for casting receivers, lists them and connects to the one the user taps. onCreate sets
 * up the views, registers this activity as the SDK's browse and connect listener, and then starts
 * browsing; the refresh button starts browsing again. Browse results fill the adapter. A tap shows
 * a loading dialog and asks the SDK to connect, and the connect callback hands the device to the
 * companion's deviceResultListener before finishing. A disconnect shows a short failure tip
 * instead, and onDestroy clears the listener and stops browsing.
 */
package com.ds.hpplay.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ds.hpplay.R
import com.ds.hpplay.databinding.HpplayActivitySearchBinding
import com.hpplay.sdk.source.api.IConnectListener
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * 投屏设备搜索页面
 */
internal class DeviceSearchActivity : AppCompatActivity(), IBrowseListener, IConnectListener {
    companion object {
        /**
         * Kept in the companion so it can be set without an activity instance. onDestroy resets it
         * to null, so it has to be set again for each search screen.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        var deviceResultListener: ((LelinkServiceInfo?) -> Unit)? = null

        /**
         * 启动投屏搜索页面
         *
         * @param context [Context]
         */
        fun startActivity(context: Context) {
            // A non-Activity context is ignored rather than launched with a new-task flag, so
            // calling this with an application context does nothing.
            if (context is Activity) {
                context.startActivity(Intent(context, DeviceSearchActivity::class.java))
            }
        }
    }

    lateinit var binding: HpplayActivitySearchBinding

    // 适配器
    lateinit var adapter: DeviceAdapter

    // 连接对话框
    private val connectDialog: QMUITipDialog by lazy {
        // Built on first use and then reused, so every connect attempt shows and dismisses this
        // same dialog.
        QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("连接中")
            .create(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置状态栏文字颜色
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        binding = HpplayActivitySearchBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        initView()
        initSourceSDK()

        // 开始搜索
        startSearch()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        binding.viewStatusBar.apply {
            val params = layoutParams
            // The placeholder view takes the status bar height because translucent mode lets the
            // layout draw underneath the status bar.
            params.height = QMUIStatusBarHelper.getStatusbarHeight(this@DeviceSearchActivity)
            layoutParams = params
        }

        binding.imageClose.setOnClickListener {
            finish()
        }

        binding.imageRefresh.setOnClickListener {
            startSearch()
        }

        binding.recyclerContent.layoutManager = LinearLayoutManager(this)
        adapter = DeviceAdapter()
        // The empty view, with its rotating loading icon, shows while no devices are listed, so it
        // also acts as the searching indicator.
        adapter.setEmptyView(R.layout.hpplay_layout_search_empty, binding.recyclerContent)
        adapter.emptyView?.run {
            findViewById<ImageView>(R.id.image_loading)?.run {
                startAnimation(AnimationUtils.loadAnimation(this@DeviceSearchActivity, R.anim.hpplay_loading_rotate))
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            startConnect(adapter.getItem(position))
        }

        binding.recyclerContent.adapter = adapter

        binding.webView.loadUrl("http://cdn.hpplay.com.cn/h5/app/helpGuide.html");
    }

    /**
     * 初始化SDK
     */
    private fun initSourceSDK() {
        LelinkSourceSDK.getInstance().setBrowseResultListener(this)

        LelinkSourceSDK.getInstance().setConnectListener(this)
    }

    /**
     * 开始搜索
     */
    private fun startSearch() {
        LelinkSourceSDK.getInstance().startBrowse()
    }

    /**
     * 开始连接指定设备
     *
     * @param service 服务信息
     */
    private fun startConnect(service: LelinkServiceInfo?) {
        runOnUiThread {
            // A null item is ignored. Otherwise the dialog is shown before connect is called, so
            // it is visible until onConnect or onDisconnect dismisses it.
            if (service != null) {
                connectDialog.show()
                LelinkSourceSDK.getInstance().connect(service)
            }
        }
    }

    /**
     * 搜索结果
     *
     * @param resultCode 搜索返回状态
     * @param list 搜索列表
     */
    override fun onBrowse(resultCode: Int, list: MutableList<LelinkServiceInfo>?) {
        runOnUiThread {
            // Code 1 replaces the whole list with the new results, and -1 shows a credential
            // mismatch toast. Any other code is ignored, so the list keeps its previous contents.
            when (resultCode) {
                1 -> adapter.setNewData(list)
                -1 -> Toast.makeText(
                    this,
                    "请检查您的AppID和AppSecret与包名是否匹配",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * 连接结果
     *
     * @param serviceInfo 设备
     * @param connectType 连接状态
     */
    override fun onConnect(serviceInfo: LelinkServiceInfo?, connectType: Int) {
        // connectType is not inspected, so every connect callback hands the device to the listener
        // and closes the screen.
        runOnUiThread {
            connectDialog.dismiss()

            deviceResultListener?.invoke(serviceInfo)

            finish()
        }
    }

    /**
     * 断开连接
     *
     * @param serviceInfo 设备
     * @param what 错误类型
     * @param extra  额外错误信息（网络异常）
     */
    override fun onDisconnect(serviceInfo: LelinkServiceInfo?, what: Int, extra: Int) {

        runOnUiThread {
            connectDialog.dismiss()
            // Every value ends in a failure tip; only 212010 gets the network message.
            when (what) {
                212000 -> showFailedTipDialog("连接失败")

                // 网络错误
                212010 -> showFailedTipDialog("网络异常")

                else -> showFailedTipDialog("连接失败")
            }
        }
    }

    override fun onDestroy() {
        deviceResultListener = null
        // Stops the search started in onCreate or by refresh once the screen goes away.
        LelinkSourceSDK.getInstance().stopBrowse()
        super.onDestroy()
    }

    /**
     * 显示错误提示
     *
     * @param tips 提示文字
     */
    private fun showFailedTipDialog(tips: String) {
        // Nothing is shown once the activity is finishing or destroyed, for example after
        // onConnect has called finish. The tip dismisses itself 1500 ms later through a post on
        // the root view.
        if (!isFinishing && !isDestroyed) {
            val tipDialog =
                QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                    .setTipWord(tips).create(false)
            tipDialog.show()
            binding.root.postDelayed({ tipDialog.dismiss() }, 1500)
        }
    }
}
