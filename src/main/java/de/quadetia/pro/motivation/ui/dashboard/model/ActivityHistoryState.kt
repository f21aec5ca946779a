/*
 * Represents the activity history section as one of three states: still loading, loaded with a
 * response, or empty.
 */
package de.quadetia.pro.motivation.ui.dashboard.model

import de.quadetia.pro.motivation.data.model.dashboard.MotivationActivityHistoryResponse

sealed class ActivityHistoryState {
    data object Loading : ActivityHistoryState()

    data class Success(
        val motivationHistoryModel: MotivationActivityHistoryResponse,
    ) : ActivityHistoryState()

    data object Empty : ActivityHistoryState()
}
