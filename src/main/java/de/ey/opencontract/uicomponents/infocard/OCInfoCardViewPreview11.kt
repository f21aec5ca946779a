/*
 * Renders an information card with a title, subtitle and button on the default background;
 * clicking does nothing.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object OCInfoCardViewPreview11 {
    @Composable
    operator fun invoke() {
        OCInformationCardView(
            title = "Title",
            subtitle = "Description",
            buttonConfig = ButtonConfig(text = "Button"),
            onClick = { },
        )
    }
}
