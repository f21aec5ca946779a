package androidx.datastore.preferences.protobuf

import de.ey.opencontract.module.exceptionhandler.core.OCAppException
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandler
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable

/**
 * App-owned helpers that callers import from this package (not part of the DataStore library).
 */
object a_2 {

    /**
     * A new request with the defaults of [OCRequestable], for the caller to fill and send through
     * [networkManager].
     */
    @JvmStatic
    fun o(networkManager: OCNetworkManager): OCRequestable = OCRequestable()

    /**
     * Hands a failure with its status [code] to [exceptionHandler] for display.
     */
    @JvmStatic
    fun z(code: String, exception: Exception, exceptionHandler: OCExceptionHandler) {
        exceptionHandler.display(OCAppException(code, exception))
    }
}
