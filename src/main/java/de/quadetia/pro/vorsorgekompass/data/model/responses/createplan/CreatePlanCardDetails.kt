/*
 * Wraps the list of create-plan cards; a missing list decodes as empty.
 */
package de.quadetia.pro.vorsorgekompass.data.model.responses.createplan

import kotlinx.serialization.Serializable

@Serializable
data class CreatePlanCardDetails(
    val examinationCardDetailsList: List<CreatePlanCard> = emptyList()
)
