/*
 * Groups the login prompt, detail, overview and dashboard screen configurations under the JSON
 * keys that Gson maps them from.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so building this class directly needs all four arguments, though
 * each may be null.
 */
data class MotivationPluginConfig(
    @SerializedName("loginPromptDialogScreen")
    val loginPromptDialogScreen: LoginPromptDialogPluginConfig?,
    @SerializedName("motivationDetailScreen")
    val motivationDetailScreen: MotivationDetailPluginConfig?,
    @SerializedName("motivationOverviewScreen")
    val motivationOverviewScreen: MotivationOverviewPluginConfig?,
    @SerializedName("motivationDashboardScreen")
    val motivationDashboardScreen: MotivationDashboardPluginConfig?
)
