/*
 * Stores a composable lambda that draws one full-width OCButton of type Primary, labelled
 * "Primary". Its click runs the onDismiss callback that the caller passes in.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary

/**
 * This object is public, unlike the internal ones beside it, so code outside the module can reach
 * it.
 */
@Suppress("unused", "UnusedVariable")
object OCDialogSnapShotTestingLambda19 {
    @JvmField
    val `lambda-1`: @Composable (onDismiss: () -> Unit) -> Unit =
        { onDismiss ->
            OCButton(
                onClick = { onDismiss() },
                content = "Primary",
                buttonType = Primary,
                modifier = Modifier.fillMaxWidth(),
            )
        }
}
