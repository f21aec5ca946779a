package de.ey.opencontract.uicomponents.infocardslider

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.pageindicator.OCPagerItem

/**
 * A sliding view for navigating through a list of info cards.
 *
 * This composable function leverages a paging mechanism to display
 * the info cards one by one, allowing users to swipe through them.
 *
 * @param itemsList A list of items to be displayed as info cards.
 * @param [T] The type of the items in the list.
 */
@Composable
fun <T> OCInfoCardSliderView(
    itemsList: List<T>
) {
    // Page count is a lambda read from itemsList, so an empty list yields zero pages.
    val pagerState = rememberPagerState(initialPage = 0) {
        itemsList.size
    }
    // Highest page index reported by a page click. Remembered across recompositions; starts at 0.
    val maxPage = remember { mutableIntStateOf(0) }
    OCInfoCardSlider(
        pagerState = pagerState, items = itemsList
    ) { item, _, index ->
        //based on T type, we can display the info card 
        when (item) {
            is OCInfoCardSliderConfig -> {
                // Only OCInfoCardSliderConfig items are drawn; items of any other type leave their
                // page empty.
                val cardConfig = (item as OCInfoCardSliderConfig)
                OCInformationCardView(
                    title = cardConfig.title,
                    description = cardConfig.description,
                    caption = cardConfig.caption,
                    buttonConfig = cardConfig.buttonText,
                    shouldResizeLeadingIcon = cardConfig.shouldResizeLeadingIcon,
                    leadingIconAdjustForChallenges = cardConfig.leadingIconAdjustForChallenges,
                    largeIconComposable = cardConfig.largeIconComposable,
                    smallIconComposable = cardConfig.smallIconComposable,
                    cardBackgroundColor = cardConfig.cardBackgroundColor,
                    leadIconPosition = cardConfig.leadIconPosition,
                    onClick = cardConfig.onClick,
                    captionLineCount = cardConfig.captionLineCount
                )

                // Each card page gets a pager item carrying its own index.
                OCPagerItem(
                    content = { },
                    page = index,
                    onClick = { pageIndex ->

                        if (pageIndex > maxPage.intValue) {
                            // Only ever raised, so maxPage keeps the largest index seen.
                            maxPage.intValue = pageIndex
                        }
                    }
                )
            }
        }
    }

}
