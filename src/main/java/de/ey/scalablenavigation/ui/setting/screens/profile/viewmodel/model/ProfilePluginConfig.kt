/*
 * Carries the profile screen's display strings, which Gson reads from a flat JSON object whose
 * keys match the SerializedName values, with the gender labels nested under genderDetails.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model

import com.google.gson.annotations.SerializedName

data class ProfilePluginConfig(
    @SerializedName("profilePageTitle") val profilePageTitle: String = "",
    @SerializedName("userNameTitle") val userNameTitle: String = "",
    @SerializedName("userAgeTitle") val userAgeTitle: String = "",
    @SerializedName("userCityTitle") val userCityTitle: String = "",
    @SerializedName("dataFetchErrorTitle") val dataFetchErrorTitle: String = "",
    @SerializedName("dataFetchErrorDescription") val dataFetchErrorDescription: String = "",
    @SerializedName("button1Title") val button1Title: String = "",
    @SerializedName("button2Title") val button2Title: String = "",
    @SerializedName("loadingIndicatorText") val loadingIndicatorText: String = "",
    @SerializedName("genderDetails") val genderDetails: GenderDetails = GenderDetails(),
    @SerializedName("myAOKDeeplink") val myAOKDeeplink: String = ""
)
