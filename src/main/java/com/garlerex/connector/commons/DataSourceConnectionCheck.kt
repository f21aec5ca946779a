/*
 * Checks whether the client's data source is linked to the user's account. It builds a
 * CoreNetworkClient from the client's context and fetches user information with the token and app
 * credentials. It then looks for the data source id among the connected sources of the first
 * returned user.
 */
package com.garlerex.connector.commons

import com.garlerex.connector.commons.networking.ServiceNetworkClient
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.network.CoreNetworkClient

internal class DataSourceConnectionCheck(
    private val client: ServiceNetworkClient
) : () -> GarlerexResponse<Boolean> {

    override fun invoke(): GarlerexResponse<Boolean> {
        val networkClient = CoreNetworkClient(client.context)
        val response =
            networkClient.fetchUserInformation(client.accessToken, client.appId, client.appSecret)
        if (!response.isSuccess) {
            // A failed fetch yields false; the error is rewrapped with a message, and stays null
            // if the response had none.
            return GarlerexResponse<Boolean>(
                false,
                response.error?.let { error ->
                    GarlerexError.withMessage(
                        error,
                        "Failed getting data source: ${response.error?.message}"
                    )
                }
            )
        }
        // A null value, an empty user list or null connectedSources all yield false instead of
        // failing.
        return GarlerexResponse(response.value?.firstOrNull()
            ?.connectedSources?.any { source -> source.sourceId == client.dataSource.id } ?: false)
    }
}
