package de.ey.challenge.configurations

/**
 * Which of the two challenge calls to make: reset (`/challenge/reset`) or restart
 * (`/challenge/restart`).
 */
enum class ChallengeResetRestartTypes {
    Reset,
    Restart,
}
