/*
 * Gives Compose preview tooling one event card sample whose title, description, location and date
 * are far longer than usual, to show how a layout handles wrapping and overflow. All sample
 * content lives in the default arguments of the nested data class, and the drawables come from
 * this module's resources.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

class EventCardMultiLineTestPreviewProvider : PreviewParameterProvider<EventCardMultiLineTestPreviewProvider.ImageCardMultiLineComponentData> {
    override val values: Sequence<ImageCardMultiLineComponentData> = sequence {
        // A single yield gives exactly one preview; each extra yield with changed arguments adds
        // another preview.
        yield(ImageCardMultiLineComponentData())
    }

    data class ImageCardMultiLineComponentData(
        val title: String = "Very long Title Lorem ipsum dolor sit amet at, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no",
        val description: String = "Very long Teaser Text. Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita kasd gubergren, no",
        val location: String = "Looooooooooocation",
        val date: String = "daaaaate",
        @DrawableRes @JvmField val imageResId: Int = R.drawable.event_card_placeholder,
        @DrawableRes @JvmField val locationIconResId: Int = R.drawable.ic_location_rounded,
        @DrawableRes @JvmField val dateIconResId: Int = R.drawable.ic_date_rounded
    )
}
