/*
 * Stores a composable lambda that draws one full-width OCButton of type Tertiary, labelled
 * "Tertiary".
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Tertiary

@Suppress("unused", "UnusedVariable")
object OCDialogSnapShotTestingLambda18 {
    /**
     * The callback argument is never referenced and onClick is an empty lambda, so clicking the
     * button does nothing.
     */
    @JvmField
    val `lambda-1`: @Composable (() -> Unit) -> Unit =
        {
            OCButton(
                onClick = {},
                content = "Tertiary",
                buttonType = Tertiary,
                modifier = Modifier.fillMaxWidth(),
            )
        }
}
