/*
 * Ad networks a bidding ad can come from, or UNKNOWN.
 */
package com.jallenia.ad.gether.beans

enum class AdnType { PANGLE, GDT, BAIDU, KS, UNKNOWN }
