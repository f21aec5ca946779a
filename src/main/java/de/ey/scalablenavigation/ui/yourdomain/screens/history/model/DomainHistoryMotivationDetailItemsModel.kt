/*
 * Groups one week's per-motivation entries with that week's start and end dates and a calorie
 * total.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.model

data class DomainHistoryMotivationDetailItemsModel(

    val motivationGroupedHisDetails: List<DomainHistoryMotivationDetailWeeklyModel>? = null,

    val weekStartDate: String? = null,

    val weekEndDate: String? = null,

    val totalCalorie: Int? = null
)
