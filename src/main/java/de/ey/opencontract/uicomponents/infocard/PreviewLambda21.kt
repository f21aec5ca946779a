package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda21 {

    val instance = @Composable {
        // Uses rightImagePainter with CenterVertical. PreviewLambda20 and PreviewLambda23 use
        // leftImagePainter with Top instead.
        OCInformationCardView(
            title = "Title",
            text = "Description",
            textBold = "Bold Caption",
            rightImagePainter = PreviewLambda12.instance,
            bottomButton = ButtonConfig("Button"),
            imagePosition = OCInfoCardImagePosition.CenterVertical,
            action = PreviewAction3.instance,
        )
    }
}
