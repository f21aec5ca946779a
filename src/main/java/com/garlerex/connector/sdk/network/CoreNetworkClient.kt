package com.garlerex.connector.sdk.network

import android.content.Context
import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.user.UserInformation

/**
 * The SDK's calls about the signed-in user, and the codes of its own errors.
 */
class CoreNetworkClient(private val context: Context) {

    /**
     * The user's information with the data sources connected, from the SDK's server through a
     * [Connection], which stops at the server's hidden address.
     */
    fun fetchUserInformation(accessToken: String, appId: String, appSecret: String): GarlerexResponse<List<UserInformation>> {
        val connection = Connection(context)
        connection.configure("v5/", "userInformation", Http.Method.POST, Http.HeaderValue.JSON, appId, appSecret)
        error("the server's address is not decoded, so configure stops every call")
    }

    companion object {
        /** Codes of the SDK's own errors. */
        enum class CoreErrorMap(val code: Int) {
            JSON_ERROR(2020),
        }
    }
}
