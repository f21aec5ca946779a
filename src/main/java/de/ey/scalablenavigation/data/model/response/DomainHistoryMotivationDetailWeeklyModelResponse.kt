/*
 * Carries one motivation's figures for a week: its id and title, step count, calorie total, a unit
 * label and a total unit count.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson matches keys through SerializedName on the backing fields, while kotlinx serialization
 * matches the property names, which are the same keys here.
 */
@Serializable
data class DomainHistoryMotivationDetailWeeklyModelResponse(
    @field:SerializedName("motivationId")
    val motivationId: Int? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("motivationStepCount")
    val motivationStepCount: Int? = null,

    @field:SerializedName("motivationTotalCalorie")
    val motivationTotalCalorie: Int? = null,

    @field:SerializedName("unitLabel")
    val unitLabel: String? = null,

    @field:SerializedName("totalUnitCount")
    val totalUnitCount: Int? = null
)
