/*
 * Builds the primary, full-width button of the goal-achieved dialog as a composable lambda object
 * that takes a callback. Its label and the deeplink sent on click both come from the state's
 * goalAchievedDialogData. onSelect receives a goal identifier typed as a String.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState

@Suppress("FunctionName")
internal class GoalAchievedPrimaryButton(
    private val state: HomePageUIState,
    private val onSelect: (goalId: String) -> Unit,
    private val onDismiss: () -> Unit,
) : @Composable (() -> Unit) -> Unit {
    /**
     * The button uses the Primary type to set it apart from the Secondary button of the same
     * dialog.
     */
    @Composable
    @Suppress("ktlint:standard:function-naming")
    override fun invoke(it: () -> Unit) {
        // Reports the deeplink before dismissing; deeplink and label both come from the state
        // captured at construction.
        OCButton(
            onClick = {
                onSelect(state.goalAchievedDialogData.primaryActionDeeplink)
                onDismiss()
            },
            modifier = Modifier.fillMaxWidth(),
            type = Primary,
            text = state.goalAchievedDialogData.primaryButtonTitle,
        )
    }
}
