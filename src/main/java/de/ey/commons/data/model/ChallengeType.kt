package de.ey.commons.data.model

/**
 * Which challenge backend a completed-goals request goes to.
 */
enum class ChallengeType {
    SPORTS,
    MENTAL,
    MIXED,
}
