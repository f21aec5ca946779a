/*
 * Second list item of the overview. It passes its handlers, state, showFlag and callbacks straight
 * into SegmentView, and splits the bookmark handler into its delete and add callbacks.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import de.quadetia.pro.motivation.ui.activity.model.ChipItem
import de.quadetia.pro.motivation.ui.activity.model.OverviewBookmarkHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewTabHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewUiState

@Suppress("RedundantLambdaOrAnonymousObject")
internal class MotivationSegmentItem(
    private val navigationHandler: OverviewScreenNavigationHandler,
    private val tabHandler: OverviewTabHandler,
    private val state: OverviewUiState,
    private val bookmarkHandler: OverviewBookmarkHandler,
    private val onChipClick: Function1<ChipItem, Unit>,
    private val showFlag: Boolean,
    private val trackAction: Function3<String,String,String,Unit>,
    private val onPageChange: Function1<Int,Unit>,
    private val flags: Int
) {
    /**
     * Content is declared as a LazyItemScope extension inside the class, so it needs both the item
     * scope and this object as receivers. MotivationLazyContent supplies both through apply inside
     * scope.item.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The arguments are positional, so their order must match SegmentView's parameters.
        // deleteBookmark comes before addBookmark.
        SegmentView(
            navigationHandler,
            tabHandler,
            state,
            bookmarkHandler.deleteBookmark,
            bookmarkHandler.addBookmark,
            onChipClick,
            showFlag,
            trackAction,
            onPageChange
        )
    }
}
