package de.ey.commons.data.repository

import de.ey.commons.data.model.RequestResponseData

interface PushNotificationRepository {
    fun getRequests(): ArrayList<RequestResponseData>?
    suspend fun fetchRequestResponse(): RequestResponseData?
    suspend fun sendRequest(requestResponseData: RequestResponseData): RequestResponseData?
}
