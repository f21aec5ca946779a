package de.ey.opencontract.uicomponents.pageindicator

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayout
import de.ey.opencontract.base.theme.OCTheme

/**
 * This function is a customized [HorizontalPager] container. It consists of pages, pageState, and a boolean value representing whether the pagination is shown in a page.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param pages Lambda functions (pages list) that is rendered into each page.
 * @param pageState [PagerState] of the parent container for the internal pager.
 * @param showDots A boolean value representing whether the pagination is shown in a page.
 * @param userScrollEnabled Scrolling manually with the gesture enabled or not
 */
@Composable
fun OCPageIndicator(
    modifier: Modifier = Modifier,
    pages: List<@Composable () -> Unit>,
    pageState: PagerState,
    showDots: Boolean = false,
    userScrollEnabled: Boolean = true,
) = ConstraintLayout(modifier = modifier) {
    val (pager, pageDot) = createRefs()
    val dimens = OCTheme.dimens
    // Largest page height reported so far
    var pageMaxHeight by remember { mutableIntStateOf(0) }

    // Size changes animate only after some page has reported a positive height; before that no
    // animation is applied. The caller's modifier is applied only to the outer layout.
    val layoutModifier = if (pageMaxHeight > 0) {
        Modifier
            .animateContentSize()
            .testTag("ConstraintLayout")
    } else {
        Modifier.testTag("ConstraintLayout")
    }

    // pageState.pageCount must not exceed pages.size, because each page is looked up by index in
    // pages.
    HorizontalPager(
        state = pageState,
        modifier = layoutModifier
            .testTag("HorizontalPager")
            .constrainAs(pager) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The pager ends above the dots, separated by the theme spacing.
                bottom.linkTo(pageDot.top, margin = dimens.spacing)
            },
        userScrollEnabled = userScrollEnabled
    ) { page ->
        val pageItem = pages[page]
        // Every page receives the largest height seen so far. Since that value only grows, moving
        // to a shorter page never shrinks the pager.
        OCPagerItem(
            page = pageItem,
            minWidth = pageMaxHeight,
            updatePagerHeight = { height ->
                if (height > pageMaxHeight){
                    pageMaxHeight = height.coerceAtLeast(pageMaxHeight)
                }
            }
        )
    }

    // Dot count and selection come from pageState, not from pages.size.
    OCPageDotsIndicator(
        modifier = Modifier
            .testTag("OCPageDotsIndicator")
            .constrainAs(pageDot) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
        pageCount = pageState.pageCount,
        currentPage = pageState.currentPage,
        highlighted = showDots
    )
}
