/*
 * Serializable card texts and image URL; absent fields decode as empty strings.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class InfoCard(
    val title: String = "",
    val description: String = "",
    val imageURL: String = "",
    val learnMoreButtonTitle: String = "",
)
