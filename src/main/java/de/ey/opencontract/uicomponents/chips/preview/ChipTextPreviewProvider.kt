/*
 * Supplies chip labels to previews that use PreviewParameter, one preview per yielded value.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * For the usage with [androidx.compose.ui.tooling.preview.PreviewParameter]
 */
internal class ChipTextPreviewProvider: PreviewParameterProvider<ChipTextPreviewProvider.Data> {
    data class Data(val label: String)

    /**
     * The lazy sequence yields two entries, so two previews result.
     */
    override val values = sequence {
        yield(Data("shortText"))
        yield(Data("Loooooooooooooooooooooooong Texxxxxxxxxt"))
    }
}
