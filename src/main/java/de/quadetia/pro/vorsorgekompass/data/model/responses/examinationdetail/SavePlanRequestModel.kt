/*
 * Request body wrapping the card status entries to save; a missing list decodes as empty rather
 * than null.
 */
package de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail

import kotlinx.serialization.Serializable

@Serializable
data class SavePlanRequestModel(
    val examinationCardDetailsList: List<SaveExaminationRequestDetails>? = emptyList()
)
