/*
 * Pairs weekly calorie summaries with an overall motivation status; both may be null.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.model

data class DomainHistoryMotivationItemsModel(

    val motivationHistory: List<DomainHistoryMotivationWeeklyModel>? = null,

    val motivationStatus: MotivationStatus? = null
)
