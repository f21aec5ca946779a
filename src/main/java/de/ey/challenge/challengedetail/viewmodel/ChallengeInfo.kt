/*
 * Serializable holder of optional challenge text and icon URL; every field defaults to null, so
 * any can be absent.
 */
package de.ey.challenge.challengedetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeInfo(
    val title: String? = null,
    val description: String? = null,
    val iconUrl: String? = null
)
