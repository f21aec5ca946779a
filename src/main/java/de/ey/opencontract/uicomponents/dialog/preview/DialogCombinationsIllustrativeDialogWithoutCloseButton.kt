/*
 * Stores a composable lambda that renders by calling
 * dialogPreviewIllustrativeDialogWithoutCloseButton with no arguments.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.runtime.Composable

internal object DialogCombinationsIllustrativeDialogWithoutCloseButton {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        {
            dialogPreviewIllustrativeDialogWithoutCloseButton()
        }
}
