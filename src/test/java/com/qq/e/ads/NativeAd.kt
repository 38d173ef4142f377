/*
 * A class under the prefix that GDT's finder matches, for tests.
 */
package com.qq.e.ads

class NativeAd(val title: String, val desc: String)
