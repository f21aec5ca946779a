/*
 * Lazily formats an upload error line from one EpochValue: type id, dynamic id, start date and end
 * date with zone offset.
 */
package com.garlerex.connector.commons.networking

import com.garlerex.connector.sdk.extension.formatDate
import com.garlerex.connector.sdk.model.data.EpochValue

internal class EpochUploadErrorMessage(private val value : EpochValue) : () -> String {

	override fun invoke() : String {
		// A null endDate is appended as the text null.
		return "uploadEpoch::error - ".plus(value.typeId)
				.plus(" - ").plus(value.dynamicId)
				.plus(" - ").plus(value.startDate.formatDate("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
				.plus(' ').plus(value.endDate?.formatDate("yyyy-MM-dd'T'HH:mm:ssZZZZZ"))
	}
	
}
