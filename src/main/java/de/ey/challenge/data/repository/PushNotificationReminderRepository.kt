/*
 * Declares the operations push notification reminder code uses: UI state, whether to show the
 * popup or it was skipped, enablement, and dismissal.
 */
package de.ey.challenge.data.repository

import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderUiState

interface PushNotificationReminderRepository {
    fun getUiState(): PushNotificationReminderUiState

    suspend fun shouldShowPushNotificationChallengeReminderPopup(): Boolean

    suspend fun userSkippedPushNotification(): Boolean

    fun isReminderEnabled(): Boolean?

    suspend fun dismissReminder()
}
