/*
 * Supplies the chip previews with one fixed five-chip list, wrapped in Data and yielded lazily as
 * a single-value sequence.
 */
package de.ey.opencontract.uicomponents.chipgroup

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.sequence

class OCChipGroupPreviewProvider : PreviewParameterProvider<OCChipGroupPreviewProvider.Data> {
    /**
     * Wrapping the list lets it travel as one preview parameter value.
     */
    data class Data(val list: List<ChipData>)

    override val values = sequence {
        val chips = listOf(
            ChipData("1", "One"),
            ChipData("2", "Two", true),
            ChipData("3", "Three"),
            ChipData("4", "Four"),
            ChipData("5", "Five", true)
        )
        yield(Data(chips))
    }
}
