/*
 * Wraps one optional StaticMentalGoalDetail, serializable by kotlinx and Gson under the same key.
 */
package de.ey.commons.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ChallengeMentalGoalConfig(
    @SerializedName("staticMentalGoalDetails") val staticMentalGoalDetails: StaticMentalGoalDetail? = null
)
