package com.jallenia.ad

import android.app.Application

object SQAdManager {
    /** The app's Application, which the app sets at start. */
    lateinit var app: Application
}
