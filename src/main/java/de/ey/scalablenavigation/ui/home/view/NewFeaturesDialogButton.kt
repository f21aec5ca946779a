/*
 * Composable that takes the dismiss callback as its argument and draws a full-width button
 * labelled with the localized button text from the state. A click goes through
 * NewFeaturesDialogCloseAction: it reports the close action through onAction first, then calls
 * onDismiss.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.scalablenavigation.ui.home.viewmodel.NewFeaturesDialogUiState

@Suppress("Heading")
internal class NewFeaturesDialogButton(
    val state: NewFeaturesDialogUiState,
    val onAction: (
        name: String,
        text: String?,
        type: String?,
        error: String?,
        currentNumber: String?,
        totalNumber: String?,
    ) -> Unit,
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(onDismiss: () -> Unit) {
        // A new close action is built on each recomposition, since it is not wrapped in remember.
        OCButton(
            onClick = NewFeaturesDialogCloseAction(onAction, state, onDismiss),
            modifier = Modifier.fillMaxWidth(),
            text = state.buttonText.localize(),
        )
    }
}
