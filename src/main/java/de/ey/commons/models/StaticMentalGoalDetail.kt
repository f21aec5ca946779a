/*
 * Holds a nullable goal ID and goal type, mapped for both kotlinx serialization and Gson.
 */
package de.ey.commons.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class StaticMentalGoalDetail(
    @SerializedName("goalId") val goalId: String? = "",
    @SerializedName("goalType") val goalType: String? = ""
)
