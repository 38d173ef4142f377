package com.jallenia.ad.gether.ads.base

/** The ad that the mediation shows: the bidding ad, its network's name and its ecpm. */
class BestMatchAdObj(val adObject: Any, val platform: String, val ecpm: String?)
