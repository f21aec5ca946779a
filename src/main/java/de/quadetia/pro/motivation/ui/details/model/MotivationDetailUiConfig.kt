/*
 * Groups eighteen read-only string properties, named as icons and texts, into one value object
 * with no logic of its own.
 */
package de.quadetia.pro.motivation.ui.details.model

/**
 * Every parameter has a default, so the class can be built with no arguments. The generated copy()
 * replaces only the named fields, and equality compares all eighteen values.
 */
data class MotivationDetailUiConfig(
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
    val recomendationCalorieIcon: String = "",
    val recomendationLockedText: String = "",
    val recordButtonTitle: String = "",
    val trackActivityNutritionAdditionText: String = "",
    val trackActivityNutritionText: String = "",
    val errorStateTitle: String = "",
    val errorStateDescription: String = ""
)
