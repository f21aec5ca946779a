package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

/**
 * Gson sets the private buttonTitle by reflection; outside code sees it only through equals,
 * hashCode and toString.
 */
data class AboutBonusAppButton(
    @SerializedName("buttonTitle")
    private val buttonTitle: String,
    @SerializedName("bonusProgramInformationPageTitle")
    val bonusProgramInformationPageTitle: String,
    @SerializedName("bonusProgramInformationPageDescription")
    val bonusProgramInformationPageDescription: String
)
