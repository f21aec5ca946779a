/*
 * Describes one sort choice, identified by its required key.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * label, tip and title default to null when absent; title is read from the JSON name titel by both
 * Gson and kotlinx.serialization.
 */
@Serializable
data class Sorting(
    @SerializedName("key")
    val key: String,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("tip")
    val tip: String? = null,
    @SerializedName("titel")
    @SerialName("titel")
    val title: String? = null,
)
