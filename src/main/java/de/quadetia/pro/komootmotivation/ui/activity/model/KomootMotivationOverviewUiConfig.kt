/*
 * Holds the strings the overview uses, including text, icon and image fields, as one immutable
 * data class.
 */
package de.quadetia.pro.komootmotivation.ui.activity.model

/**
 * Every field defaults to an empty string except floatingCounterButtonText, which defaults to "Zum
 * Dashboard", so a no-argument instance still shows that label.
 */
data class KomootMotivationOverviewUiConfig(
    val overViewPageTitle: String = "",
    val segmentActivities: String = "",
    val segmentNoted: String= "",
    val calorieUnit: String = "",
    val emptyStateDescription: String = "",
    val emptyStateImage: String = "",
    val emptyStateTextButton: String = "",
    val emptyStateTitle: String = "",
    val floatingCounterIcon: String = "",
    val floatingCounterText: String = "",
    val floatingCounterButtonText: String = "Zum Dashboard",
    val bookMarkIcon: String = "",
    val bookMarkedIcon: String = "",
    val calorieIcon: String = "",
    val errorStateTitle: String = "",
    val errorStateDescription: String = "",
    val setWeeklyGoalSetButtonTitle: String = "",
    val setWeeklyGoalEditButtonTitle: String = ""
)
