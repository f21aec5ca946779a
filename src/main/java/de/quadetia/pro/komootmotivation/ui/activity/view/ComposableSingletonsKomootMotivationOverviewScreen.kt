/*
 * Supplies a composable lambda that draws Preview with a fixed overview state: default config, a
 * successfully loaded list of sample motivations, an empty bookmark list and two categories.
 */
package de.quadetia.pro.komootmotivation.ui.activity.view

import androidx.compose.runtime.Composable
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewBookmarkHandler
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewScreenAnalytics
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewUiState
import de.quadetia.pro.komootmotivation.ui.activity.model.defaultUiConfig
import de.quadetia.pro.komootmotivation.ui.activity.model.sampleMotivations
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationBookmarkListEmpty
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationListSuccess
import de.quadetia.pro.komootmotivation.ui.activity.viewmodel.MotivationOverviewUiState

/**
 * As a val inside an object, lambda_1 is built once, and every reference gets that same lambda
 * instance.
 */
internal object ComposableSingletonsKomootMotivationOverviewScreen {
    /**
     * Every handler and analytics callback is an empty lambda (the three-argument one ignores its
     * inputs), so interactions in this rendering trigger nothing.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Preview(
            uiState =
                OverviewUiState(
                    uiConfig = defaultUiConfig,
                    contentUiState = MotivationOverviewUiState(0),
                    listState = MotivationListSuccess(sampleMotivations),
                    bookmarkListState = MotivationBookmarkListEmpty,
                ),
            overviewAction = OverviewBookmarkHandler({}, {}),
            overviewNavigationAction = OverviewScreenNavigationHandler({}, {}, {}, {}),
            {},
            isPreview = true,
            allCategories = listOf("A", "B"),
            analytics = OverviewScreenAnalytics({}, { _, _, _ -> }),
        )
    }
}
