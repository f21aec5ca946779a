/*
 * Discards the ChipData list passed in, and invoking it has no effect.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import de.ey.opencontract.uicomponents.chipgroup.ChipData

internal class PreviewListLambda4 : Function1<List<ChipData>, Unit> {
    override fun invoke(chips: List<ChipData>) {
        // no-op
    }
}
