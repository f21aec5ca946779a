package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of one training of a challenge. The view model picks icons and descriptions by ordinal
 * (success, ready, in review, then failed), so the order is fixed.
 */
@Serializable
enum class CompletionState {
    @SerialName("success") Success,
    @SerialName("ready") Ready,
    @SerialName("inReview") InReview,
    @SerialName("failed") Failed,
}
