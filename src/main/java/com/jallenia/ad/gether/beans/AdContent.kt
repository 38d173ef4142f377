package com.jallenia.ad.gether.beans

/** A parsed ad: what the mediation reported, the parsed object's class and its text fields. */
data class AdContent(
    val adType: AdType,
    val adnType: AdnType,
    val platform: String,
    val ecpm: String?,
    val adClass: String,
    val content: Map<String, String>
)
