/*
 * Chooses which push-notification consent dialog type to pass to setPushNotificationDialogType,
 * together with a true or false flag. It decides from the reminder repository's skip and reminder
 * checks and from the fetched per-module notification statuses. Each run makes at most one setter
 * call.
 */
package de.ey.challenge.goaldetail.viewmodel

import de.ey.videoconsultation.onboarding.viewmodel.PushNotificationConsentDialogType
import de.ey.commons.data.model.RequestResponseData

suspend fun GoalDetailViewModel.checkPushNotificationStatus() {
    // A user who skipped push notifications gets no dialog change at all.
    if (pushNotificationReminderRepository.userSkippedPushNotification()) return

    val isSystemPermissionGranted = pushNotificationReminderRepository.shouldShowPushNotificationChallengeReminderPopup()
    // A null response is handled like an empty notification list.
    val requestResponseData = pushNotificationRepository.fetchRequestResponse() ?: RequestResponseData(emptyList())
    val notifications = requestResponseData.notifications
    val isNotificationListEmpty = notifications.isEmpty()

    // True only if an entry with this exact module id has status true; an empty list gives false.
    val isPluginNotificationEnabled = notifications.any {
        it.moduleId == "de.quadetia.pro.healthcoursesyuble" && it.status
    }

    // Any reminder result other than true, null included, picks a dialog from the popup check and
    // ends the run.
    if (pushNotificationReminderRepository.isReminderEnabled() != true) {
        if (isSystemPermissionGranted) {
            setPushNotificationDialogType(
                PushNotificationConsentDialogType.SYSTEM_PERMISSION_NOT_ENROLLED,
                true
            )
        } else {
            setPushNotificationDialogType(
                PushNotificationConsentDialogType.SYSTEM_PERMISSION_DENIED,
                true
            )
        }
        return
    }

    // Reached only after the reminder check above returned true.
    if (isPluginNotificationEnabled) {
        if (pushNotificationReminderRepository.isReminderEnabled() == true) {
            setPushNotificationDialogType(
                PushNotificationConsentDialogType.UNKNOWN,
                false
            )
        } else if (isNotificationListEmpty) {
            setPushNotificationDialogType(
                PushNotificationConsentDialogType.ENABLE_PUSH_FOR_ALL_PLUGINS,
                true
            )
        }
    } else {
        // With no enabled matching module, an empty list asks to enable push for all plugins.
        if (isNotificationListEmpty) {
            setPushNotificationDialogType(
                PushNotificationConsentDialogType.ENABLE_PUSH_FOR_ALL_PLUGINS,
                true
            )
        } else {
            if (pushNotificationReminderRepository.isReminderEnabled() == true) {
                setPushNotificationDialogType(
                    PushNotificationConsentDialogType.PLUGIN_PERMISSION_REQUIRED,
                    true
                )
            }
        }
    }
}
