// Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): only what this library calls.
package com.bytedance.sdk.openadsdk.mediation.manager

interface MediationBaseManager {
    /** The ad that the mediation shows, or null. */
    val showEcpm: MediationAdEcpmInfo?
}

class MediationAdEcpmInfo(val sdkName: String, val ecpm: String?)
