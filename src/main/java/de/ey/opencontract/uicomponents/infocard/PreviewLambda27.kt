package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda27 {

    val instance = @Composable {
        // Large image on the right with CenterVertical. No button or action is passed.
        OCInformationCardView(
            text = "Description",
            textBold = "Bold Caption",
            rightImagePainter = PreviewLambda26.instance,
            imagePosition = OCInfoCardImagePosition.CenterVertical
        )
    }
}
