/*
 * Ad formats that a parsed AdContent is tagged with.
 */
package com.jallenia.ad.gether.beans

enum class AdType { SPLASH, FEED, REWARD, INTERSTITIAL, UNKNOWN }
