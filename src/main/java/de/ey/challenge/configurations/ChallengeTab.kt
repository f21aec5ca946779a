package de.ey.challenge.configurations

/**
 * The tabs of the challenge detail, in tab order: the exercises and the training plan.
 */
enum class ChallengeTab {
    EXERCISE,
    TRAINING_PLAN,
}
