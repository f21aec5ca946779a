/*
 * Outcome of a request. Success carries a value and a status code that defaults to Unknown.
 * Failure is an OCResult<Nothing>, so covariance lets it stand in for any OCResult<R>.
 */
package de.ey.opencontract.module.network.core

import de.ey.opencontract.module.network.model.OCStatusCode

sealed class OCResult<out R : Any?> {

    data class Success<out R : Any?>(
        val result: R,
        val ocStatusCode: OCStatusCode = OCStatusCode.Unknown
    ) : OCResult<R>()
    data class Failure(
        val exception: Exception,
        val ocStatusCode: OCStatusCode
    ) : OCResult<Nothing>()
}
