/*
 * Produces the warning text HealthConnectOnboardingLauncher logs when availability fails,
 * including the response error.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexResponse

class UnavailableReasonMessage(
    private val response: GarlerexResponse<*>
): () -> Any {
    override fun invoke(): String = "Health Connect not available because ${response.error}"
}
