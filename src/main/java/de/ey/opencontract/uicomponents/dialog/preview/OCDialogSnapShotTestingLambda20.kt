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

@Suppress("unused", "UnusedVariable")
object OCDialogSnapShotTestingLambda20 {
    /**
     * The callback argument is never referenced and onClick is an empty lambda, so a click has no
     * effect. Arguments are passed by name, so their order here does not matter.
     */
    @JvmField
    val `lambda-1`: @Composable (() -> Unit) -> Unit =
        {
            OCButton(
                buttonType = Secondary,
                onClick = {},
                modifier = Modifier.fillMaxWidth(),
                content = "Secondary",
            )
        }
}
