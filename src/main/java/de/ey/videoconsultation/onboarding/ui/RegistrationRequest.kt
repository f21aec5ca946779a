/*
 * Request payload carrying a single URL string.
 */
package de.ey.videoconsultation.onboarding.ui

/**
 * twaUrl defaults to empty, so no argument is needed.
 */
data class RegistrationRequest(
    val twaUrl: String = "",
)
