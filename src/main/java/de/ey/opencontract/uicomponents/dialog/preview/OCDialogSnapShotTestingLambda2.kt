/*
 * Stores a composable lambda that draws one full-width OCButton of type Secondary, labelled
 * "Secondary".
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary

internal object OCDialogSnapShotTestingLambda2 {
    /**
     * The caller supplies onDismiss, and the button runs it on each click, so a click closes
     * whatever dialog passed it in.
     */
    @JvmField
    val `lambda-1`: @Composable (onDismiss: () -> Unit) -> Unit =
        { onDismiss ->
            OCButton(
                onClick = { onDismiss() },
                content = "Secondary",
                buttonType = Secondary,
                modifier = Modifier.fillMaxWidth(),
            )
        }
}
