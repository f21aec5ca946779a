/*
 * Lays out paged cards for a list of items in a ConstraintLayout, with a page-dots indicator
 * pinned under them. The caller owns the PagerState. The current page is copied into a local int
 * state, and that copy is handed to every page's content lambda along with its item and index.
 * Padding and page spacing come from theme dimensions, chosen by item count and screen
 * orientation.
 */
package de.ey.opencontract.uicomponents.infocardslider

import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.pageindicator.OCPageDotsIndicator

/**
 * The content lambda is called once per visible page with itemsList[index], so itemsList needs at
 * least pageState.pageCount entries, or List.get throws IndexOutOfBoundsException.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T> OCInfoCardSlider(
    modifier: Modifier = Modifier,
    pageState: PagerState,
    showPageIndicator: Boolean = false,
    itemsList: List<T>,
    content: @Composable (item: T, index: Int, selectedPage: Int) -> Unit,
    ) {
    ConstraintLayout(modifier = modifier) {
        val (pagerRef, indicatorRef) = createRefs()

        val indicatorSpacing = OCTheme.dimens.indicatorSpacing
        // passed to every page; the pager animates its size once this is above 0
        val selectedPage = remember { mutableIntStateOf(0) }
        // The effect restarts whenever currentPage changes and copies it over, so selectedPage
        // lags by one composition and reads 0 until the effect first runs, even if the pager opens
        // on a later page.
        LaunchedEffect(pageState.currentPage) { selectedPage.intValue = pageState.currentPage }
        val pagerPadding = OCTheme.dimens.pagerPadding
        // Only the end padding depends on count; for example, one item gets singleItemPadding and
        // two or more get multiItemPadding, while start and top always use pagerPadding.
        val horizontalPadding = if (itemsList.size > 1) OCTheme.dimens.multiItemPadding else OCTheme.dimens.singleItemPadding
        // The gap between pages is landscapePadding in landscape and falls back to pagerPadding in
        // any other orientation.
        val pageSpacing = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) { OCTheme.dimens.landscapePadding } else { OCTheme.dimens.pagerPadding }

        // Returning to page 0 switches the modifier back to plain Modifier, so size changes on
        // page 0 are never animated.
        val modifierPagerRef = if (selectedPage.intValue > 0) Modifier
            .animateContentSize()
        else Modifier

        HorizontalPager(
            state = pageState,
            modifier = modifierPagerRef.constrainAs(pagerRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // Ending the pager at the indicator's top, with the indicator tied to the parent
                // bottom, keeps indicatorSpacing between them at any content height.
                bottom.linkTo(
                    anchor = indicatorRef.top,
                    margin = indicatorSpacing,
                )
            },
            contentPadding = PaddingValues(
                start = pagerPadding,
                top = pagerPadding,
                end = horizontalPadding,
                bottom = 0.dp,
            ),
            pageSpacing = pageSpacing,
        ) { index ->
            content(
                itemsList[index],
                index,
                selectedPage.intValue
            )
        }

        // The dot count follows pageState.pageCount, not itemsList. showPageIndicator only
        // highlights the indicator's border; the indicator is drawn either way.
        OCPageDotsIndicator(
            modifier = Modifier.constrainAs(indicatorRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            pageCount = pageState.pageCount,
            currentPage = pageState.currentPage,
            highlighted = showPageIndicator,
        )
    }
}
