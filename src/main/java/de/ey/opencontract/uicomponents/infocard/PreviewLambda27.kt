/*
 * Renders an information card with subtitle and description, no button config, and the
 * PreviewLambda26 large image as icon, centring the image position vertically.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda27 {

    val instance = @Composable {
        OCInformationCardView(
            subtitle = "Description",
            description = "Bold Caption",
            icon = PreviewLambda26.instance,
            imagePosition = OCInfoCardImagePosition.CenterVertical
        )
    }
}
