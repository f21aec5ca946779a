/*
 * Holds the text labels, image and icon strings, unit labels and one default identifier that a
 * motivation dashboard reads from a JSON plugin configuration, parsed with Gson. The dashboard
 * groups them by screen area: the main and weekly titles, the weekly goal card, the perseverance
 * card, the activity card, the weekly goal setup screen and its dialog. Each `@SerializedName`
 * ties a property to the exact JSON key Gson reads and writes, so renaming a Kotlin property does
 * not change the expected configuration format. Nothing here computes or validates values; callers
 * get the strings as delivered and must handle a null for any of them.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable `String` defaulting to null, which makes Kotlin generate a
 * no-argument constructor; Gson can use it, so a key absent from the JSON leaves that property
 * null rather than failing the parse, and an empty object `{}` yields an instance with all fields
 * null. Two properties read keys that differ from their names: `setWeeklyGoalSetButtonTitle` comes
 * from `setWeeklyGoalButtonTitle` and `setWeeklyGoalEditButtonTitle` from
 * `editWeeklyGoalButtonTitle`, so configuration files must use the annotated keys. Being a data
 * class, it compares by value and supports `copy` for overriding single labels.
 */
data class MotivationDashboardPluginConfig(
    @SerializedName("mainDashboardTitle")
    val mainDashboardTitle: String? = null,

    @SerializedName("thisWeekTitle")
    val thisWeekTitle: String? = null,

    @SerializedName("weekGoalCardProgressTitle")
    val weekGoalCardProgressTitle: String? = null,

    @SerializedName("weekGoalCardRemainingThisWeekTitle")
    val weekGoalCardRemainingThisWeekTitle: String? = null,

    @SerializedName("weekGoalCardEmptyViewImage")
    val weekGoalCardEmptyViewImage: String? = null,

    @SerializedName("weekGoalCardEmptyViewDescription")
    val weekGoalCardEmptyViewDescription: String? = null,

    @SerializedName("weekGoalCardEmptyViewButtonTitle")
    val weekGoalCardEmptyViewButtonTitle: String? = null,

    @SerializedName("weekGoalCardPortionText")
    val weekGoalCardPortionText: String? = null,

    @SerializedName("weekGoalCardCalorieBurnedText")
    val weekGoalCardCalorieBurnedText: String? = null,

    @SerializedName("calorieUnit")
    val calorieUnit: String? = null,

    @SerializedName("weekGoalCardSuccessViewImage")
    val weekGoalCardSuccessViewImage: String? = null,

    @SerializedName("weekGoalCardSuccessViewDescriptionForOutdoneTarget")
    val weekGoalCardSuccessViewDescriptionForOutdoneTarget: String? = null,

    @SerializedName("weekGoalCardSuccessViewDescriptionForReachedTarget")
    val weekGoalCardSuccessViewDescriptionForReachedTarget: String? = null,

    @SerializedName("perseveranceCardTitle")
    val perseveranceCardTitle: String? = null,

    @SerializedName("perseveranceCardDescription")
    val perseveranceCardDescription: String? = null,

    @SerializedName("perseveranceCardButtonTitle")
    val perseveranceCardButtonTitle: String? = null,

    @SerializedName("perseveranceCardEmptyViewDescription")
    val perseveranceCardEmptyViewDescription: String? = null,

    @SerializedName("perseveranceCardEmptyViewInactiveTwoWeeksDescription")
    val perseveranceCardEmptyViewInactiveTwoWeeksDescription: String? = null,

    @SerializedName("perseveranceCardSuccessViewDescription")
    val perseveranceCardSuccessViewDescription: String? = null,

    @SerializedName("perseveranceCardSuccessViewImage")
    val perseveranceCardSuccessViewImage: String? = null,

    @SerializedName("activityCardTitle")
    val activityCardTitle: String? = null,

    @SerializedName("activityCardEmptyViewImage")
    val activityCardEmptyViewImage: String? = null,

    @SerializedName("activityCardEmptyViewTitle")
    val activityCardEmptyViewTitle: String? = null,

    @SerializedName("activityCardEmptyViewDescription")
    val activityCardEmptyViewDescription: String? = null,

    @SerializedName("activityCardEmptyViewButtonTitle")
    val activityCardEmptyViewButtonTitle: String? = null,

    @SerializedName("activityCardStepsCountIcon")
    val activityCardStepsCountIcon: String? = null,

    @SerializedName("activityCardMinutesIcon")
    val activityCardMinutesIcon: String? = null,

    @SerializedName("activityCardCalorieIcon")
    val activityCardCalorieIcon: String? = null,

    @SerializedName("activityCardButtonTitle")
    val activityCardButtonTitle: String? = null,

    @SerializedName("activityCardBottomText")
    val activityCardBottomText: String? = null,

    @SerializedName("setWeeklyGoalTitle")
    val setWeeklyGoalTitle: String? = null,

    @SerializedName("setWeeklyGoalCardListTitle")
    val setWeeklyGoalCardListTitle: String? = null,

    @SerializedName("setWeeklyGoalYourGoalTitle")
    val setWeeklyGoalYourGoalTitle: String? = null,

    @SerializedName("setWeeklyGoalSaveButtonTitle")
    val setWeeklyGoalSaveButtonTitle: String? = null,

    @SerializedName("setWeeklyGoalButtonTitle")
    val setWeeklyGoalSetButtonTitle: String? = null,

    @SerializedName("editWeeklyGoalButtonTitle")
    val setWeeklyGoalEditButtonTitle: String? = null,

    @SerializedName("setWeeklyGoalCalorieUnit")
    val setWeeklyGoalCalorieUnit: String? = null,

    @SerializedName("setWeeklyGoalCalorieIcon")
    val setWeeklyGoalCalorieIcon: String? = null,

    @SerializedName("setWeeklyGoalDialogTitle")
    val setWeeklyGoalDialogTitle: String? = null,

    @SerializedName("setWeeklyGoalDialogDialogText")
    val setWeeklyGoalDialogDialogText: String? = null,

    @SerializedName("setWeeklyGoalDialogDeleteButton")
    val setWeeklyGoalDialogDeleteButton: String? = null,

    @SerializedName("setWeeklyGoalDialogSkipButton")
    val setWeeklyGoalDialogSkipButton: String? = null,

    @SerializedName("defaultDashboardFoodRecommentationId")
    val defaultDashboardFoodRecommentationId: String? = null
)
