/*
 * Sends a push notification settings request through the repository and maps the outcome to
 * Success or Error. Without forceReactivation the request wraps getRequests(); with it,
 * prepareUpdateRequest re-enables this module's entry from the fetched response, or falls back to
 * getRequests() when no entry matches. A null request or send result becomes an exception that the
 * catch turns into Error.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

import de.ey.commons.data.model.RequestResponseData
import de.ey.commons.data.repository.PushNotificationRepository
import javax.inject.Inject

class PushNotificationActivationDelegateImpl @Inject constructor(
    private val pushNotificationRepository: PushNotificationRepository
) : PushNotificationActivationDelegate {

    override suspend fun activate(forceReactivation: Boolean): PushNotificationActivationDelegate.Result? {
        return try {
            val request = if (!forceReactivation) {
                pushNotificationRepository.getRequests()?.let { RequestResponseData(it) }
            } else {
                prepareUpdateRequest()
            } ?: error("Prepare request failed")
            pushNotificationRepository.sendRequest(request) ?: error("savePushNotificationSettings failed")

            PushNotificationActivationDelegate.Result.Success
        } catch (e: Exception) {
            PushNotificationActivationDelegate.Result.Error(e)
        }
    }

    private suspend fun prepareUpdateRequest(): RequestResponseData? {
        val data = pushNotificationRepository.fetchRequestResponse() ?: return null
        val notification = data.notifications.firstOrNull {
            it.moduleId == "de.quadetia.pro.vorsorgekompass"
        }
        if (notification != null) {
            // Removing and then appending moves the re-enabled copy to the end of the list, and
            // only the first matching entry is replaced.
            val mList = data.notifications.toMutableList()
            mList.remove(notification)
            // Eintrag dieses Moduls wieder aktiviert ersetzen (status true, wie getRequests ihn setzt)
            mList.add(notification.copy(status = true))
            return RequestResponseData(notifications = mList)
        }
        return pushNotificationRepository.getRequests()?.let { RequestResponseData(it) }
    }
}
