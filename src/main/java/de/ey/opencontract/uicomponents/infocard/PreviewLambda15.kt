package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda15 {

    val instance = @Composable {
        // Sets cardBackground to the sand variant. The omitted parameters keep their defaults.
        OCInformationCardView(
            textBold = "Bold Caption",
            bottomButton = ButtonConfig("Button"),
            leftImagePainter = PreviewLambda14.instance,
            cardBackground = CardInfoCardBackgroundSand,
            action = PreviewAction22.instance,
        )
    }
}
