/*
 * Asks a bidding ad's mediation manager which ad it shows, and pairs that answer with the bidding
 * ad's own object.
 */
package com.jallenia.ad.gether.ads.base

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

class FindBestMatchAdObj(private val bidding: TTClientBidding) {
    /** The ad that the mediation shows, or null when there is no manager or nothing shown. */
    fun findBestMatchAdObj(): BestMatchAdObj? {
        // Only these four ad kinds carry a manager, so any other TTClientBidding gives null.
        val manager = when (bidding) {
            is CSJSplashAd -> bidding.mediationManager
            is TTFeedAd -> bidding.mediationManager
            is TTRewardVideoAd -> bidding.mediationManager
            is TTFullScreenVideoAd -> bidding.mediationManager
            else -> null
        }
        // Without ecpm info nothing is shown, so there is nothing to parse.
        val info = manager?.showEcpm ?: return null
        // The platform is the mediation's sdkName as given, such as "gdt".
        return BestMatchAdObj(bidding, info.sdkName, info.ecpm)
    }
}
