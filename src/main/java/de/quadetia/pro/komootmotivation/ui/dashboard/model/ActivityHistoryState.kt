/*
 * Load states for the weekly activity history section.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.model

/**
 * A sealed class lets a when expression over its cases be exhaustive.
 */
sealed class ActivityHistoryState {
    data object Empty : ActivityHistoryState()

    data object Loading : ActivityHistoryState()

    /**
     * Only this case carries data, which is one week's history.
     */
    data class Success(
        val motivationHistoryModel: KomootMotivationActivityHistoryWeeklyModel
    ) : ActivityHistoryState()
}
