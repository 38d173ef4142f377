/*
 * Thin wrappers that write info and warning lines to Android's log.
 */
package com.jallenia.ad.util

import android.util.Log

object LogUtil {
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
