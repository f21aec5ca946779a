/*
 * Summarizes motivation progress as a count plus calorie total and target, each nullable, so a
 * missing JSON key leaves null.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DomainMotivationStatusResponse(
    @SerializedName("motivationCount")
    val motivationCount: Int? = null,
    @SerializedName("totalCalCount")
    val totalCalCount: Int? = null,
    @SerializedName("targetCalorie")
    val targetCalorie: Int? = null
)
