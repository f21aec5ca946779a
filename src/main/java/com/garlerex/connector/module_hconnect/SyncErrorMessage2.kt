/*
 * Used by AcquiredPermissionsCallback to log each collected error. The text is the same as in
 * SyncErrorDetailMessage.
 */
package com.garlerex.connector.module_hconnect

import com.garlerex.connector.sdk.model.GarlerexError

class SyncErrorMessage2(private val error: GarlerexError?) : () -> Any? {
    override fun invoke(): Any {
        return "Health Connect synchronize failed with error $error"
    }
}
