// Stand-in for the fitness-tracker vendor's closed core SDK (Garlerex CoreConnector), which no
// registry serves. It holds only the members the app calls, under the SDK's own short names.
// It is a sign-in service that is not rebuilt here: it gets no access token and gives no
// connect or revoke URL; every answer carries no value and an error that says so.
package com.garlerex.connector.sdk

import android.content.Context
import com.garlerex.connector.sdk.model.GarlerexError
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.user.UserInformation

class CoreConnector(
    private val context: Context,
    private val appId: String,
    private val appSecret: String,
    private val serverUrl: String,
) {

    /** The access token of the signed-in user: none, as no sign-in takes place. */
    fun b(): GarlerexResponse<String> = unavailable()

    /** The signed-in user's information: none, as no sign-in takes place. */
    fun g(): GarlerexResponse<UserInformation> = unavailable()

    companion object {
        /** The URL that connects the data source [dataSourceId]: none without the vendor SDK. */
        @JvmStatic
        fun c(connector: CoreConnector, dataSourceId: Int): GarlerexResponse<String> = unavailable()

        /** The URL that revokes the data source [dataSourceId]: none without the vendor SDK. */
        @JvmStatic
        fun f(connector: CoreConnector, dataSourceId: Int): GarlerexResponse<String> = unavailable()

        private fun <T> unavailable(): GarlerexResponse<T> =
            GarlerexResponse(value = null, error = GarlerexError(code = -1, message = "Garlerex core SDK not available"))
    }
}
