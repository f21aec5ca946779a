/*
 * Defines sample composable lambdas that call OCHistoryCard with fixed strings and no-op click
 * handlers; dateCardLambda nests motivationCardLambda as its bottom slot.
 */
package de.ey.opencontract.uicomponents.historycard

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.imagecard.motivationcard.MotivationCardPreview

val defaultCardLambda: @Composable () -> Unit = {
    OCHistoryCard(
        title = "Title",
        date = "Date",
        caption = "Caption",
        pillText = "Neu",
        onCardClick = {},
    )
}
/**
 * Matches defaultCardLambda but omits pillText, so OCHistoryCard's default for that parameter
 * applies.
 */
val captionCardLambda: @Composable () -> Unit = {
    OCHistoryCard(
        title = "Title",
        date = "Date",
        caption = "Caption",
        onCardClick = {},
    )
}

val motivationCardLambda: @Composable () -> Unit = { MotivationCardPreview() }

/**
 * Omits caption and pillText and fills composableBottom with motivationCardLambda instead.
 */
val dateCardLambda: @Composable () -> Unit = {
    OCHistoryCard(
        date = "01.10.2023",
        title = "Eine Haltestelle zu Fuß",
        composableBottom = motivationCardLambda,
        onCardClick = {},
    )
}
