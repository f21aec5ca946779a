/*
 * Fills a LazyListScope with two items: the title with the weekly-goal button, then the segment
 * content. Every constructor argument is only forwarded to MotivationTitleItem or
 * MotivationSegmentItem.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.foundation.lazy.LazyListScope

import de.ey.opencontract.uicomponents.button.OCButtonType
import de.quadetia.pro.motivation.ui.activity.model.ChipItem
import de.quadetia.pro.motivation.ui.activity.model.OverviewBookmarkHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewTabHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewUiState

@Suppress("RedundantLambdaOrAnonymousObject")
internal class MotivationLazyContent(
    private val state: OverviewUiState,
    private val labelSelector: Function1<OverviewUiState, String>,
    private val buttonTypeSelector: Function1<OverviewUiState, OCButtonType>,
    private val trackAction: Function3<String,String,String,Unit>,
    private val navigationHandler: OverviewScreenNavigationHandler,
    private val tabHandler: OverviewTabHandler,
    private val bookmarkHandler: OverviewBookmarkHandler,
    private val onChipClick: Function1<ChipItem, Unit>,
    private val showFlag: Boolean,
    private val onPageChange: Function1<Int,Unit>,
    private val flags: Int
) : Function1<LazyListScope, Unit> {
    /**
     * With null keys, Compose keys both items by position, so reordering them changes their
     * identity. MotivationScrollStateLambda counts any firstVisibleItemIndex above 0 as scrolled,
     * and that means the title has left the top only while the title stays first.
     */
    override fun invoke(scope: LazyListScope) {
        // First item: Title + weekly goal sticky button
        scope.item(key = null, contentType = null) {
            // apply makes the item object the receiver, and the item lambda supplies the
            // LazyItemScope. Content needs both, because it is a LazyItemScope extension declared
            // inside the class.
            MotivationTitleItem(state, labelSelector, buttonTypeSelector, trackAction, navigationHandler).apply {
                Content()
            }
        }
        // Second item: tab content via MotivationOverViewTabContent
        scope.item(key = null, contentType = null) {
            MotivationSegmentItem(
                navigationHandler,
                tabHandler,
                state,
                bookmarkHandler,
                onChipClick,
                showFlag,
                trackAction,
                onPageChange,
                flags
            ).apply {
                Content()
            }
        }
    }
}
