/*
 * Feeds preview parameters as a sequence of data holders. At present it yields a single entry,
 * with the Small type.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence

class OCTopNavigationPreviewProvider :
    PreviewParameterProvider<OCTopNavigationPreviewProvider.OCTopNavigationData> {
    override val values: Sequence<OCTopNavigationData> = sequenceOf(
        OCTopNavigationData(
            type = Small,
        ),
    )

    /**
     * Wraps the navigation type so previews receive it as one parameter.
     */
    data class OCTopNavigationData(
        val type: OCTopNavigationType,
    )
}
