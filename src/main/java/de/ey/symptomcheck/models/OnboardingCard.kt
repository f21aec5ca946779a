/*
 * Describes one onboarding card read by Gson, where each serialized JSON key matches its property
 * name, so renaming a property keeps its key.
 */
package de.ey.symptomcheck.models

import com.google.gson.annotations.SerializedName

data class OnboardingCard(
    @SerializedName("description")
    val description: String,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("imageURLString")
    val imageURLString: String,
    @SerializedName("title")
    val title: String
)
