/*
 * Extension functions that encrypt or decrypt a string through AESCrypter with the given key. On
 * GeneralSecurityException they log the error and return null, while any other exception reaches
 * the caller.
 */
package com.garlerex.connector.sdk.extension

import com.garlerex.connector.sdk.encryption.AESCrypter
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import java.security.GeneralSecurityException

internal fun String.decrypt(keyString: String) =
    try {
        AESCrypter(keyString).decrypt(this)
    } catch (ex: GeneralSecurityException) {
        Logger.error(simpleNameOf(this), ex) {
            ex.toString()
        }
        null
    }

/**
 * keyString may be null here and is handed to AESCrypter unchanged.
 */
internal fun String.encrypt(keyString: String?) =
    try {
        AESCrypter(keyString).encrypt(this)
    } catch (ex: GeneralSecurityException) {
        Logger.error(simpleNameOf(this), ex) {
            ex.toString()
        }
        null
    }
