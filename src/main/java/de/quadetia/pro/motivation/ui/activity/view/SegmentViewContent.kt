/*
 * Renders the body of one pager page on the motivation overview: page 0 shows the activity tab,
 * page 1 shows the bookmark tab, and any other index renders nothing. Before drawing, it syncs the
 * shared page index holder and calls onPageChanged only when the index actually differs, so
 * recomposing the same page does not fire the callback again. Callbacks, UI state and navigation
 * targets are passed straight through to the tab composables.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import de.quadetia.pro.motivation.ui.activity.model.ChipItem
import de.quadetia.pro.motivation.ui.activity.model.MotivationModel
import de.quadetia.pro.motivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewTabHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SegmentViewContent(
    private val pageIndex: MutableIntState,
    private val onPageChanged: (Int) -> Unit,
    private val overviewState: OverviewUiState,
    private val navigationHandler: OverviewScreenNavigationHandler,
    private val onModelClick: (MotivationModel) -> Unit,
    private val onModelLongClick: (MotivationModel) -> Unit,
    private val onChipClick: (ChipItem) -> Unit,
    private val enabled: Boolean,
    private val onTrackEvent: (String, String, String) -> Unit,
    changed: Int,
    private val tabHandler: OverviewTabHandler,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) {
    @Composable
    operator fun invoke(tabIndex: Int) {
        // This write happens during composition. For example, moving from page 0 to page 1 sets
        // the value to 1 and calls onPageChanged(1) once, and later recompositions of page 1 skip
        // this block.
        if (pageIndex.value != tabIndex) {
            pageIndex.value = tabIndex
            onPageChanged(tabIndex)
        }

        val state = overviewState
        when (tabIndex) {
            0 -> {
                MotivationActivityTab(
                    uiConfig = state.uiConfig,
                    motivationListState = state.motivationListState,
                    addBookmark = onModelClick,
                    deleteBookmark = onModelLongClick,
                    overviewState = state.motivationOverviewUiState,
                    updateChip = onChipClick,
                    isGuest = enabled,
                    navigateToLogin = navigationHandler.navigateToLogin,
                    navigateToDetails = navigationHandler.navigateToDetails,
                    trackMotivationOverviewScreenActions = onTrackEvent
                )
            }

            1 -> {
                // The bookmark tab requests tab switches through this lambda. It runs in the given
                // scope because scrollToPage suspends, and it updates the tab handler only after
                // the pager has finished scrolling.
                val scrollToPage: (Int) -> Unit = { page ->
                    scope.launch {
                        pagerState.scrollToPage(page)
                        tabHandler.setTab(page)
                    }
                }

                MotivationBookMarkTab(
                    uiConfig = state.uiConfig,
                    motivationBookMarkListState = state.bookmarkListState,
                    deleteBookmark = onModelLongClick,
                    setTab = scrollToPage,
                    tabs = tabHandler.tabs,
                    navigateToDetails = navigationHandler.navigateToDetails,
                    trackMotivationOverviewScreenActions = onTrackEvent
                )
            }
        }
    }
}
