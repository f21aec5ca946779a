/*
 * Supplies swipe card preview data with long title and subtitle defaults, for seeing how the card
 * lays out text that runs past one line. The other fields match the basic provider's defaults. It
 * is exposed as a one-item sequence.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

class SwipeCardLongTextTestPreviewProvider : PreviewParameterProvider<SwipeCardLongTextTestPreviewProvider.SwipeCardLongContentComponentData> {

	/**
	 * The long strings themselves describe the expected limit of three lines cut off with three
	 * dots. The preview shows how the card renders text of that length.
	 */
	data class SwipeCardLongContentComponentData(
		val id: Int = 1,
		val icon: Int = R.drawable.vorsorge_icon,
		val title: String = "Title goes here in maximum of three lines. Cut off (after number of characters/words, when line ends?) with three dots.",
		val subTitle: String = "Description goes here in maximum of three lines. Cut off (after number of characters/words, when line ends?) with three dots. " ,
		val buttonText: String = "Mehr informationen 1",
		val buttonLink: String = "http://"
	)
	/**
	 * The sequence is lazy: its single default instance is created only when a consumer iterates
	 * it.
	 */
	override val values: Sequence<SwipeCardLongContentComponentData> = sequence {
		yield(SwipeCardLongContentComponentData())
	}
}
