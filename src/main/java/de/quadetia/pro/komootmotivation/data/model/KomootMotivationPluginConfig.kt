/*
 * Root Gson model that groups the per-screen configuration objects under their JSON keys.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName

/**
 * The parameters have no defaults but are all nullable, so a screen key that is missing or null
 * yields null.
 */
data class KomootMotivationPluginConfig(
    @SerializedName("loginPromptDialogScreen") val loginPromptDialogScreen: LoginPromptDialogPluginConfig?,
    @SerializedName("detailScreen") val detailScreen: KomootMotivationDetailPluginConfig?,
    @SerializedName("overviewScreen") val overviewScreen: KomootMotivationOverviewPluginConfig?,
    @SerializedName("dashboardScreen") val dashboardScreen: KomootMotivationDashboardPluginConfig?,
    @SerializedName("weeklyGoalScreen") val weeklyGoalScreen: KomootMotivationWeeklyGoalPluginConfig?,
)
