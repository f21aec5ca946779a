/*
 * Adapts an onDismiss callback into a function object that forwards each invocation.
 */
package de.ey.doctorsearch.searchmodal.view

private class LocationFetchErrorDismissAction(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
