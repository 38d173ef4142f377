package com.jallenia.ad.gether.ads.base

import com.jallenia.ad.gether.tool.Utils

class RealAdObjFinder(private val adObject: Any, private val sdkPackage: String) {
    /** The first value, depth first and at most three fields down, of a class under [sdkPackage]. */
    fun findRealAdObj(): Any? = find(adObject, 3)

    private fun find(obj: Any, depth: Int): Any? {
        for (value in Utils.fields(obj).values) {
            if (value == null) continue
            if (value.javaClass.name.startsWith(sdkPackage)) return value
            if (depth > 1) find(value, depth - 1)?.let { return it }
        }
        return null
    }
}
