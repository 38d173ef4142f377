/*
 * Turns a Pangle client-bidding ad object into an AdContent. It classifies the ad, gets a
 * best-match ad object through AdParserFactory, maps that object's platform string to an AdnType,
 * and hands all of it to a parser. Any step that yields null or UNKNOWN ends the call with null,
 * as does any caught Throwable, and the elapsed time is logged on every exit. The last parser
 * built is held weakly, and gatherTest also writes the result as JSON to a timestamped file under
 * the app's external cache.
 */
package com.jallenia.ad.gether.ads.pangle.gather

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.gether.ads.base.AdParserFactory
import com.jallenia.ad.gether.ads.base.BaseAdParser
import com.jallenia.ad.gether.beans.AdContent
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType
import com.jallenia.ad.gether.tool.MyClassTypeAdapter
import com.jallenia.ad.gether.tool.Utils
import com.jallenia.ad.util.LogUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TTClientBiddingAdsGather2 {
    private val TAG: String = "TTClientBiddingAdsGathe"
    /**
     * serializeSpecialFloatingPointValues lets NaN and infinite numbers be written instead of
     * making Gson throw; gsonStd keeps Gson's default adapters and is the one gatherTest uses.
     */
    val gson: Gson = GsonBuilder().registerTypeAdapterFactory(object :
        TypeAdapterFactory {
        // Every type is serialized through MyClassTypeAdapter
        override fun <T> create(
            gson: Gson?,
            type: TypeToken<T>?
        ): TypeAdapter<T> {
            return MyClassTypeAdapter<T>()
        }
    }).serializeSpecialFloatingPointValues().create()
    val gsonStd: Gson = GsonBuilder().serializeSpecialFloatingPointValues().create()

    /**
     * A weak reference does not keep the parser alive, so callers must expect get() to return
     * null.
     */
    var lastAdParser: WeakReference<BaseAdParser>? = null

    /**
     * The first matching branch wins, and anything unmatched becomes UNKNOWN, which makes gather
     * return null.
     */
    private fun getAdType(bidding: TTClientBidding): AdType {
        return when (bidding) {
            is CSJSplashAd -> AdType.SPLASH
            is TTFeedAd -> AdType.FEED
            is TTRewardVideoAd -> AdType.REWARD
            is TTFullScreenVideoAd -> AdType.INTERSTITIAL
            else -> AdType.UNKNOWN
        }
    }

    fun gather(ttClientBidding: TTClientBidding): AdContent? {
        val startTime = System.currentTimeMillis()
        return try {
            LogUtil.i(TAG, "gather: called")
            val pangleVer = Utils.panglePluginVersion
            // A plugin version of 0 stops the call before any parsing is attempted.
            if (pangleVer == 0) {
                LogUtil.i(TAG, "gather: cost:${(System.currentTimeMillis() - startTime)}ms");
                return null
            }
            val adType = getAdType(ttClientBidding)
            if (adType == AdType.UNKNOWN) {
                LogUtil.i(TAG, "gather: cost:${(System.currentTimeMillis() - startTime)}ms");
                return null
            }
            val findBestMatchAdObj = AdParserFactory.createFindBestMatchAdObj(
                adType, ttClientBidding, pangleVer
            ) ?: run {
                LogUtil.i(TAG, "gather: cost:${(System.currentTimeMillis() - startTime)}ms");
                return null
            }
            // The returned object supplies the platform string, the ecpm and the ad object used by
            // the later steps.
            val bmo = findBestMatchAdObj.findBestMatchAdObj() ?: run {
                LogUtil.i(TAG, "gather: cost:${(System.currentTimeMillis() - startTime)}ms");
                return null
            }
            val platform = bmo.platform
            val adnType = getAdnTYpe(
                ttClientBidding, adType = adType, platform
            )
            if (adnType == AdnType.UNKNOWN) {
                LogUtil.i(TAG, "gather: cost:${(System.currentTimeMillis() - startTime)}ms");
                return null
            }
            LogUtil.i(
                TAG,
                "gather platform:${platform} adType:$adType adnType:$adnType ecpm:${bmo.ecpm} ${bmo.adObject::class.java.name}"
            )
            // If no finder is created, realAdObjFound is null and the parser is still requested
            // with that null.
            val realAdObjFound = AdParserFactory.createFinder(
                adType, adnType,
                ttClientBidding, bmo, pangleVer
            )?.findRealAdObj()
            val parser: BaseAdParser? = AdParserFactory.createParser(
                adType, adnType,
                ttClientBidding, bmo, pangleVer, realAdObjFound
            )
            // The reference is replaced only when a parser exists, so a failed lookup leaves the
            // previous parser in place.
            if (parser!=null){
                lastAdParser = WeakReference(parser)
            }
            val adContent = parser?.parseAd()
            LogUtil.i(TAG, "gather: cost:${(System.currentTimeMillis() - startTime)}ms")
            adContent
        } catch (t: Throwable) {
            LogUtil.i(TAG, "gather: cost:${(System.currentTimeMillis() - startTime)}ms")
            null
        }
    }

    fun gatherTest(bidding: TTClientBidding?) : AdContent? {
        if (bidding == null) return null
        val adcnt = gather(bidding) ?: return null
        // Any failure while serializing or writing is swallowed, and the gathered content is still
        // returned.
        try {
            val json = gsonStd.toJson(adcnt)
            LogUtil.i(TAG, "gatherTest gather map json: " + json.length + ' ' + json)
            val f = File(buildString {
                append(SQAdManager.app.externalCacheDir?.absolutePath)
                append("/ads/")
                // The pattern gives a second-precision, 14-digit name, so two calls within the
                // same second write to the same file, and writeBytes replaces the earlier content.
                append(SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date()))
                append(".txt")
            })
            f.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            f.writeBytes(json.toByteArray(Charsets.UTF_8))
        } catch (t: Throwable) {
        }
        return adcnt
    }

    fun getAdnTYpe(
        ttClientBidding: TTClientBidding,
        adType: AdType,
        platform: String
    ): AdnType {
        var returnType = AdnType.UNKNOWN
        // Matching is exact and case-sensitive: "gdt_custom" maps to GDT just like "gdt", while
        // "Pangle" falls through to the warning and yields UNKNOWN.
        when (platform) {
            "pangle" -> {
                returnType = AdnType.PANGLE
            }

            "gdt", "gdt_custom" -> {
                returnType = AdnType.GDT
            }

            "baidu" -> {
                returnType = AdnType.BAIDU
            }

            "ks" -> {
                returnType = AdnType.KS
            }

            else -> {
                LogUtil.w(TAG, "gather: failed, unknown platform:$platform")
            }
        }
        return returnType
    }
}
