/*
 * Takes any ChipData list, including an empty one, and does nothing.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import de.ey.opencontract.uicomponents.chipgroup.ChipData

internal class PreviewListLambda3 : Function1<List<ChipData>, Unit> {
    override fun invoke(chips: List<ChipData>) {
        // no-op
    }
}
