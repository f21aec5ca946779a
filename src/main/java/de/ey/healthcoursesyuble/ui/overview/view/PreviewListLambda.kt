/*
 * Accepts a list of ChipData and ignores it, changing nothing.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import de.ey.opencontract.uicomponents.chipgroup.ChipData

internal class PreviewListLambda : Function1<List<ChipData>, Unit> {
    override fun invoke(chips: List<ChipData>) {
        // no-op
    }
}
