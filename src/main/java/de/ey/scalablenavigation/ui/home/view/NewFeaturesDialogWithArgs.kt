/*
 * A composable lambda object that binds a new-features state, a dismiss callback and an action
 * callback, and draws NewFeaturesDialog with them unchanged. This lets the dialog be passed
 * wherever a parameterless composable is expected.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable
import de.ey.scalablenavigation.ui.home.viewmodel.NewFeaturesDialogUiState

@Suppress("Heading")
internal class NewFeaturesDialogWithArgs(
    val state: NewFeaturesDialogUiState,
    val onDismiss: () -> Unit,
    val onAction: (
        name: String,
        text: String?,
        type: String?,
        error: String?,
        currentNumber: String?,
        totalNumber: String?,
    ) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NewFeaturesDialog(
            state,
            onDismiss,
            onAction,
        )
    }
}
