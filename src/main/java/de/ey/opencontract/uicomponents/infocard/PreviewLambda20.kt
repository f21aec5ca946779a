/*
 * Builds a list of captions and renders an information card with every text slot filled, a button,
 * an image placed on top and those captions.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object PreviewLambda20 {

    val instance = @Composable {

        // Of the four captions, the first holds a multi-sentence text, only the second carries an
        // icon (the PreviewLambda18 chevron), and the last two are plain text.
        val captions = arrayListOf<OCCaptionsListModel>(
            OCCaptionsListModel(
                captionText = "Lorem Ipsum is simply dummy text of the printing and typesetting industry. " +
                        "Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, " +
                        "when an unknown printer took a galley of type and scrambled it to make a type " +
                        "specimen book. It has survived not only five centuries"
            ),
            OCCaptionsListModel(captionText = "Caption 2", iconDrawable = PreviewLambda18.instance),
            OCCaptionsListModel(captionText = "Caption 3"),
            OCCaptionsListModel(captionText = "Caption 4")
        );


        // The PreviewLambda19 icon fills the image slot, and OCInfoCardImagePosition.Top places
        // that image at the top of the card.
        OCInformationCardView(
            title = "Title",
            subtitle = "Description",
            description = "Bold Caption",
            buttonConfig = ButtonConfig("Button"),
            image = PreviewLambda19.instance,
            captions = captions,
            imagePosition = OCInfoCardImagePosition.Top,
            onClick = PreviewAction27.instance,
        )
    }
}
