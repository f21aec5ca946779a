/*
 * Ties one card id to its year-and-status value, forming one element of the save-plan request
 * list.
 */
package de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail

import kotlinx.serialization.Serializable

@Serializable
data class SaveExaminationRequestDetails(
    val cardId: String,
    val status: CreatePlanStatus
)
