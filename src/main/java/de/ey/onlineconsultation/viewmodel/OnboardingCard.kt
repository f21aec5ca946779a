/*
 * One onboarding card with a title, a description, and an image given by name or URL; all fields
 * default to empty.
 */
package de.ey.onlineconsultation.viewmodel

data class OnboardingCard(
    val description: String = "",
    val imageName: String = "",
    val imageURLString: String = "",
    val title: String = ""
)
