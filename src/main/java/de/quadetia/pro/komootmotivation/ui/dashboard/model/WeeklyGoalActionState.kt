/*
 * Outcomes of saving or deleting a weekly goal, each a singleton object carrying no data.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

sealed class WeeklyGoalActionState {
    data object SaveSuccess : WeeklyGoalActionState()
    data object SaveFailure : WeeklyGoalActionState()
    data object DeleteSuccess : WeeklyGoalActionState()
    data object DeleteFailure : WeeklyGoalActionState()
}
