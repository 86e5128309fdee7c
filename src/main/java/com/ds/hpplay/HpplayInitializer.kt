/*
 * Binds the casting SDK at app startup through androidx Startup, reading the app id and secret
 * from string resources and logging whether binding succeeded. It depends on no other initializer.
 */
package com.ds.hpplay

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.hpplay.sdk.source.api.LelinkSourceSDK

internal class HpplayInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val appId = context.getString(R.string.hpplay_app_id)
        val appSecret = context.getString(R.string.hpplay_app_secret)

        // The outcome is only logged, and create finishes the same way whether binding succeeds or
        // fails.
        LelinkSourceSDK.getInstance().bindSdk(context, appId, appSecret) { isSuccess ->
            Log.d("HpplayInitializer", if (isSuccess) "投屏初始化成功" else "投屏初始化失败")
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
