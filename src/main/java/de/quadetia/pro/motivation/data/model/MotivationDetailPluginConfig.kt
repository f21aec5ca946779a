/*
 * Holds the text labels and icon strings that configure the motivation detail screen, read from
 * JSON by Gson. Every property is a nullable String defaulting to null, so a key missing from the
 * payload leaves that property null and each reader must supply its own fallback.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName

data class MotivationDetailPluginConfig(
    @SerializedName("bookMarkIcon") val bookMarkIcon: String? = null,
    @SerializedName("bookMarkedIcon") val bookMarkedIcon: String? = null,
    @SerializedName("calorieConsumptionTitle") val calorieConsumptionTitle: String? = null,
    @SerializedName("calorieCounterAddIcon") val calorieCounterAddIcon: String? = null,
    @SerializedName("calorieCounterMinusIcon") val calorieCounterMinusIcon: String? = null,
    @SerializedName("calorieCounterTrackActivityMotivationText") val calorieCounterTrackActivityMotivationText: String? = null,
    @SerializedName("calorieIcon") val calorieIcon: String? = null,
    @SerializedName("calorieUnit") val calorieUnit: String? = null,
    @SerializedName("floatingCounterIcon") val floatingCounterIcon: String? = null,
    @SerializedName("floatingCounterText") val floatingCounterText: String? = null,
    @SerializedName("floatingCounterButtonText") val floatingCounterButtonText: String? = null,
    @SerializedName("recomendationCalorieIcon") val recomendationCalorieIcon: String? = null,
    @SerializedName("recomendationLockedText") val recomendationLockedText: String? = null,
    @SerializedName("recordButtonTitle") val recordButtonTitle: String? = null,
    @SerializedName("trackActivityNutritionAdditionText") val trackActivityNutritionAdditionText: String? = null,
    @SerializedName("trackActivityNutritionText") val trackActivityNutritionText: String? = null,
    @SerializedName("errorStateTitle") val errorStateTitle: String? = null,
    @SerializedName("errorStateDescription") val errorStateDescription: String? = null
)
