/*
 * Renders OCSwipeCards in Compose previews for four cases: one, two and three cards built from
 * basic provider data, and three cards built from long-text provider data. Each preview function
 * takes one value from its @PreviewParameter provider and copies its id, title, subTitle,
 * buttonText and buttonLink into every card in its list. Within one preview, all cards therefore
 * show the same text and carry the same id. Every preview wraps the component in OCTheme, passes a
 * default OCSwipeCardsConfig and an empty trailing block, and draws a fixed drawable as the icon.
 * The functions share no state, so they can be rendered in any order.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.swipecard.OCSwipeCards
import de.ey.opencontract.uicomponents.swipecard.OCSwipeCardsConfig
import de.ey.opencontract.uicomponents.swipecard.OCSwipeCardsContentModel

/**
 * Renders a single card. The preview tooling calls this once for each value yielded by
 * SwipeCardBasicTestPreviewProvider, so every provider entry gets its own rendered preview.
 */
@DevicePreviews
@Composable
fun previewSwipeCardSingleContent(
    @PreviewParameter(
        provider = SwipeCardBasicTestPreviewProvider::class
    ) previewData: SwipeCardBasicTestPreviewProvider.SwipeCardContentComponentData
) {
    // OCTheme is the outer layer, so OCSwipeCards is composed inside whatever theme OCTheme
    // provides rather than with bare defaults.
    OCTheme {
        // The icon lambda draws the placeholder drawable with a null contentDescription, which
        // Compose accessibility treats as decorative. This is the only preview here that uses that
        // drawable instead of ic_add_expenses.
        OCSwipeCards(
            contentItems = listOf(
                OCSwipeCardsContentModel(
                    id = previewData.id,
                    icon = {
                        Image(
                            painter = painterResource(id = R.drawable.ox_todo_placeholder),
                            contentDescription = null
                        )
                    },
                    title = previewData.title,
                    subTitle = previewData.subTitle, buttonText = previewData.buttonText,
                    buttonLink = previewData.buttonLink
                )
            ),
            config = OCSwipeCardsConfig()
        ) { }
    }
}

/**
 * Two cards built from the same previewData, so both have equal ids and equal text. This shows how
 * the component lays out more than one card, not how it tells different cards apart.
 */
@DevicePreviews
@Composable
fun previewSwipeCardTwoContent(
    @PreviewParameter(
        provider = SwipeCardBasicTestPreviewProvider::class
    ) previewData: SwipeCardBasicTestPreviewProvider.SwipeCardContentComponentData
) {
    OCTheme {
        // Both list entries are identical OCSwipeCardsContentModel values. This preview differs
        // from the single-card one only in the card count and in the ic_add_expenses icon.
        OCSwipeCards(
            contentItems = listOf(
                OCSwipeCardsContentModel(
                    id = previewData.id,
                    icon = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_add_expenses),
                            contentDescription = null
                        )
                    },
                    title = previewData.title,
                    subTitle = previewData.subTitle, buttonText = previewData.buttonText,
                    buttonLink = previewData.buttonLink
                ),
                OCSwipeCardsContentModel(
                    id = previewData.id,
                    icon = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_add_expenses),
                            contentDescription = null
                        )
                    },
                    title = previewData.title,
                    subTitle = previewData.subTitle, buttonText = previewData.buttonText,
                    buttonLink = previewData.buttonLink
                )
            ),
            config = OCSwipeCardsConfig()
        ) { }
    }
}

/**
 * Renders exactly three cards, each built from the same previewData with the ic_add_expenses icon.
 * With one value per provider entry, each entry yields a preview of three identical cards.
 */
@DevicePreviews
@Composable
fun previewSwipeCardMoreThenThreeContent(
    @PreviewParameter(
        provider = SwipeCardBasicTestPreviewProvider::class
    ) previewData: SwipeCardBasicTestPreviewProvider.SwipeCardContentComponentData
) {
    OCTheme {
        // OCSwipeCardsConfig() takes all of its defaults here, as in every preview in this file.
        // Any visual difference between the previews therefore comes only from the card count, the
        // icon and the provider's text.
        OCSwipeCards(
            contentItems = listOf(
                OCSwipeCardsContentModel(
                    id = previewData.id,
                    icon = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_add_expenses),
                            contentDescription = null
                        )
                    },
                    title = previewData.title,
                    subTitle = previewData.subTitle, buttonText = previewData.buttonText,
                    buttonLink = previewData.buttonLink
                ),
                OCSwipeCardsContentModel(
                    id = previewData.id,
                    icon = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_add_expenses),
                            contentDescription = null
                        )
                    },
                    title = previewData.title,
                    subTitle = previewData.subTitle, buttonText = previewData.buttonText,
                    buttonLink = previewData.buttonLink
                ),
                OCSwipeCardsContentModel(
                    id = previewData.id,
                    icon = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_add_expenses),
                            contentDescription = null
                        )
                    },
                    title = previewData.title,
                    subTitle = previewData.subTitle, buttonText = previewData.buttonText,
                    buttonLink = previewData.buttonLink
                )
            ),
            config = OCSwipeCardsConfig()
        ) { }
    }
}

/**
 * Uses the same three-card layout as the basic three-card preview. Here the fields come from
 * SwipeCardLongTextTestPreviewProvider's SwipeCardLongContentComponentData, so the cards render
 * with that provider's text.
 */
@DevicePreviews
@Composable
fun previewSwipeCardLongContent(
    @PreviewParameter(
        provider = SwipeCardLongTextTestPreviewProvider::class
    ) previewData: SwipeCardLongTextTestPreviewProvider.SwipeCardLongContentComponentData
) {
    OCTheme {
        // The trailing block passed to OCSwipeCards is empty, as in all four previews, so nothing
        // runs when the component invokes it.
        OCSwipeCards(
            contentItems = listOf(
                OCSwipeCardsContentModel(
                    id = previewData.id,
                    icon = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_add_expenses),
                            contentDescription = null
                        )
                    },
                    title = previewData.title,
                    subTitle = previewData.subTitle, buttonText = previewData.buttonText,
                    buttonLink = previewData.buttonLink
                ),
                OCSwipeCardsContentModel(
                    id = previewData.id,
                    icon = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_add_expenses),
                            contentDescription = null
                        )
                    },
                    title = previewData.title,
                    subTitle = previewData.subTitle, buttonText = previewData.buttonText,
                    buttonLink = previewData.buttonLink
                ),
                OCSwipeCardsContentModel(
                    id = previewData.id,
                    icon = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_add_expenses),
                            contentDescription = null
                        )
                    },
                    title = previewData.title,
                    subTitle = previewData.subTitle, buttonText = previewData.buttonText,
                    buttonLink = previewData.buttonLink
                )
            ),
            config = OCSwipeCardsConfig()
        ) { }
    }
}
