/*
 * Retry rule keyed on the status code.
 */
package de.ey.opencontract.module.network.core

import de.ey.opencontract.module.network.model.OCStatusCode

fun isRetryable(
    retryAllowed: Boolean,
    ocStatusCode: OCStatusCode
): Boolean {
    // && binds before ||, so (false, Forbidden) gives true, while (true, ServiceUnavailable) gives
    // false.
    return retryAllowed && ocStatusCode != OCStatusCode.ServiceUnavailable ||
            ocStatusCode == OCStatusCode.Unauthorized ||
            ocStatusCode == OCStatusCode.Forbidden
}
