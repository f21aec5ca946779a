/*
 * Builds a log line recording an availability check for one provider package.
 */
package com.garlerex.connector.module_hconnect

class AvailabilityMessage(
    private val providerPackageName: String,
) : Function0<Any?> {
    override fun invoke(): Any? = " CALLED isAvailable with providerPackageName =$providerPackageName"
}
