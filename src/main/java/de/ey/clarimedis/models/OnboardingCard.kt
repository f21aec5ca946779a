/*
 * Describes one onboarding card: title, description, and an image given by name and by URL string.
 */
package de.ey.clarimedis.models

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
