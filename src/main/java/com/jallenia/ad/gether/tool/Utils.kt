package com.jallenia.ad.gether.tool

import com.bytedance.sdk.openadsdk.TTAdSdk
import java.lang.reflect.Modifier

object Utils {
    /** The digits of the SDK's plugin version ("5.9.0.5" gives 5905); 0 without a manager or a number. */
    val panglePluginVersion: Int
        get() = TTAdSdk.adManager?.pluginVersion?.filter { it.isDigit() }?.toIntOrNull() ?: 0

    /** The fields of [obj] with their values, its superclasses' included, up to the first java.* class. */
    fun fields(obj: Any): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        var c: Class<*>? = obj.javaClass
        while (c != null && !c.name.startsWith("java.")) {
            for (f in c.declaredFields) {
                if (Modifier.isStatic(f.modifiers)) continue
                f.isAccessible = true
                map.putIfAbsent(f.name, f.get(obj))
            }
            c = c.superclass
        }
        return map
    }
}
