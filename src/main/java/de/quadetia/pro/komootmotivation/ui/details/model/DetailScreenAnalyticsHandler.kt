/*
 * Bundles two analytics callbacks: one takes two Int codes, the other a String event name.
 */
package de.quadetia.pro.komootmotivation.ui.details.model

data class DetailScreenAnalyticsHandler(
    val trackCalorieCounterActions: (eventName: Int, labelUid:Int) -> Unit,
    val trackDashboardButtonAction: (eventName: String) -> Unit
)
