/*
 * Describes one food recommendation: its image, portion text, calories, lock state, selection, a
 * calorie range, an image score and an activity count with singular and plural unit texts. Each
 * @SerializedName matches its property name, so Gson and kotlinx.serialization read the same keys.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization fills a missing key with the declared default, such as 1 for foodCalorie
 * or 1.0 for imageScore, while an explicit JSON null stays null.
 */
@Serializable
data class MotivationFoodRecommendationsResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("portionText")
    val portionText: String? = null,
    @SerializedName("foodCalorie")
    val foodCalorie: Int? = 1,
    @SerializedName("lockText")
    val lockText: String? = null,
    @SerializedName("lockedState")
    val lockedState: Boolean? = null,
    @SerializedName("isSelected")
    val isSelected: Boolean? = null,
    @SerializedName("lowerCalorieValue")
    val lowerCalorieValue: Int? = 0,
    @SerializedName("upperCalorieValue")
    val upperCalorieValue: Int? = 0,
    @SerializedName("imageScore")
    val imageScore: Double? = 1.0,
    @SerializedName("requiredActivityCount")
    val requiredActivityCount: Int? = 1,
    @SerializedName("stepUnitText")
    val stepUnitText: String? = "",
    @SerializedName("stepUnitTextPlural")
    val stepUnitTextPlural: String? = ""
)
