/*
 * Encrypts upload bodies with AESCrypter under Http.encryptionKey(), pairing the result with the
 * ENCRYPTED header value. Subclasses may override encryptContent to change this.
 */
package com.garlerex.connector.commons.networking

import android.content.Context
import com.garlerex.connector.commons.EncryptionFailureMessage
import com.garlerex.connector.sdk.encryption.AESCrypter
import com.garlerex.connector.sdk.logger.Logger
import com.garlerex.connector.sdk.logger.simpleNameOf
import com.garlerex.connector.sdk.network.Connection
import com.garlerex.connector.sdk.network.Http
import java.security.GeneralSecurityException

open class ValueUploadConnection(context : Context?) : Connection(context) {
	
	open fun encryptContent(content : String, contentType : Http.HeaderValue) : Pair<String, Http.HeaderValue> {
		return try {
			AESCrypter(Http.encryptionKey())
			      .encrypt(content) to Http.HeaderValue.ENCRYPTED
		} catch (e : GeneralSecurityException) {
			// On GeneralSecurityException the failure is logged, and the original content and
			// content type are returned without encryption.
			Logger.error(simpleNameOf(this),
			         message = EncryptionFailureMessage(e))
			content to contentType
		}
		
	}
	
}
