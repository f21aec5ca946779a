/*
 * Holds a link title with its information title and description read from JSON, each defaulting to
 * an empty string.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

data class FooterLink(
    @SerializedName("title") val title: String = "",
    @SerializedName("informationTitle") val informationTitle: String = "",
    @SerializedName("informationDescription") val informationDescription: String = ""
)
