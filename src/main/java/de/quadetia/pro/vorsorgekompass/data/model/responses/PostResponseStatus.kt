/*
 * Models a POST result decoded with kotlinx.serialization: a message, a success flag and an
 * optional list of examination cards, each with an id, a status and a year.
 */
package de.quadetia.pro.vorsorgekompass.data.model.responses

import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import kotlinx.serialization.Serializable

@Serializable
data class PostResponseStatus(
 val message: String = "",
 val success: Boolean = false,
 val examinationCardDetailsList: List<ExaminationCardDetails>? = emptyList()
) {


 /**
  * Absent fields fall back to empty strings and the NOT_DEFINED status, though cardId and year may
  * still decode as null.
  */
 @Serializable
 data class ExaminationCardDetails(
  val cardId: String? = "",
  val statusInfo: ExaminationStatus = ExaminationStatus.NOT_DEFINED,
  val year: String? = "",
 )
}
