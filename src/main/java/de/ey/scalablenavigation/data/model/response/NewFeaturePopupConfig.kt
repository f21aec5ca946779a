package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the configuration for the "New Feature Popup."
 * It includes the app version, headline and body content of the popup.
 *
 * @property appVersion The app version the popup belongs to (corresponding to the JSON 'androidVersion').
 * @property headline The headline for the popup.
 * @property bodyText The main body text for the popup.
 * @property bodyList A list of bullet points for the popup body.
 */
data class NewFeaturePopupConfig(
   @SerializedName("androidVersion")  val appVersion: String = "",
   @SerializedName("headline")    val headline: String = "",
   @SerializedName("bodyText")    val bodyText: String = "",
   @SerializedName("bodyList")    val bodyList: List<String> = emptyList()
)
