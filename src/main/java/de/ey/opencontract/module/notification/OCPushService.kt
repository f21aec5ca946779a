package de.ey.opencontract.module.notification

/**
 * Interface for push messaging
 */
interface OCPushService {
    /**
     * Subscribe to push messages
     */
    fun subscribe()

    /**
     * Unsubscribe to push messages
     */
    fun unsubscribe()

    /**
     * Get the device id from the push notification service
     */
    fun getDeviceId(): String


    /**
     * Reset the push notification service
     */
    fun reset()

    /**
     * Returns true when we are subscribed
     */
    fun isSubscribed(): Boolean
}
