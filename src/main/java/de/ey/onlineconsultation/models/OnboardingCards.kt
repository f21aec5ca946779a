package de.ey.onlineconsultation.models

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Data class representing a single card on the onboarding screen.
 */
@Serializable
data class OnboardingCards(
    @SerializedName("description")
    val description: String = "",
    @SerializedName("imageName")
    val imageName: String = "",
    @SerializedName("imageURLString")
    val imageURLString: String = "",
    @SerializedName("title")
    val title: String = ""
)
