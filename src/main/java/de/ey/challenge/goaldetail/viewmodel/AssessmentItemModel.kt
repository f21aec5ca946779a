/*
 * Serializable assessment entry in which every field has a default, so missing JSON keys
 * deserialize to 0, empty strings or empty lists.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class AssessmentItemModel(
    val id: Int = 0,
    val title: String = "",
    val image: String = "",
    val description: String = "",
    val shortDescription: String = "",
    val optionDescription: String = "",
    val link: String = "",
    val options: List<AssessmentOptionModel> = listOf(),
    val moreInformation: List<MoreInformationModel> = listOf()
)
