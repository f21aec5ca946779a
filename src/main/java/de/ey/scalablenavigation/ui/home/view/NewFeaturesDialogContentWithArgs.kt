/*
 * A composable lambda object that draws NewFeaturesDialogContent for the state it holds. It
 * behaves the same as NewFeaturesDialogBody.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable
import de.ey.scalablenavigation.ui.home.viewmodel.NewFeaturesDialogUiState

@Suppress("Heading")
internal class NewFeaturesDialogContentWithArgs(
    val state: NewFeaturesDialogUiState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NewFeaturesDialogContent(state)
    }
}
