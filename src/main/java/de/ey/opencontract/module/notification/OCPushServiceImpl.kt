/*
 * Forwards each OCPushService call directly to the static WonderPush SDK and keeps no state of its
 * own, so every instance shares the SDK's subscription and device data.
 */
package de.ey.opencontract.module.notification

import com.wonderpush.sdk.WonderPush

import javax.inject.Inject

/**
 * implementation of the [OCPushService] interface based on [WonderPush]
 */
class OCPushServiceImpl @Inject constructor() : OCPushService {
    override fun subscribe() {
        WonderPush.subscribeToNotifications()
    }

    override fun unsubscribe() {
        WonderPush.unsubscribeFromNotifications()
    }

    override fun getDeviceId(): String = WonderPush.getDeviceId()

    override fun reset() {
        WonderPush.clearAllData()
    }

    override fun isSubscribed(): Boolean = WonderPush.isSubscribedToNotifications()
}
