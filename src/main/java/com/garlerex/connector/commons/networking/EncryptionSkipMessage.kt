/*
 * Builds a deferred log message saying encryption was skipped, quoting the security exception's
 * message.
 */
package com.garlerex.connector.commons.networking

import java.security.GeneralSecurityException

public class EncryptionSkipMessage(private val ex: GeneralSecurityException) : () -> String {
  public override fun invoke(): String = "Encryption is not performed: ${ex.message}"
}
