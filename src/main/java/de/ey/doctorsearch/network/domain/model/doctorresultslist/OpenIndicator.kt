/*
 * Pairs a state string with display text, mapped from JSON.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both properties default to empty strings, so kotlinx decoding accepts objects missing either
 * key.
 */
@Serializable
data class OpenIndicator(
    @SerializedName("state")
    val state: String = "",
    @SerializedName("text")
    val text: String = ""
)
