/*
 * Stores a composable lambda that renders by calling dialogPreviewBubbleContentComposable with no
 * arguments.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.runtime.Composable

internal object DialogCombinationsBubbleDialogWithoutCloseButtonandComposablecontent {
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        {
            dialogPreviewBubbleContentComposable()
        }
}
