/*
 * Holds a highlight, a score and a Source, all nullable but defaulting to non-null values.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Passing null explicitly bypasses these defaults.
 */
@Serializable
data class Location(

    @SerializedName("highlight")
    val highlight: String? = "",

    @SerializedName("score")
    val score: Double? = 0.0,

    @SerializedName("source")
    val source: Source? = Source()
)
