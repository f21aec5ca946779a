/*
 * Holds the goals, title and bonus points read from JSON. Only notifications is nullable,
 * defaulting to null.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

data class GoalOverviewUiConfig(
    @SerializedName("goals") val goals: Goals,
    @SerializedName("title") val title: String,
    @SerializedName("bonusPoint") val bonusPoint: BonusPoint,
    @SerializedName("notifications") val notifications: Notifications? = null
)
