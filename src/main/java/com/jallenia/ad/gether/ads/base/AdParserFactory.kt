/*
 * Builds the steps for parsing a bidding ad. These are a finder for the ad the mediation shows, an
 * optional finder that searches that ad's fields for an object of the network's SDK package, and a
 * parser for whichever object comes out.
 */
package com.jallenia.ad.gether.ads.base

import com.bytedance.sdk.openadsdk.TTClientBidding
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType

object AdParserFactory {
    fun createFindBestMatchAdObj(adType: AdType, bidding: TTClientBidding, pangleVer: Int) =
        FindBestMatchAdObj(bidding)

    /** Null for a Pangle ad: it is its own real object. */
    fun createFinder(
        adType: AdType, adnType: AdnType, bidding: TTClientBidding, bmo: BestMatchAdObj, pangleVer: Int
    ): RealAdObjFinder? {
        // Maps a network to the prefix its classes start with. PANGLE and UNKNOWN get no finder.
        val sdkPackage = when (adnType) {
            AdnType.GDT -> "com.qq.e."
            AdnType.BAIDU -> "com.baidu.mobads."
            AdnType.KS -> "com.kwad."
            else -> return null
        }
        return RealAdObjFinder(bmo.adObject, sdkPackage)
    }

    /**
     * When realAdObj is null, because there was no finder or it found nothing, the parser reads
     * the bidding ad itself.
     */
    fun createParser(
        adType: AdType, adnType: AdnType, bidding: TTClientBidding, bmo: BestMatchAdObj, pangleVer: Int,
        realAdObj: Any?
    ) = BaseAdParser(adType, adnType, bmo, realAdObj ?: bmo.adObject)
}
