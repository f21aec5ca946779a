/*
 * Gives Compose preview tooling one feed-style sample with an overlong title, category and
 * description, to stress text wrapping. The values sequence yields one instance built entirely
 * from the data class defaults. Unlike the event card providers, this sample carries no image or
 * icon resources.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

class ImageCardFeedMultiLineTestPreviewProvider : PreviewParameterProvider<ImageCardFeedMultiLineTestPreviewProvider.ImageCardMultiLineComponentData>{
    override val values: Sequence<ImageCardMultiLineComponentData> = sequence {
        yield(ImageCardMultiLineComponentData())
    }

    /**
     * This class is separate from the class of the same name nested in
     * EventCardMultiLineTestPreviewProvider. Code outside either provider must qualify it with its
     * provider.
     */
    data class ImageCardMultiLineComponentData(
        val title: String = "Very long Title Lorem ipsum dolor sit amet at, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no",
        // Extreme test value for category.
        val category: String = "Veeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeery long Category",
        val description: String = "Very long Teaser Text. Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no"
    )
}
