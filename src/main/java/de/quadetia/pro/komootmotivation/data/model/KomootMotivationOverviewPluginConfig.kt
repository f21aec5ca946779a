/*
 * Gson model for the overview screen's configurable texts and icon values: bookmark and calorie
 * display, empty and error states, a floating counter with its button, a filter list, segment
 * labels and weekly-goal button titles. Every property is nullable and defaults to null. A JSON
 * object that omits a key therefore leaves that property null, so any reader must handle its
 * absence.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName

/**
 * Three property names differ from their JSON keys: filterArray reads "motivationFilterArray",
 * setWeeklyGoalSetButtonTitle reads "setWeeklyGoalButtonTitle" and setWeeklyGoalEditButtonTitle
 * reads "editWeeklyGoalButtonTitle". Renaming a property does not change parsing while its
 * annotation keeps the key.
 */
data class KomootMotivationOverviewPluginConfig(
    @SerializedName("bookMarkIcon") val bookMarkIcon: String? = null,
    @SerializedName("bookMarkedIcon") val bookMarkedIcon: String? = null,
    @SerializedName("calorieIcon") val calorieIcon: String? = null,
    @SerializedName("calorieUnit") val calorieUnit: String? = null,

    @SerializedName("emptyStateDescription") val emptyStateDescription: String? = null,
    @SerializedName("emptyStateImage") val emptyStateImage: String? = null,
    @SerializedName("emptyStateTextButton") val emptyStateTextButton: String? = null,
    @SerializedName("emptyStateTitle") val emptyStateTitle: String? = null,

    @SerializedName("errorStateDescription") val errorStateDescription: String? = null,
    @SerializedName("errorStateTitle") val errorStateTitle: String? = null,

    @SerializedName("floatingCounterIcon") val floatingCounterIcon: String? = null,
    @SerializedName("floatingCounterText") val floatingCounterText: String? = null,
    @SerializedName("floatingCounterButtonText") val floatingCounterButtonText: String? = null,

    @SerializedName("motivationFilterArray") val filterArray: List<KomootMotivationFilterArrayPluginConfig>? = null,
    @SerializedName("overViewPageTitle") val overViewPageTitle: String? = null,
    @SerializedName("segmentActivities") val segmentActivities: String? = null,
    @SerializedName("segmentNoted") val segmentNoted: String? = null,
    @SerializedName("setWeeklyGoalButtonTitle") val setWeeklyGoalSetButtonTitle: String? = null,
    @SerializedName("editWeeklyGoalButtonTitle") val setWeeklyGoalEditButtonTitle: String? = null,
)
