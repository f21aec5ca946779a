/*
 * Renders an information card with only a subtitle, a button and the PreviewLambda16 icon as
 * image.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda17 {

    val instance = @Composable {
        OCInformationCardView(
            subtitle = "Description",
            buttonConfig = ButtonConfig("Button"),
            image = PreviewLambda16.instance,
            onClick = PreviewAction24.instance,
        )
    }
}
