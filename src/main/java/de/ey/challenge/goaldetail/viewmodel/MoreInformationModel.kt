/*
 * Holds four strings; none has a default, so kotlinx decoding fails if any is missing.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class MoreInformationModel(
    val title: String,
    val linkText: String,
    val icon: String,
    val description: String,
)
