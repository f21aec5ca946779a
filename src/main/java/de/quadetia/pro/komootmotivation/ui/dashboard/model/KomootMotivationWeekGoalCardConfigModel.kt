/*
 * Pairs a week-goal card config with an optional image URL and a circle-shape flag.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

import de.ey.opencontract.uicomponents.weekgoalcard.OCWeakGoalCardDataConfig

data class KomootMotivationWeekGoalCardConfigModel(
    val config: OCWeakGoalCardDataConfig,
    val imageURL: String?,
    val isCircleShape: Boolean,
)
