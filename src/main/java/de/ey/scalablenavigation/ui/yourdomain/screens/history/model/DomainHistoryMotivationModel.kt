/*
 * Groups a motivation's id, title, date, step count and calorie values; all default to zero or
 * empty.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.model

data class DomainHistoryMotivationModel(
    val motivationId: Int = 0,
    val title : String = "",
    val stepCalorie: Int = 0,
    val date: String = "",
    val totalCalorie:Int = 0
    , val stepCount: Int = 0
)
