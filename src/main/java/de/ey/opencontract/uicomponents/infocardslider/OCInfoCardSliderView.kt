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
    // Highest page height reported by a pager item. Remembered across recompositions; starts at 0.
    val maxPage = remember { mutableIntStateOf(0) }
    OCInfoCardSlider(
        pageState = pagerState, itemsList = itemsList
    ) { item, index, _ ->
        //based on T type, we can display the info card 
        when (item) {
            is OCInfoCardSliderConfig -> {
                // Only OCInfoCardSliderConfig items are drawn; items of any other type leave their
                // page empty.
                val cardConfig: OCInfoCardSliderConfig = item
                OCInformationCardView(
                    title = cardConfig.title,
                    subtitle = cardConfig.description,
                    description = cardConfig.caption,
                    buttonConfig = cardConfig.buttonText,
                    isHighlighted = cardConfig.shouldResizeLeadingIcon,
                    isSelected = cardConfig.leadingIconAdjustForChallenges,
                    image = cardConfig.largeIconComposable,
                    icon = cardConfig.smallIconComposable,
                    backgroundColor = cardConfig.cardBackgroundColor,
                    imagePosition = cardConfig.leadIconPosition,
                    onClick = cardConfig.onClick,
                    accessibilityTitleRes = cardConfig.descriptionMaxLineCount,
                    accessibilityCaptionRes = cardConfig.captionLineCount
                )

                // Each card page gets a pager item carrying its own index.
                OCPagerItem(
                    page = { },
                    minWidth = index,
                    updatePagerHeight = { pageIndex ->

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
