/*
 * Supplies one default OCToastData through the values sequence of PreviewParameterProvider, so any
 * preview using this provider renders exactly once.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class OCToastPreviewProvider : PreviewParameterProvider<OCToastPreviewProvider.OCToastData> {
    data class OCToastData(val dummy: Any = "")

    override val values: Sequence<OCToastData> = sequenceOf(
        OCToastData(),
    )
}
