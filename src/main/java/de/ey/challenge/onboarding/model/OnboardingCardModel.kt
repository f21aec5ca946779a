/*
 * Holds one onboarding card: a title, a description, and an image given both by name and by URL
 * string, each mapped from its JSON key by Gson.
 */
package de.ey.challenge.onboarding.model

import com.google.gson.annotations.SerializedName

data class OnboardingCardModel(
    @SerializedName("description")
    val description: String,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("imageURLString")
    val imageURLString: String,
    @SerializedName("title")
    val title: String,
)
