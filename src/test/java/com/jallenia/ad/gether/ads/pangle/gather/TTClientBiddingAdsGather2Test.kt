package com.jallenia.ad.gether.ads.pangle.gather

import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.gether.beans.AdType
import com.jallenia.ad.gether.beans.AdnType
import com.qq.e.ads.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TTClientBiddingAdsGather2Test {
    /**
     * A null platform leaves showEcpm null. inner is a field for the finder to walk into, and
     * title is the feed's own text.
     */
    class Feed(platform: String?, val inner: Any? = null, val title: String = "own") : TTFeedAd {
        override val mediationManager = object : MediationBaseManager {
            override val showEcpm = platform?.let { MediationAdEcpmInfo(it, "12") }
        }
    }

    private val gather = TTClientBiddingAdsGather2

    @Before
    fun setUp() {
        SQAdManager.app = RuntimeEnvironment.getApplication()
        TTAdSdk.adManager = object : TTAdManager {
            override val pluginVersion = "5.9.0.5"
        }
    }

    @Test
    fun gatherParsesTheNetworkAdAFewFieldsDown() {
        // The NativeAd sits two fields down, within the finder's depth of three, so its title and
        // desc replace the outer feed's title.
        val c = gather.gather(Feed("gdt", Feed(null, NativeAd("T", "D"))))!!
        val want = listOf(AdType.FEED, AdnType.GDT, "12", mapOf("title" to "T", "desc" to "D"))
        assertEquals(want, listOf(c.adType, c.adnType, c.ecpm, c.content))
        assertNotNull(gather.lastAdParser?.get())
    }

    @Test
    fun gatherParsesAPangleAdItself() {
        assertEquals(mapOf("title" to "own"), gather.gather(Feed("pangle"))!!.content)
    }

    @Test
    fun gatherGivesNullWhenItCannotGoOn() {
        assertNull(gather.gather(Feed(null)))
        // "GDT" in capitals maps to UNKNOWN, and the gather gives no result.
        assertNull(gather.gather(Feed("GDT")))
        assertNull(gather.gather(object : TTClientBidding {}))
        TTAdSdk.adManager = null
        // Once the SDK manager is cleared, even a PANGLE ad is expected to give null.
        assertNull(gather.gather(Feed("pangle")))
    }

    @Test
    fun getAdnTypeMatchesTheExactName() {
        // "gdt_custom" also counts as GDT.
        val names = listOf("pangle", "gdt", "gdt_custom", "baidu", "ks", "GDT")
        assertEquals(
            listOf(AdnType.PANGLE, AdnType.GDT, AdnType.GDT, AdnType.BAIDU, AdnType.KS, AdnType.UNKNOWN),
            names.map { gather.getAdnTYpe(Feed(it), AdType.FEED, it) }
        )
    }

    @Test
    fun gatherTestWritesItsJson() {
        val c = gather.gatherTest(Feed("pangle"))
        // Expects exactly one file in the cache's ads folder, holding the same JSON that gsonStd
        // writes.
        val files = File(SQAdManager.app.externalCacheDir, "ads").listFiles()!!
        assertEquals(gather.gsonStd.toJson(c), files.single().readText())
        assertNull(gather.gatherTest(null))
    }

    @Test
    fun gsonWritesAClassAsItsName() {
        assertEquals("\"java.lang.String\"", gather.gson.toJson(String::class.java))
    }
}
