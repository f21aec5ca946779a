package de.ey.commons.models

import kotlinx.serialization.Serializable

/**
 * State of a challenge in the goal summary; decoded by its name.
 */
@Serializable
enum class ChallengeState {
    Active,
    InActive,
    Completed,
    Failed,
}
