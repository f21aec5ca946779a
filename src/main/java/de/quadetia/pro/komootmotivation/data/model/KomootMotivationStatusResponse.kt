/*
 * Carries a motivation status summary: a motivation count, a total calorie count and a calorie
 * target.
 */
package de.quadetia.pro.komootmotivation.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key absent from the reply yields null rather than zero.
 */
@Keep
@Serializable
data class KomootMotivationStatusResponse(

    @SerializedName("motivationCount")
    val motivationCount: Int? = null,
    @SerializedName("totalCalCount")
    val totalCalCount: Int? = null,
    @SerializedName("targetCalorie")
    val targetCalorie: Int? = null,

)
