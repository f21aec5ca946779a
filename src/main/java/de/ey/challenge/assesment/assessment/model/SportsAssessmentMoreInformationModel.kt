/*
 * Describes an item's more-information block; none of the four fields has a default, so decoding
 * needs each one.
 */
package de.ey.challenge.assesment.assessment.model

import kotlinx.serialization.Serializable

@Serializable
data class SportsAssessmentMoreInformationModel(
    val title: String,
    val linkText: String,
    val icon: String,
    val description: String,
)
