/*
 * Holds the dashboard's display texts, such as titles, button labels, descriptions and image
 * strings, grouped into one nested class per card plus a weekly-goal config. Every field defaults
 * to an empty string or a default-constructed object, so a config built with no arguments has no
 * nulls.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

data class KomootMotivationDashboardUIConfig(

    val mainDashboardTitle: String = "",

    val thisWeekTitle: String = "",

    val setWeeklyGoalSetButtonTitle: String = "",

    val setWeeklyGoalEditButtonTitle: String = "",

    val defaultDashboardFoodRecommendationId: String = "",

    val weekGoalCard: WeekGoalCard = WeekGoalCard(),

    val perseveranceCard: PerseveranceCard = PerseveranceCard(),

    val activityCard: ActivityCard = ActivityCard(),

    val weeklyGoalUIConfig: KomootMotivationWeeklyGoalUIConfig = KomootMotivationWeeklyGoalUIConfig()

) {
    /**
     * Texts for the week goal card's progress, empty and success views; the success view has
     * separate descriptions for an outdone target and a reached one.
     */
    data class WeekGoalCard(
        val progressTitle: String = "",
        val remainingThisWeekTitle: String = "",
        val emptyViewImage: String = "",
        val emptyViewDescription: String = "",
        val emptyViewButtonTitle: String = "",
        val portionText: String = "",
        val calorieBurnedText: String = "",
        val calorieUnit: String = "",
        val successViewImage: String = "",
        val successViewDescriptionForOutdoneTarget: String = "",
        val successViewDescriptionForReachedTarget: String = ""
    )

    /**
     * The perseverance card has its own empty-view description for two weeks of inactivity.
     */
    data class PerseveranceCard(
        val title: String = "",
        val description: String = "",
        val buttonTitle: String = "",
        val emptyViewDescription: String = "",
        val emptyViewInactiveTwoWeeksDescription: String = "",
        val successViewDescription: String = "",
        val successViewImage: String = "",
    )

    /**
     * Activity card labels, plus icon strings for steps, minutes and calories.
     */
    data class ActivityCard(
        val title: String = "",
        val emptyViewImage: String = "",
        val emptyViewTitle: String = "",
        val emptyViewDescription: String = "",
        val emptyViewButtonTitle: String = "",
        val stepsCountIcon: String = "",
        val minutesIcon: String = "",
        val calorieIcon: String = "",
        val buttonTitle: String = "",
        val bottomText: String = ""
    )
}
