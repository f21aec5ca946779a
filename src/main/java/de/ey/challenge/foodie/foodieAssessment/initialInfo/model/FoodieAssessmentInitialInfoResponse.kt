/*
 * Describes an initial info payload in which any of the five text fields may be absent.
 */
package de.ey.challenge.foodie.foodieAssessment.initialInfo.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so callers must handle null for each field before showing it.
 */
@Serializable
data class FoodieAssessmentInitialInfoResponse(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("infoCardTitle")
    val infoCardTitle: String?,
    @SerializedName("infoCardText")
    val infoCardText: String?,
    @SerializedName("chooseButtonTitle")
    val chooseButtonTitle: String?
)
