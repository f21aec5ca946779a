/*
 * Renders an information card with a title, a button and a red background; the click handler does
 * nothing.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object OCInfoCardViewPreview10 {
    @Composable
    operator fun invoke() {
        OCInformationCardView(
            title = "Title",
            buttonConfig = ButtonConfig(text = "Button"),
            backgroundColor = CardInfoCardBackgroundRed,
            onClick = { }
        )
    }
}
