/*
 * Renders OCSwipeCardsContent for a caller-supplied model with default configuration.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.ey.opencontract.uicomponents.swipecard.OCSwipeCardsContent
import de.ey.opencontract.uicomponents.swipecard.OCSwipeCardsContentConfig
import de.ey.opencontract.uicomponents.swipecard.OCSwipeCardsContentModel

@Composable
fun SwipeCardPreview13(model: OCSwipeCardsContentModel) {
    // The bare Modifier adds no size or padding, and the argument-free OCSwipeCardsContentConfig()
    // leaves its settings at their declared defaults.
    OCSwipeCardsContent(
        modifier = Modifier,
        item = model,
        config = OCSwipeCardsContentConfig(
        ),
    )
}
