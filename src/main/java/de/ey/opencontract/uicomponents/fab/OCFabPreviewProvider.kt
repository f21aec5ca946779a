/*
 * Supplies a one-entry parameter sequence: a Primary fab with enabled true.
 */
package de.ey.opencontract.uicomponents.fab

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCFabPreviewProvider : PreviewParameterProvider<OCFabPreviewProvider.OCFabData> {
    override val values = sequenceOf(
        OCFabData(type = Primary),
    )


    /**
     * enabled is separate from OCFabType.isEnabled.
     */
    data class OCFabData(val enabled: Boolean = true, val type: OCFabType)
}
