/*
 * Hook that receives a mutable OCRequestable so it can change it in place.
 */
package de.ey.opencontract.module.network.core

interface OCRequestInterceptor {
    fun intercept(
        request: OCRequestable
    ): Unit?
}
