package de.quadetia.pro.komootmotivation.ui.activity.model

import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationBookmarkListState
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationListState
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationOverviewUiState

// Groups the screen-specific UI states
data class OverviewUiState(
    val uiConfig: KomootMotivationOverviewUiConfig,
    val contentUiState: MotivationOverviewUiState,
    val listState: MotivationListState,
    val bookmarkListState: MotivationBookmarkListState
)
