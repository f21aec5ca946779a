/*
 * Feeds one sample record to Compose previews of a multi-line image course card. The lazy sequence
 * yields a single default-built instance, so each preview using this provider renders the card
 * once.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ImageCourseCarMultiLineTestPreviewProvider : PreviewParameterProvider<ImageCourseCarMultiLineTestPreviewProvider.ImageCourseCardMultiLineComponentData> {
    override val values: Sequence<ImageCourseCardMultiLineComponentData> = sequence {
        yield(
            ImageCourseCardMultiLineComponentData()
        )
    }

    /**
     * Both defaults are long strings, so previews show how the card lays out a title and
     * description that span several lines. Changing them changes every preview that uses this
     * provider.
     */
    data class ImageCourseCardMultiLineComponentData(
        val title: String = "Very long Title Lorem ipsum dolor sit amet at, sed diam voluptua.",
        val description: String = "Very long Teaser Text. Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no"
    )
}
