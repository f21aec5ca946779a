package de.ey.challenge.assesment.result.model

import kotlinx.serialization.Serializable

/**
 * The user level that the self-assessment yields, sent as `userLevel` when the goal is started.
 */
@Serializable
enum class AssessmentLevel {
    LOW,
    MEDIUM,
    HIGH,
}
