/*
 * Renders an information card with title, subtitle, description and a button, passing the
 * PreviewLambda12 content as icon and centring the image position vertically.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda21 {

    val instance = @Composable {
        OCInformationCardView(
            title = "Title",
            subtitle = "Description",
            description = "Bold Caption",
            icon = PreviewLambda12.instance,
            buttonConfig = ButtonConfig("Button"),
            imagePosition = OCInfoCardImagePosition.CenterVertical,
            onClick = PreviewAction3.instance,
        )
    }
}
