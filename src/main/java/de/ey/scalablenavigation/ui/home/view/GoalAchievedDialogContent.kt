/*
 * Packages the home UI state and the dismiss and select callbacks as a composable lambda that
 * renders GoalAchievedDialog.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState

internal class GoalAchievedDialogContent(
    private val state: HomePageUIState,
    private val onDismiss: () -> Unit,
    private val onSelect: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = GoalAchievedDialog(state, onDismiss, onSelect)
}
