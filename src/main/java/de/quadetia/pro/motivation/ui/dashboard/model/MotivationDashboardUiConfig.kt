/*
 * Holds the dashboard's display texts and image references as one immutable tree. The top-level
 * config keeps the screen titles and nests configs for the week-goal, perseverance and activity
 * cards plus a weekly-goal config.
 */
package de.quadetia.pro.motivation.ui.dashboard.model

/**
 * Every parameter has a default, so a no-argument call builds the whole tree from empty strings
 * and default nested instances; copy() can then replace single fields.
 */
data class MotivationDashboardUiConfig(
    val mainDashboardTitle: String = "",
    val thisWeekTitle: String = "",
    val setWeeklyGoalSetButtonTitle: String = "",
    val setWeeklyGoalEditButtonTitle: String = "",
    val defaultDashboardFoodRecommendationId : String = "",
    val weekGoalCard: WeekGoalCard = WeekGoalCard(),
    val perseveranceCard: PerseveranceCard = PerseveranceCard(),
    val activityCard: ActivityCard = ActivityCard(),
    val weeklyGoalUIConfig: MotivationWeeklyGoalUiConfig = MotivationWeeklyGoalUiConfig()
) {

    /**
     * The empty-state fields (image, title, description, button) are kept apart from the
     * filled-state title, icons, button and bottom text.
     */
    data class ActivityCard(
        val title :String = "",
        val emptyViewImage :String = "",
        val emptyViewTitle :String = "",
        val emptyViewDescription :String = "",
        val emptyViewButtonTitle :String = "",
        val stepsCountIcon :String = "",
        val minutesIcon :String = "",
        val calorieIcon :String = "",
        val buttonTitle :String = "",
        val bottomText :String = "",
    )

    /**
     * Keeps separate description fields for the empty, two-weeks-inactive and success states.
     */
    data class PerseveranceCard(val title: String = "", val description: String = "", val buttonTitle: String = "",val emptyViewDescription:String = "",val emptyViewInactiveTwoWeeksDescription:String = "",val successViewDescription:String = "",val successViewImage:String = "")

    /**
     * Success descriptions are split between an outdone target and a reached target; calorie text
     * and unit are separate fields.
     */
    data class WeekGoalCard(
        val progressTitle: String = "",
        val remainingThisWeekTitle: String = "",
        val emptyViewImage:String = "",
        val emptyViewDescription:String = "",
        val emptyViewButtonTitle:String = "",
        val portionText: String = "",
        val calorieBurnedText:String = "",
        val calorieUnit: String="",
        val successViewImage:String = "",
        val successViewDescriptionForOutdoneTarget:String= "",
        val successViewDescriptionForReachedTarget:String=""
    )

}
