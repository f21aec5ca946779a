/*
 * Draws the full-width primary button of the failed activity popup, with its title taken from the
 * plugin config. A click runs the dismiss callback given at composition, then the confirm callback
 * given at construction.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig

private class FailedPopupPrimaryButton(
    private val config: HomePluginConfig,
    private val onConfirm: () -> Unit,
) : @Composable (() -> Unit) -> Unit {
    /**
     * The click action is remembered on both callbacks, so it is rebuilt only when either instance
     * changes. The test tag lets UI tests find the button.
     */
    @Composable
    override fun invoke(
        onDismiss: () -> Unit,
    ) {
        // -- Primary Button --
        OCButton(
            onClick = remember(onDismiss, onConfirm) { FailedPopupPrimaryClickAction(onDismiss, onConfirm) },
            modifier = Modifier
                .fillMaxWidth(1f)
                .testTag("PrimaryFailedButton"),
            type = Primary,
            text = config.failedActivityPopUpData.failedActivityDialogPrimaryButtonTitle,
        )
    }
}
