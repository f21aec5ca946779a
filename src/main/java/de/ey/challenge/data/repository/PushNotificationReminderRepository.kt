package de.ey.challenge.data.repository

import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderUiState

interface PushNotificationReminderRepository {
    val uiState: PushNotificationReminderUiState

    suspend fun canShowReminder(): Boolean

    suspend fun isReminderDue(): Boolean

    /**
     * Returns a nullable value, so callers must handle null separately.
     */
    fun isReminderEnabled(): Boolean?

    suspend fun dismissReminder()
}
