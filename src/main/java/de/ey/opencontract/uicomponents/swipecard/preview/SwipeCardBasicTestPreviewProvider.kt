/*
 * Supplies sample data for swipe card previews. A data class holds the card's id, drawable
 * resource id, title, subtitle, button text and link, all with defaults. A one-item sequence hands
 * it to previews.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

class SwipeCardBasicTestPreviewProvider : PreviewParameterProvider<SwipeCardBasicTestPreviewProvider.SwipeCardContentComponentData> {

	/**
	 * The icon is a drawable resource id, not image data. Each field can be overridden by name
	 * while the others keep their defaults.
	 */
	data class SwipeCardContentComponentData(
		val id: Int = 1,
		val icon: Int = R.drawable.vorsorge_icon,
		val title: String = "Vorsorge1",
		val subTitle: String = "Did you have a Vorsorge regarding your skin? 1",
		val buttonText: String = "Mehr informationen 1",
		val buttonLink: String = "http://"
	)
	/**
	 * Yields one default-built instance, so consumers get one preview each.
	 */
	override val values: Sequence<SwipeCardContentComponentData> = sequence {
		yield(SwipeCardContentComponentData())
	}
}
