/*
 * Pairs week-goal card data with an optional image reference and a circle-shape flag.
 */
package de.quadetia.pro.motivation.ui.dashboard.model

import de.ey.opencontract.uicomponents.weekgoalcard.OCWeakGoalCardDataConfig

data class MotivationWeekGoalCardConfigModel(
    val config: OCWeakGoalCardDataConfig, val imageURL: String? , val isCircleShape : Boolean
)
