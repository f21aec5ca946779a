/*
 * Builds the secondary, full-width button of the goal-achieved dialog, labelled with the state's
 * secondary title, as a composable lambda object. A click calls only the onClick callback given at
 * construction.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.scalablenavigation.ui.home.viewmodel.HomePageUIState

@Suppress("FunctionName")
internal class GoalAchievedSecondaryButton(private val state: HomePageUIState, private val onClick: () -> Unit) :
    @Composable (() -> Unit) -> Unit {
    @Composable
    @Suppress("ktlint:standard:function-naming")
    override fun invoke(it: () -> Unit) {
        // Unlike the primary button, this click passes no deeplink and sends no event.
        OCButton(
            onClick = {
                onClick()
            },
            modifier = Modifier.fillMaxWidth(),
            type = Secondary,
            text = state.goalAchievedDialogData.secondaryButtonTitle,
        )
    }
}
