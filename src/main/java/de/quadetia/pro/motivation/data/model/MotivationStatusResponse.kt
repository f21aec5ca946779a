/*
 * Holds a motivation count, a total calorie count and a calorie target; each defaults to null when
 * its JSON key is absent.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MotivationStatusResponse(
    @SerializedName("motivationCount")
    val motivationCount: Int? = null,
    @SerializedName("totalCalCount")
    val totalCalCount: Int? = null,
    @SerializedName("targetCalorie")
    val targetCalorie: Int? = null
)
