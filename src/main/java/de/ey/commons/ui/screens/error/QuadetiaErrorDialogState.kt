/*
 * Holds the dialog texts and visibility; empty strings let the screen use its fallbacks.
 */
package de.ey.commons.ui.screens.error

data class QuadetiaErrorDialogState(
    val isDialogVisible: Boolean = true,
    val title: String = "",
    val description: String = "",
    val buttonTitle: String = ""
)
