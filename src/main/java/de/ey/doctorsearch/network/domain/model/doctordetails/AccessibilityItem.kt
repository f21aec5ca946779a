/*
 * Wraps a single JSON title string, kept private so callers cannot read it.
 */
package de.ey.doctorsearch.network.domain.model.doctordetails

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AccessibilityItem(
    @SerializedName("title")
    private val title: String
)
