/*
 * Holds a key-value option with a selection flag, mapped from JSON.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The flag's JSON key is select, and kotlinx requires all three keys because none has a default.
 */
@Serializable
data class OpeningDayTimeOption(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
    @SerializedName("select")
    val select: Boolean
)
