/*
 * Builds a message saying encryption was skipped, followed by the security exception's message.
 */
package com.garlerex.connector.commons

import java.security.GeneralSecurityException

internal class EncryptionFailureMessage(
    private val exception: GeneralSecurityException
) : () -> String {

    override fun invoke(): String = "Encryption is not performed: ${exception.message}"
}
