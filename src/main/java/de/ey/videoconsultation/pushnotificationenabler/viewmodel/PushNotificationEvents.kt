/*
 * Defines the events the push-notification flow can emit: a permission request, success and
 * failure messages with their texts and button title, and data-free signals for opening settings,
 * dismissing the dialog and opting out of further prompts. Because the interface is sealed, a
 * `when` over these events can be exhaustive.
 */
package de.ey.videoconsultation.pushnotificationenabler.viewmodel

import android.Manifest

sealed interface PushNotificationEvents {

    data class RequestNotificationPermission(
        val permission: String = Manifest.permission.POST_NOTIFICATIONS,
        ) : PushNotificationEvents

    data class PushNotificationSuccess(
        val successText: String,
        val okayButtonTitle: String,
    ) : PushNotificationEvents
    data class PushNotificationFailure(
        val failureText: String,
        val okayButtonTitle: String,
    ) : PushNotificationEvents
    /**
     * These objects carry no data, so each is a single shared instance.
     */
    object GoToSettings : PushNotificationEvents
    object DismissDialog : PushNotificationEvents

    object DoNotShowAgain : PushNotificationEvents

}
