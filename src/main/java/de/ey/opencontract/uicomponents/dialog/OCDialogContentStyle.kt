/*
 * Dialog content is either a caller-supplied composable or nullable title and description text.
 */
package de.ey.opencontract.uicomponents.dialog

import androidx.compose.runtime.Composable

sealed class OCDialogContentStyle {

    /**
     * The close button is off unless requested; Content has no default.
     */
    data class ComposableContent(
        val content: @Composable () -> Unit,
        val shouldShowCloseButton: Boolean = false,
    ) : OCDialogContentStyle()

    data class Content(
        val title: String?,
        val description: String?,
        val shouldShowCloseButton: Boolean,
    ) : OCDialogContentStyle()
}
