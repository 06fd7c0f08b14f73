/*
 * Holds an immutable snapshot of app and device environment values and renders it as a JSON object
 * with short keys or as a readable string. Equality and hashing both cover all nine values, so
 * equal snapshots hash alike and can be compared or used as keys.
 */
package com.youzan.mobile.growinganalytics

import org.json.JSONObject

internal class EnvInfo(
        private val appVersion: String,
        private val appChannel: String,
        private val os: String,
        private val osVersion: String,
        private val networkType: String,
        private val deviceType: String,
        private val screenWidth: Int,
        private val screenHeight: Int,
        private val ip: String
) {

    /**
     * Returns false at the first differing field; the identity check skips the comparison when
     * both references are the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnvInfo) return false

        if (appVersion != other.appVersion) return false
        if (appChannel != other.appChannel) return false
        if (os != other.os) return false
        if (osVersion != other.osVersion) return false
        if (networkType != other.networkType) return false
        if (deviceType != other.deviceType) return false
        if (screenWidth != other.screenWidth) return false
        if (screenHeight != other.screenHeight) return false
        if (ip != other.ip) return false

        return true
    }

    /**
     * Folds the fields in declaration order as 31 * result + next, using the Int sizes directly,
     * which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = appVersion.hashCode()
        result = 31 * result + appChannel.hashCode()
        result = 31 * result + os.hashCode()
        result = 31 * result + osVersion.hashCode()
        result = 31 * result + networkType.hashCode()
        result = 31 * result + deviceType.hashCode()
        result = 31 * result + screenWidth
        result = 31 * result + screenHeight
        result = 31 * result + ip.hashCode()
        return result
    }

    /**
     * Every field goes in under a short key, screen sizes as numbers and the rest as strings.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("av", appVersion)
            put("ac", appChannel)
            put("os", os)
            put("osv", osVersion)
            put("net", networkType)
            put("dt", deviceType)
            put("sw", screenWidth)
            put("sh", screenHeight)
            put("ip", ip)
        }
    }

    override fun toString(): String {
        return "Env(appVersion=$appVersion, appChannel=$appChannel, os=$os, osVersion=$osVersion, networkType=$networkType, deviceType=$deviceType, screenWidth=$screenWidth, screenHeight=$screenHeight, ip=$ip)"
    }
}
