/*
 * Serializable title plus an Int imageURL, each with a default.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class InfoItem(
    val title: String = "",
    val imageURL: Int = 0,
)
