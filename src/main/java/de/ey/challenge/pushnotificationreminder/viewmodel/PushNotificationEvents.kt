/*
 * Sealed set of notification-permission events, so a `when` over them can cover every case without
 * an else branch.
 */
package de.ey.challenge.pushnotificationreminder.viewmodel

sealed interface PushNotificationEvents {
    object GoToSettings : PushNotificationEvents

    object DismissDialog : PushNotificationEvents

    object DoNotShowAgain : PushNotificationEvents

    /**
     * Failure and success events carry the message and the button label to show.
     */
    data class PushNotificationFailure(val failureText: String, val okayButtonTitle: String) :
        PushNotificationEvents

    data class PushNotificationSuccess(val successText: String, val okayButtonTitle: String) :
        PushNotificationEvents

    /**
     * Defaults to Android's POST_NOTIFICATIONS permission string; callers may pass another.
     */
    data class RequestNotificationPermission(
        val permission: String = android.Manifest.permission.POST_NOTIFICATIONS
    ) : PushNotificationEvents
}
