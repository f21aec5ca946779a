package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type of an info card in the challenge detail's first tab; only information cards list their
 * items as captions.
 */
@Serializable
enum class InfoCardType {
    @SerialName("information") Information,
}
