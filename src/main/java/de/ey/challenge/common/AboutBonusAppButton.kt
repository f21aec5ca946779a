/*
 * Holds the Gson-mapped JSON texts for a button and the bonus program information page it opens.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

data class AboutBonusAppButton(
    @SerializedName("buttonTitle")
    val buttonTitle: String,
    @SerializedName("bonusProgramInformationPageTitle")
    val bonusProgramInformationPageTitle: String,
    @SerializedName("bonusProgramInformationPageDescription")
    val bonusProgramInformationPageDescription: String
)
