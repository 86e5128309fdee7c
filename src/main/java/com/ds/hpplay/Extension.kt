/*
 * Formats a count of seconds as a clock string, and converts a dp value to pixels using the screen
 * density.
 */
package com.ds.hpplay

import android.content.Context
import kotlin.math.roundToInt

fun Long?.durationFormat(): String {
    return if (this != null && this > 0) {
        // For 3725 seconds, hour is 1, minute is 2 and second is 5, giving 01:02:05. A null, zero
        // or negative value gives --:-- instead.
        val hour = this / 3600
        val minute = this / 60 % 60
        val second = this % 60

        if (hour > 0) {
            String.format("%02d:%02d:%02d", hour, minute, second)
        } else {
            String.format("%02d:%02d", minute, second)
        }
    } else {
        "--:--"
    }
}

fun Int.dp2px(context: Context): Int {
    return (this * context.resources.displayMetrics.density).roundToInt()
}
