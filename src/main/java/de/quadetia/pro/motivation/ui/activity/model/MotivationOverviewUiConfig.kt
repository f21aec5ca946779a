/*
 * Holds the texts, icon strings and filter chips for the motivation overview: segments, empty and
 * error states, floating counter and weekly goal buttons. Every field defaults to an empty string
 * or list, except floatingCounterButtonText, which has a fixed label, so a partly filled config
 * still builds.
 */
package de.quadetia.pro.motivation.ui.activity.model

data class MotivationOverviewUiConfig(
    val overviewPageTitle: String = "",
    val segmentActivities: String = "",
    val segmentNoted: String = "",
    val motivationFilterList: List<ChipItem> = listOf(),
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
    val setWeeklyGoalEditButtonTitle: String = "",
)
