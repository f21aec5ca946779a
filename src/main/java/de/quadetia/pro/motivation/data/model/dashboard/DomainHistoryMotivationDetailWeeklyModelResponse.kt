/*
 * Holds one motivation's weekly history figures (steps, calories, unit label and count) as parsed
 * from JSON, with each Gson key given explicitly and the class also usable with
 * kotlinx.serialization.
 */
package de.quadetia.pro.motivation.data.model.dashboard

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so callers must handle null for any field, such
 * as when a key is absent from the payload.
 */
@Serializable
data class DomainHistoryMotivationDetailWeeklyModelResponse(
    @SerializedName("motivationId")
    val motivationId: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("motivationStepCount")
    val motivationStepCount: Int? = null,

    @SerializedName("motivationTotalCalorie")
    val motivationTotalCalorie: Int? = null,


    @SerializedName("unitLabel")
    val unitLabel: String? = null,

    @SerializedName("totalUnitCount")
    val totalUnitCount: Int? = null,

    @SerializedName("isKomoot")
    val isKomoot: Boolean? = null
)
