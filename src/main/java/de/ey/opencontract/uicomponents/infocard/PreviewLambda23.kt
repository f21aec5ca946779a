/*
 * Renders an information card with title, subtitle, description and a button, using the
 * PreviewLambda22 small icon as image placed on top.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda23 {

    val instance = @Composable {
        OCInformationCardView(
            title = "Title",
            subtitle = "Description",
            description = "Bold Caption",
            buttonConfig = ButtonConfig("Button"),
            image = PreviewLambda22.instance,
            imagePosition = OCInfoCardImagePosition.Top,
            onClick = PreviewAction5.instance,
        )
    }
}
