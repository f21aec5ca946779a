/*
 * Fetches a value from the manager's connector, wraps it as a one-item list and converts it to the
 * app response type through the shared mapper.
 */
package de.ey.opencontract.module.garlerex.core

import com.garlerex.connector.sdk.model.GarlerexResponse
import com.garlerex.connector.sdk.model.user.UserInformation

internal class GetUserDetailsCoroutine internal constructor(
    private val manager: OCGarlerexManagerImpl,
) {
    suspend operator fun invoke(): OCGarlerexResponse {
        val value = manager.coreConnector.g().value
        // A null value becomes a null list, not an empty one.
        return GarlerexResponse<List<UserInformation>>(
            if (value != null) mutableListOf(value) else null,
        ).toOCGarlerexResponse()
    }
}
