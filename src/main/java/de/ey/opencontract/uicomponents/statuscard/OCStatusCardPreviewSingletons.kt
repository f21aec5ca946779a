/*
 * Builds three stored composable lambdas, each rendering OCStatusCard with fixed sample text and
 * one card state.
 */
package de.ey.opencontract.uicomponents.statuscard

import androidx.compose.runtime.Composable

/**
 * Omits buttonText, so the Success sample relies on OCStatusCard's default for it.
 */
internal val successPreviewLambda = @Composable {
    OCStatusCard(
        title = " Title",
        description = "Paragraph text goes here",
        cardState = Success
    ) {}
}

internal val pendingPreviewLambda = @Composable {
    // The trailing empty block gives the card a block that does nothing.
    OCStatusCard(
        title = " Title",
        description = "Paragraph text goes here",
        buttonText = "Button",
        cardState = Pending
    ) {}
}

/**
 * Matches the Pending sample except cardState, isolating the state difference.
 */
internal val failedPreviewLambda = @Composable {
    OCStatusCard(
        title = " Title",
        description = "Paragraph text goes here",
        buttonText = "Button",
        cardState = Failed
    ) {}
}
