/*
 * Reports a cleared selection as false, together with isFilterApplied, which is read from the
 * state each time invoke runs.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import de.ey.healthcoursesyuble.ui.overview.viewmodel.FilterState

internal class FilterModalResetLambda(
    private val onSelectionChanged: (Boolean, Boolean) -> Unit,
    private val state: FilterState,
) : Function0<Unit> {
    override fun invoke() {
        onSelectionChanged(false, state.isFilterApplied)
    }
}
