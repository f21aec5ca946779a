/*
 * Combines the static UI config with three separately held states from the viewmodel package (the
 * overview state, the motivation list state and the bookmark list state), so they travel together
 * as one value.
 */
package de.quadetia.pro.motivation.ui.activity.model

import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationBookmarkListState
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationListState
import de.quadetia.pro.motivation.ui.activity.viewmodel.MotivationOverviewUiState

data class OverviewUiState(
    val uiConfig: MotivationOverviewUiConfig,
    val motivationOverviewUiState: MotivationOverviewUiState,
    val motivationListState: MotivationListState,
    val bookmarkListState: MotivationBookmarkListState
)
