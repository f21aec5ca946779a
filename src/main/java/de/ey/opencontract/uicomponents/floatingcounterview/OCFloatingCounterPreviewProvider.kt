/*
 * Supplies preview data for the floating counter: one record with a German description, a "25
 * kcal" value and a badge count of zero.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCFloatingCounterPreviewProvider : PreviewParameterProvider<OCFloatingCounterPreviewProvider.OCFloatingCounterData> {

    data class OCFloatingCounterData(
        val description: String = "Du hast bereits so viele Kalorien verbrannt:",
        val calorie: String = "25 kcal",
        val badge: Int = 0,
    )

    /**
     * Holds exactly one default record, so a preview driven by this provider renders once, with a
     * badge count of 0.
     */
    override val values: Sequence<OCFloatingCounterData> = sequenceOf(OCFloatingCounterData())
}
