/*
 * Stores a composable lambda that renders by calling dialogPreviewInfoCardDialog with no
 * arguments.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.runtime.Composable

internal object DialogCombinationsInfoCardDialogWithoutCloseButton {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        {
            dialogPreviewInfoCardDialog()
        }
}
