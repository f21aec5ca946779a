/*
 * Reacts to URL changes by reading the inherited status code, then always throwing
 * NullPointerException.
 */
package com.garlerex.connector.sdk.network.direct

/**
 * The direct access for connecting.
 */
class DirectAccessConnection : DirectAccess() {

    override fun onUrlChanged(url: String?) {
        val statusCode = this.statusCode

        throw NullPointerException()
    }
}
