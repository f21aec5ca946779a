/*
 * Holds the texts and links of an enrollment information box read from JSON with Gson. Every field
 * defaults to an empty string, and because all parameters have defaults, Kotlin also emits a
 * no-argument constructor.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys match the property names one for one, so renaming a property alone keeps
 * the JSON mapping.
 */
data class EnrollInformationBox(
    @SerializedName("bonusAppButtonTitle") val bonusAppButtonTitle: String = "",
    @SerializedName("bonusAppLink") val bonusAppLink: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("androidStoreLink") val androidStoreLink: String = "",
    @SerializedName("bonusAppOpenAlertOkButtonTitle") val bonusAppOpenAlertOkButtonTitle: String = "",
    @SerializedName("bonusAppOpenAlertCancelButtonTitle") val bonusAppOpenAlertCancelButtonTitle: String = "",
    @SerializedName("bonusAppOpenAlertTitle") val bonusAppOpenAlertTitle: String = "",
    @SerializedName("bonusAppOpenAlertMessage") val bonusAppOpenAlertMessage: String = ""

)
