/*
 * Holds one food recommendation entry, annotated for both kotlinx.serialization and Gson with JSON
 * keys equal to the property names. The companion produces a copy of an entry that differs only in
 * its image score.
 */
package de.quadetia.pro.motivation.ui.details.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization fills absent keys: text fields become
 * empty, foodCalorie, imageScore and requiredActivityCount become 1, and both calorie bounds
 * become 0.
 */
@Serializable
data class MotivationFoodRecommendationModel(
    @SerializedName("id") val id: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("portionText") val portionText: String = "",
    @SerializedName("foodCalorie") val foodCalorie: Int = 1,
    @SerializedName("lockText") val lockText: String = "",
    @SerializedName("lockedState") val lockedState: Boolean = false,
    @SerializedName("imageScore") val imageScore: Double = 1.0,
    @SerializedName("requiredActivityCount") val requiredActivityCount: Int = 1,
    @SerializedName("stepUnitText") val stepUnitText: String = "",
    @SerializedName("stepUnitTextPlural") val stepUnitTextPlural: String = "",
    @SerializedName("isSelected") val isSelected: Boolean = false,
    @SerializedName("lowerCalorieValue") val lowerCalorieValue: Int = 0,
    @SerializedName("upperCalorieValue") val upperCalorieValue: Int = 0,
) {
    companion object {

        /**
         * Passes item's fields positionally, with score in the imageScore slot, so the argument
         * order must track the constructor's property order whenever properties are added or
         * moved; item itself is not modified.
         */
        fun withImageScore(item: MotivationFoodRecommendationModel, score: Double): MotivationFoodRecommendationModel {

            return MotivationFoodRecommendationModel(
                item.id,
                item.image,
                item.portionText,
                item.foodCalorie,
                item.lockText,
                item.lockedState,
                score,
                item.requiredActivityCount,
                item.stepUnitText,
                item.stepUnitTextPlural,
                item.isSelected,
                item.lowerCalorieValue,
                item.upperCalorieValue
            )
        }
    }
}
