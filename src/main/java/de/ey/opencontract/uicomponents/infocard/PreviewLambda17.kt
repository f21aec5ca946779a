package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda17 {

    val instance = @Composable {
        // No title or textBold here, so the card carries only text, a button and the icon.
        OCInformationCardView(
            text = "Description",
            bottomButton = ButtonConfig("Button"),
            leftImagePainter = PreviewLambda16.instance,
            action = PreviewAction24.instance,
        )
    }
}
