/*
 * Draws the full-width weekly-goal button. Both selectors read state to set its type and text, and
 * a click runs MotivationEditWeeklyGoalAction, which tracks the click and then navigates.
 */
package de.quadetia.pro.motivation.ui.activity.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.OCButtonType
import de.quadetia.pro.motivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewUiState

@Suppress("RedundantLambdaOrAnonymousObject")
internal class MotivationButtonContent(
    private val navigationHandler: OverviewScreenNavigationHandler,
    private val state: OverviewUiState,
    private val labelSelector: Function1<OverviewUiState, String>,
    private val buttonTypeSelector: Function1<OverviewUiState, OCButtonType>,
    private val trackAction: Function3<String,String,String,Unit>
) {
    @Composable
    fun Content() {
        OCButton(
            onClick = MotivationEditWeeklyGoalAction(trackAction, labelSelector, state, navigationHandler),
            modifier = Modifier.fillMaxWidth(1f),
            type = buttonTypeSelector(state),
            text = labelSelector(state),
            enabled = true
        )
    }
}
