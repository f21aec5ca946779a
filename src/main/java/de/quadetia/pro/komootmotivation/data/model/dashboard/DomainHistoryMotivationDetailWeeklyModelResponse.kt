/*
 * Holds one motivation's entry in a weekly history: its step count, total calories, a unit label
 * with its unit count, and a Komoot flag.
 */
package de.quadetia.pro.komootmotivation.data.model.dashboard

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so any field absent from the payload decodes as
 * null and readers must handle that.
 */
@Serializable
data class DomainHistoryMotivationDetailWeeklyModelResponse(
    @SerializedName("motivationId") val motivationId: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("motivationStepCount") val motivationStepCount: Int? = null,
    @SerializedName("motivationTotalCalorie") val motivationTotalCalorie: Int? = null,
    @SerializedName("unitLabel") val unitLabel: String? = null,
    @SerializedName("totalUnitCount") val totalUnitCount: Int? = null,
    @SerializedName("isKomoot") val isKomoot: Boolean? = null,
)
