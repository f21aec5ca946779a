/*
 * Holds the settings for a detail screen: display texts, icon strings and a nested group of
 * redirect settings, all read from JSON by Gson. Each property is bound to the JSON key in its
 * SerializedName annotation. Renaming a Kotlin property therefore leaves parsing intact, but
 * editing an annotation string changes which key is read.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable value that defaults to null, so a key missing from the JSON leaves
 * its property null and callers must provide their own fallback. Because every constructor
 * parameter has a default, Kotlin also generates a no-argument constructor, and Gson can build the
 * object through it.
 */
data class KomootMotivationDetailPluginConfig(
    @SerializedName("bookMarkIcon")
    val bookMarkIcon: String? = null,
    @SerializedName("bookMarkedIcon")
    val bookMarkedIcon: String? = null,
    @SerializedName("calorieConsumptionTitle")
    val calorieConsumptionTitle: String? = null,
    @SerializedName("calorieCounterAddIcon")
    val calorieCounterAddIcon: String? = null,
    @SerializedName("calorieCounterMinusIcon")
    val calorieCounterMinusIcon: String? = null,
    @SerializedName("calorieCounterTrackActivityMotivationText")
    val calorieCounterTrackActivityMotivationText: String? = null,
    @SerializedName("calorieIcon")
    val calorieIcon: String? = null,
    @SerializedName("calorieUnit")
    val calorieUnit: String? = null,
    @SerializedName("floatingCounterIcon")
    val floatingCounterIcon: String? = null,
    @SerializedName("floatingCounterText")
    val floatingCounterText: String? = null,
    @SerializedName("floatingCounterButtonText")
    val floatingCounterButtonText: String? = null,
    @SerializedName("recommendationCalorieIcon")
    val recommendationCalorieIcon: String? = null,
    @SerializedName("recommendationLockedText")
    val recommendationLockedText: String? = null,
    @SerializedName("recordButtonText")
    val recordButtonText: String? = null,
    @SerializedName("komootRedirectButtonText")
    val komootRedirectButtonText: String? = null,
    @SerializedName("trackActivityNutritionAdditionText")
    val trackActivityNutritionAdditionText: String? = null,
    @SerializedName("trackActivityNutritionText")
    val trackActivityNutritionText: String? = null,
    @SerializedName("errorStateTitle")
    val errorStateTitle: String? = null,
    @SerializedName("errorStateDescription")
    val errorStateDescription: String? = null,
    @SerializedName("komoot")
    val komoot: Komoot? = null
) {
    // Groups the redirect target with the texts for two dialogs: a confirmation dialog with
    // primary and secondary buttons, and an error dialog with only a primary button. The parent's
    // komoot property is null when the JSON has no such object, so these fields must be reached
    // through a safe call.
    data class Komoot(
        @SerializedName("redirectUrl")
        val redirectUrl: String? = null,
        @SerializedName("redirectDialogTitle")
        val redirectDialogTitle: String? = null,
        @SerializedName("redirectDialogDescription")
        val redirectDialogDescription: String? = null,
        @SerializedName("redirectDialogPrimaryButtonText")
        val redirectDialogPrimaryButtonText: String? = null,
        @SerializedName("redirectDialogSecondaryButtonText")
        val redirectDialogSecondaryButtonText: String? = null,
        @SerializedName("redirectErrorDialogTitle")
        val redirectErrorDialogTitle: String? = null,
        @SerializedName("redirectErrorDialogDescription")
        val redirectErrorDialogDescription: String? = null,
        @SerializedName("redirectErrorDialogPrimaryButtonText")
        val redirectErrorDialogPrimaryButtonText: String? = null
    )
}
