/*
 * Runs the stored no-argument callback first, then passes false to the toggle.
 */
package de.ey.healthcoursesyuble.ui.overview.view

internal class LocationFieldDismissLambda(
    private val selectionSheetCoroutine: () -> Unit,
    private val onQueryToggle: (Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        selectionSheetCoroutine()
        onQueryToggle(false)
        return
    }
}
