/*
 * Describes one selectable option; both serializers map chipLabel to the JSON name chip_label.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so kotlinx.serialization needs every key in the input; only chipLabel,
 * tip and isDuplicate accept null.
 */
@Serializable
data class Option(
    @SerializedName("key")
    val key: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("selected")
    val selected: Boolean,
    @SerializedName("label")
    val label: String,
    @SerializedName("chip_label")
    @SerialName("chip_label")
    val chipLabel: String?,
    @SerializedName("tip")
    val tip: String?,
    @SerializedName("isDuplicate")
    val isDuplicate: Boolean?,
    @SerializedName("desc")
    val desc: String,
)
