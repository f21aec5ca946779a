package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status of the challenge detail's status card; serial names as in
 * [StatusCardStateChallengeDetailSerializerFactory], in the same order.
 */
@Serializable
enum class StatusCardStateChallengeDetail {
    @SerialName("pending") Pending,
    @SerialName("success") Success,
    @SerialName("failed") Failed,
}
