/*
 * Renders a full-width primary button labelled with the disabled-tracker dialog title.
 */
package de.ey.challenge.tracking.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary

internal class ShowInfoDialogButtonLambda(
    private val config: FitnessTrackerListUiConfig,
    private val onVisibleChange: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(onDismiss: () -> Unit) {
        // A click first reports visibility false through onVisibleChange and then runs onDismiss,
        // so the owner sees the dialog as hidden before dismissal logic runs.
        OCButton(
            onClick = {
                onVisibleChange(false)
                onDismiss()
            },
            modifier = Modifier.fillMaxWidth(),
            Primary,
            text = config.dialogButtonTitleDisabledTracker,
        )
    }
}
