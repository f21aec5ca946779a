/*
 * Bundles the strings one detail screen shows, such as titles, button labels, units, icon
 * references and error texts, plus a nested group for a redirect URL and the texts of two dialogs.
 */
package de.quadetia.pro.komootmotivation.ui.details.model

/**
 * Every property defaults to an empty string, so a config that is missing values still builds.
 */
data class KomootMotivationDetailUiConfig(
    val bookMarkIcon: String = "",
    val bookMarkedIcon: String = "",
    val calorieConsumptionTitle: String = "",
    val calorieCounterAddIcon: String = "",
    val calorieCounterMinusIcon: String = "",
    val calorieCounterTrackActivityMotivationText: String = "",
    val calorieIcon: String = "",
    val calorieUnit: String = "",
    val floatingCounterIcon: String = "",
    val floatingCounterText: String = "",
    val floatingCounterButtonText: String = "",
    val recommendationCalorieIcon: String = "",
    val recommendationLockedText: String = "",
    val recordButtonText: String = "",
    val komootRedirectButtonText: String = "",
    val trackActivityNutritionAdditionText: String = "",
    val trackActivityNutritionText: String = "",
    val errorStateTitle: String = "",
    val errorStateDescription: String = "",
    val komoot: Komoot = Komoot()
) {
    /**
     * The outer config defaults to Komoot(), so its komoot property is never null.
     */
    data class Komoot(
        val redirectUrl: String = "",
        val redirectDialogTitle: String = "",
        val redirectDialogDescription: String = "",
        val redirectDialogBtnPrimaryText: String = "",
        val redirectDialogBtnSecondaryText: String = "",
        val redirectErrorDialogTitle: String = "",
        val redirectErrorDialogDescription: String = "",
        val redirectErrorDialogBtnPrimaryText: String = ""
    )
}
