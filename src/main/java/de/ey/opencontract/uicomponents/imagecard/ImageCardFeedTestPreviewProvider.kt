/*
 * Feeds one placeholder ImageCardComponentData to Compose previews; the lazy sequence yields a
 * single item, so each preview bound to this provider renders once.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ImageCardFeedTestPreviewProvider :
    PreviewParameterProvider<ImageCardFeedTestPreviewProvider.ImageCardComponentData> {

    override val values: Sequence<ImageCardComponentData> = sequence {
        yield(ImageCardComponentData())
    }

    /**
     * All fields have defaults, so the provider builds it without arguments; the description is a
     * long teaser text.
     */
    data class ImageCardComponentData(
        val title: String = "Title",
        val category: String = "Category",
        val description: String = "Teasertext goes here in maximum of four lines. Cut off (after number of characters/words, when line ends?) with three dots."
    )
}
