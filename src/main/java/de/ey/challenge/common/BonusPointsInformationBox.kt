/*
 * Holds a bonus points box title and progress texts from JSON; each defaults to an empty string.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

data class BonusPointsInformationBox(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("currentProgressText")
    val currentProgressText: String = "",
    @SerializedName("totalProgressText")
    val totalProgressText: String = ""
)
