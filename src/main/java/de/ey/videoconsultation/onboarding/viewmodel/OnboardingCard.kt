/*
 * Describes one onboarding card's text and image, with every field defaulting to empty.
 */
package de.ey.videoconsultation.onboarding.viewmodel

data class OnboardingCard(
    val description: String = "",
    val imageName: String = "",
    val imageURLString: String = "",
    val title: String = ""
)
