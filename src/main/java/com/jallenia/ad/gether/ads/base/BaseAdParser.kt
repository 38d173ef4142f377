/*
 * Turns an ad object into an AdContent by reading its fields through reflection and keeping only
 * text.
 */
package com.jallenia.ad.gether.ads.base

import com.jallenia.ad.gether.beans.AdContent
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType
import com.jallenia.ad.gether.tool.Utils

open class BaseAdParser(
    protected val adType: AdType,
    protected val adnType: AdnType,
    protected val bmo: BestMatchAdObj,
    protected val adObject: Any
) {
    /** The non-blank String fields of [adObject], with the types, platform, ecpm and its class. */
    open fun parseAd(): AdContent {
        // Drops nested objects, other non-String values and blank strings, so title "T" with desc
        // "" keeps only title.
        val content = Utils.fields(adObject).filterValues { it is String && it.isNotBlank() }
        return AdContent(
            adType, adnType, bmo.platform, bmo.ecpm, adObject.javaClass.name,
            content.mapValues { it.value as String }
        )
    }
}
