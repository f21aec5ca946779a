/*
 * Supplies Compose preview tooling with one sample motivation card: a short title, a sentence-long
 * description and calories text.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class MotivationCardTestPreviewProvider :
    PreviewParameterProvider<MotivationCardTestPreviewProvider.MotivationCardComponentData> {

    /**
     * Yields one default-constructed item, which gives exactly one preview.
     */
    override val values: Sequence<MotivationCardComponentData> =
        sequence {
            yield(
                MotivationCardComponentData()
            )
        }

    /**
     * Every field has a default, so the no-argument call fills them all.
     */
    data class MotivationCardComponentData(
        val title: String = "Title",
        val description: String = "Teasertext goes here in maximum of four lines. Cut off (after number of characters/words, when line ends?) with three dots.",
        val calories: String = "~50kcal"
    )
}
