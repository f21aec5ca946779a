/*
 * Holds an onboarding card with a title, a description and an image given by name or URL.
 */
package de.ey.videoconsultation.network.models

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so missing keys stay empty strings.
 */
data class OnboardingCard(
    @SerializedName("description")
    val description: String = "",
    @SerializedName("imageName")
    val imageName: String = "",
    @SerializedName("imageURLString")
    val imageURLString: String = "",
    @SerializedName("title")
    val title: String = ""
)
