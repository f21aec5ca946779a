/*
 * Serializable enum of footer variants for the challenge detail screen.
 */
package de.ey.challenge.configurations

import kotlinx.serialization.Serializable

@Serializable
enum class ChallengesDetailFooterStatus {
    warningText,
    warningTextNoRestart,
    warningTextInactive,
    warningTextNonRepeatable,
    button,
    buttonWithCaption
}
