package com.google.common.base

import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.module.network.core.OCRequestable

/**
 * App-owned helpers that callers import from this package (not part of Guava).
 */
object a_2 {

    /**
     * A new request with the defaults of [OCRequestable], for the caller to fill and send through
     * [networkManager].
     */
    @JvmStatic
    fun l(networkManager: OCNetworkManager): OCRequestable = OCRequestable()

    /**
     * The same request; the type arguments name what the caller sends and reads back.
     */
    @JvmStatic
    @JvmName("lTyped")
    fun <Req, Res> l(networkManager: OCNetworkManager): OCRequestable = OCRequestable()

    /**
     * A step of the obfuscator's string decoders (Health Connect SDK); hidden strings are not
     * decoded, so it throws like the stand-in in `stubs/` (`unnamed.ReflectionCache` ...).
     */
    @JvmStatic
    fun y(vararg args: Any?): Int = throw UnsupportedOperationException("hidden strings are not decoded")
}
