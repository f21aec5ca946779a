/*
 * Serializable pairing of a year with an optional status string, nested inside each examination
 * entry of a plan-save request.
 */
package de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class CreatePlanStatus(
    val year: String,
    @Required
    val statusInfo: String? = "DONE"
)
