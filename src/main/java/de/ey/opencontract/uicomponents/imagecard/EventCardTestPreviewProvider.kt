/*
 * Gives Compose preview tooling one event card sample of ordinary length: a short title, location
 * and date, and a description of two sentences. The values sequence yields a single instance built
 * only from the nested data class's defaults.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

class EventCardTestPreviewProvider: PreviewParameterProvider<EventCardTestPreviewProvider.EventCardComponentData> {
    override val values: Sequence<EventCardComponentData> = sequence {
        yield(EventCardComponentData())
    }

    /**
     * The defaults use the same three drawables as the multi-line event card sample and differ
     * only in text length.
     */
    data class EventCardComponentData(
        val title: String = "Title",
        val description: String = "Teasertext goes here in maximum of four lines. Cut off (after number of characters/words, when line ends?) with three dots.",
        val location: String = "Location",
        val date: String = "Date",
        @DrawableRes @JvmField val imageResId: Int = R.drawable.event_card_placeholder,
        @DrawableRes @JvmField val locationIconResId: Int = R.drawable.ic_location_rounded,
        @DrawableRes @JvmField val dateIconResId: Int = R.drawable.ic_date_rounded
    )
}
