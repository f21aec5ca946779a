/*
 * Contract for reading notifications and for fetching or sending request-response data; the
 * migration handler stops when the fetch returns null.
 */
package de.ey.commons.data.repository

import de.ey.commons.data.model.Notification
import de.ey.commons.data.model.RequestResponseData

interface PushNotificationRepository {
    fun getRequests(): ArrayList<Notification>?
    suspend fun fetchRequestResponse(): RequestResponseData?
    suspend fun sendRequest(requestResponseData: RequestResponseData): RequestResponseData?
}
