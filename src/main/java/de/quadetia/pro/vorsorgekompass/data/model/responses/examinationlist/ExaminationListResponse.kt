/*
 * Wraps the decoded examination card list; an absent list key yields an empty list.
 */
package de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist

import kotlinx.serialization.Serializable

@Serializable
data class ExaminationListResponse(
    val examinationCardDetailsList: List<ExaminationDetails> = emptyList()
)
