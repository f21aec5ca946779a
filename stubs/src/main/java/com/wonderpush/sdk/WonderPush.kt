// Stand-in for the WonderPush Android SDK (com.wonderpush:wonderpush-android-sdk), which no
// registry here serves. It holds only the members the app calls; it sends nothing, and the
// subscription is a flag of this process.
package com.wonderpush.sdk

import java.util.UUID

object WonderPush {

    private var subscribed = false
    private var deviceId: String? = null

    @JvmStatic
    fun subscribeToNotifications() {
        subscribed = true
    }

    @JvmStatic
    fun unsubscribeFromNotifications() {
        subscribed = false
    }

    @JvmStatic
    fun isSubscribedToNotifications(): Boolean = subscribed

    @JvmStatic
    fun getDeviceId(): String = deviceId ?: UUID.randomUUID().toString().also { deviceId = it }

    @JvmStatic
    fun clearAllData() {
        subscribed = false
        deviceId = null
    }
}
