/*
 * Hides the software keyboard when a controller exists, then reports focus gained. A null
 * controller skips only the hide.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val onFocusChange: (Boolean) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        keyboardController?.hide()
        onFocusChange(true)
    }
}
