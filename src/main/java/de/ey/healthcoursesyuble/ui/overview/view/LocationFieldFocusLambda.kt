/*
 * Passes true to the toggle, then calls a() on the keyboard controller only if that controller is
 * not null.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class LocationFieldFocusLambda(
    private val localKeyboardController: SoftwareKeyboardController?,
    private val onQueryToggle: (Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onQueryToggle(true)
        localKeyboardController?.a()
        return
    }
}
