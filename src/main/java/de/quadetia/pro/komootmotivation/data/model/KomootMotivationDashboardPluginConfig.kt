/*
 * Describes, as plain data, the text and image settings a motivation dashboard reads from JSON
 * through Gson. The top-level class holds screen titles and three nested objects, one per card,
 * each decoded from its own nested JSON object. Every property is a nullable String or card with a
 * null default, so a key absent from the JSON leaves that property null, and readers must handle
 * null.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName

data class KomootMotivationDashboardPluginConfig (
    @SerializedName("title") val title: String? = null,
    @SerializedName("currentWeekTitle") val currentWeekTitle: String? = null,
    @SerializedName("setWeeklyGoalButtonTitle") val setWeeklyGoalSetButtonTitle: String? = null,
    @SerializedName("editWeeklyGoalButtonTitle") val setWeeklyGoalEditButtonTitle: String? = null,
    @SerializedName("defaultDashboardFoodRecommendationId") val defaultDashboardFoodRecommendationId: String? = null,
    @SerializedName("weekGoalCard") val weekGoalCard: WeekGoalCard? = null,
    @SerializedName("perseveranceCard") val perseveranceCard: PerseveranceCard? = null,
    @SerializedName("activityCard") val activityCard: ActivityCard? = null
) {
    /**
     * Covers an empty state, progress and remaining texts, calorie text with its unit, and a
     * success state with two descriptions, one for an outdone target and one for a reached target.
     */
    data class WeekGoalCard (
        @SerializedName("progressTitle") val progressTitle: String? = null,
        @SerializedName("remainingThisWeekTitle") val remainingThisWeekTitle: String? = null,
        @SerializedName("emptyViewImage") val emptyViewImage: String? = null,
        @SerializedName("emptyViewDescription") val emptyViewDescription: String? = null,
        @SerializedName("emptyViewButtonTitle") val emptyViewButtonTitle: String? = null,
        @SerializedName("portionText") val portionText: String? = null,
        @SerializedName("calorieBurnedText") val calorieBurnedText: String? = null,
        @SerializedName("calorieUnit") val calorieUnit: String? = null,
        @SerializedName("successViewImage") val successViewImage: String? = null,
        @SerializedName("successViewDescriptionForOutdoneTarget") val successViewDescriptionForOutdoneTarget: String? = null,
        @SerializedName("successViewDescriptionForReachedTarget") val successViewDescriptionForReachedTarget: String? = null
    )

    /**
     * Holds two empty-state descriptions, a general one and one for two weeks of inactivity,
     * beside its success text and image.
     */
    data class PerseveranceCard (
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("buttonTitle") val buttonTitle: String? = null,
        @SerializedName("emptyViewDescription") val emptyViewDescription: String? = null,
        @SerializedName("emptyViewInactiveTwoWeeksDescription") val emptyViewInactiveTwoWeeksDescription: String? = null,
        @SerializedName("successViewDescription") val successViewDescription: String? = null,
        @SerializedName("successViewImage") val successViewImage: String? = null
    )

    /**
     * The icons for steps, minutes and calories are plain strings, like the empty-state image.
     */
    data class ActivityCard (
        @SerializedName("title") val title: String? = null,
        @SerializedName("emptyViewImage") val emptyViewImage: String? = null,
        @SerializedName("emptyViewTitle") val emptyViewTitle: String? = null,
        @SerializedName("emptyViewDescription") val emptyViewDescription: String? = null,
        @SerializedName("emptyViewButtonTitle") val emptyViewButtonTitle: String? = null,
        @SerializedName("stepsCountIcon") val stepsCountIcon: String? = null,
        @SerializedName("minutesIcon") val minutesIcon: String? = null,
        @SerializedName("calorieIcon") val calorieIcon: String? = null,
        @SerializedName("buttonTitle") val buttonTitle: String? = null,
        @SerializedName("bottomText") val bottomText: String? = null
    )
}
