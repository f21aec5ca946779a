/*
 * Serializable holder for a year and its status text, both empty by default.
 */
package de.quadetia.pro.vorsorgekompass.data.model.responses.createplan

import kotlinx.serialization.Serializable

@Serializable
data class CreatePlanCardStatus(
    val year: String = "",
    val statusInfo: String = ""
)
