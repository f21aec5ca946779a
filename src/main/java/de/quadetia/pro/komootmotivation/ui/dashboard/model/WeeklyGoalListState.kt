/*
 * Models the weekly-goal list load: Loading and Empty carry no data, while Success holds the list
 * of recommendation models.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationFoodRecommendationModel

sealed class WeeklyGoalListState {
    data class Success(val motivationWeeklyGoal: List<KomootMotivationFoodRecommendationModel>) :
        WeeklyGoalListState()

    data object Loading : WeeklyGoalListState()
    data object Empty : WeeklyGoalListState()
}
