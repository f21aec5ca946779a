/*
 * A composable lambda object that holds a new-features state and draws NewFeaturesDialogContent
 * with it each time it is invoked.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable
import de.ey.scalablenavigation.ui.home.viewmodel.NewFeaturesDialogUiState

@Suppress("Heading")
internal class NewFeaturesDialogBody(
    val state: NewFeaturesDialogUiState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NewFeaturesDialogContent(state)
    }
}
