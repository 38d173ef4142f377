// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): only what this library calls.
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

interface TTClientBidding

interface CSJSplashAd : TTClientBidding {
    val mediationManager: MediationBaseManager?
}

interface TTFeedAd : TTClientBidding {
    val mediationManager: MediationBaseManager?
}

interface TTRewardVideoAd : TTClientBidding {
    val mediationManager: MediationBaseManager?
}

interface TTFullScreenVideoAd : TTClientBidding {
    val mediationManager: MediationBaseManager?
}

interface TTAdManager {
    val pluginVersion: String?
}

object TTAdSdk {
    /** The manager that the app's SDK set-up put here; null before. */
    @JvmStatic
    var adManager: TTAdManager? = null
}
