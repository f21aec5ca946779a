package de.ey.challenge.goallisting.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// Text configuration for the goal listing. EnrollInformationBox holds the strings for the enrollment
// information box, which are read from JSON by their serialized names.
class GoalListingTextConfig {

    /**
     * Kept from code shrinking so Gson can still build it by reflection. Every parameter has a
     * default, so Kotlin adds a no-argument constructor, and keys absent from the JSON stay empty
     * strings rather than null.
     */
    @Keep
    data class EnrollInformationBox(
        @SerializedName("bonusAppButtonTitle")
        val bonusAppButtonTitle: String = "",
        @SerializedName("bonusAppLink")
        val bonusAppLink: String = "",
        @SerializedName("message")
        val message: String = "",
        @SerializedName("androidStoreLink")
        val androidStoreLink: String = "",
        @SerializedName("bonusAppOpenAlertOkButtonTitle")
        val bonusAppOpenAlertOkButtonTitle: String = "",
        @SerializedName("bonusAppOpenAlertCancelButtonTitle")
        val bonusAppOpenAlertCancelButtonTitle: String = "",
        @SerializedName("bonusAppOpenAlertTitle")
        val bonusAppOpenAlertTitle: String = "",
        @SerializedName("bonusAppOpenAlertMessage")
        val bonusAppOpenAlertMessage: String = ""
    )
}
