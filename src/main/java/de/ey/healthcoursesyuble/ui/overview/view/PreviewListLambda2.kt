/*
 * A ChipData list callback that leaves its argument untouched and does nothing.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import de.ey.opencontract.uicomponents.chipgroup.ChipData

internal class PreviewListLambda2 : Function1<List<ChipData>, Unit> {
    override fun invoke(chips: List<ChipData>) {
        // no-op
    }
}
