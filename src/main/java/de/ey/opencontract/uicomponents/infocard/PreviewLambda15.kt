/*
 * Renders an information card with a bold caption, a button, the PreviewLambda14 content as image
 * and the sand background colour.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda15 {

    val instance = @Composable {
        OCInformationCardView(
            description = "Bold Caption",
            buttonConfig = ButtonConfig("Button"),
            image = PreviewLambda14.instance,
            backgroundColor = CardInfoCardBackgroundSand,
            onClick = PreviewAction22.instance,
        )
    }
}
