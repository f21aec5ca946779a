/*
 * One motivation's weekly figures: id, title, step count, calories, and a unit label with its
 * count.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.model

data class DomainHistoryMotivationDetailWeeklyModel(

    val motivationId: Int? = null,

    val title: String? = null,

    val motivationStepCount: Int? = null,

    val motivationTotalCalorie: Int? = null,

    val unitLabel: String? = null,

    val totalUnitCount: Int? = null
)
