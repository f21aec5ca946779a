/*
 * Focus action that first hides the software keyboard, if a controller exists, and then shows the
 * location search modal.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardShowAction(
    val controller: SoftwareKeyboardController?,
    val updateLocationSearchModalVisibility: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        controller?.hide()
        updateLocationSearchModalVisibility(true)
    }
}
