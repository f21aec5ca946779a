/*
 * Renders an information card with no title: subtitle, description text, a button and green
 * background; clicking does nothing.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object OCInfoCardViewPreview13 {
    @Composable
    operator fun invoke() {
        OCInformationCardView(
            subtitle = "Description",
            description = "Bold Caption",
            buttonConfig = ButtonConfig(text = "Button"),
            backgroundColor = CardInfoCardBackgroundGreen,
            onClick = { }
        )
    }
}
