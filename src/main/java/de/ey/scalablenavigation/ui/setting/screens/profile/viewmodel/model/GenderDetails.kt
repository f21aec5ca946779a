/*
 * Holds the gender section's text, a title plus male and female labels, which Gson reads from the
 * matching JSON keys.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.model

import com.google.gson.annotations.SerializedName

data class GenderDetails(
    @SerializedName("title") val title: String = "",
    @SerializedName("male") val male: String = "",
    @SerializedName("female") val female: String = "",
)
