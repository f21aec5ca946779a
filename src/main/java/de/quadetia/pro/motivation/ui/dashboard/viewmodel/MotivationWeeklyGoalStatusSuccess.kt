/*
 * Status holding the fetched recommendations; as a data class, two statuses with equal lists
 * compare equal.
 */
package de.quadetia.pro.motivation.ui.dashboard.viewmodel

import de.quadetia.pro.motivation.ui.details.model.MotivationFoodRecommendationModel

data class MotivationWeeklyGoalStatusSuccess(
    val motivationWeeklyGoal: List<MotivationFoodRecommendationModel>
) : MotivationWeeklyGoalStatus
