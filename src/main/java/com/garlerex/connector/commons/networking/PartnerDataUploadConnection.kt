/*
 * Upload connection with a null context whose encryptContent returns the content and content type
 * unchanged.
 */
package com.garlerex.connector.commons.networking

import com.garlerex.connector.sdk.network.Http

class PartnerDataUploadConnection protected constructor() : ValueUploadConnection(null) {
	
	override fun encryptContent(content : String, contentType : Http.HeaderValue) =
		content to contentType
	
}
