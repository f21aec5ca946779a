/*
 * Holds optional text strings that Gson reads from JSON into a plain value object, with each
 * property bound to the key named in its SerializedName annotation; the strings cover titles, a
 * calorie unit and icon, and dialog text and button labels.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key that is absent or null in the JSON leaves that text
 * null.
 */
data class KomootMotivationWeeklyGoalPluginConfig (
    @SerializedName("title") val title: String? = null,
    @SerializedName("cardListTitle") val cardListTitle: String? = null,
    @SerializedName("yourGoalTitle") val yourGoalTitle: String? = null,
    @SerializedName("saveButtonTitle") val saveButtonTitle: String? = null,
    @SerializedName("calorieUnit") val calorieUnit: String? = null,
    @SerializedName("calorieIcon") val calorieIcon: String? = null,
    @SerializedName("dialogTitle") val dialogTitle: String? = null,
    @SerializedName("dialogDialogText") val dialogDialogText: String? = null,
    @SerializedName("dialogDeleteButton") val dialogDeleteButton: String? = null,
    @SerializedName("dialogSkipButton") val dialogSkipButton: String? = null
)
