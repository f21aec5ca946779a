package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda23 {

    val instance = @Composable {
        // The same arguments as PreviewLambda20 without captionList, so comparing the two isolates
        // the caption list.
        OCInformationCardView(
            title = "Title",
            text = "Description",
            textBold = "Bold Caption",
            bottomButton = ButtonConfig("Button"),
            leftImagePainter = PreviewLambda22.instance,
            imagePosition = OCInfoCardImagePosition.Top,
            action = PreviewAction5.instance,
        )
    }
}
