/*
 * Serializable pair of optional texts, both null when not supplied.
 */
package de.ey.challenge.challengedetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class PickerInfoBox(
    val description: String? = null,
    val title: String? = null,
)
