/*
 * Gson-mapped model that groups goals, a title and bonus point data into one overview.
 */
package de.ey.challenge.common

import com.google.gson.annotations.SerializedName

data class GoalOverview(
    @SerializedName("goals")
    val goals: Goals,
    @SerializedName("title")
    val title: String,
    @SerializedName("bonusPoint")
    val bonusPoint: BonusPoint
)
