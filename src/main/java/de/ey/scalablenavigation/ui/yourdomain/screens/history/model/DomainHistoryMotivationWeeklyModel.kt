/*
 * One week's calorie total with its start and end dates, held as strings.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.model

data class DomainHistoryMotivationWeeklyModel(

    val weekStartDate: String? = null,

    val weekEndDate: String? = null,

    val totalCalorie: Int? = null

)
