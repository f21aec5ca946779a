/*
 * Stores a composable lambda that renders by calling dialogPreviewRadioListDialog with no
 * arguments.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.runtime.Composable

internal object DialogCombinationsRadioListDialogWithoutCloseButton {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        {
            dialogPreviewRadioListDialog()
        }
}
