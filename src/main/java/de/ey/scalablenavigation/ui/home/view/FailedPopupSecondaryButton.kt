/*
 * Draws the full-width, tertiary-styled secondary button of the failed activity popup, with its
 * title taken from the plugin config. A click passes false to the close-dialog callback and then
 * dismisses the popup.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Tertiary
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig

private class FailedPopupSecondaryButton(
    private val config: HomePluginConfig,
    private val onIafCloseDialog: (Boolean) -> Unit,
) : @Composable (() -> Unit) -> Unit {
    /**
     * The click action is remembered on both callbacks, so a new one is built only when either
     * instance changes. The tag "TertiaryFailedButton" lets UI tests find the button.
     */
    @Composable
    override fun invoke(
        onDismiss: () -> Unit,
    ) {
        // -- Secondary Button --
        OCButton(
            onClick = remember(onIafCloseDialog, onDismiss) { FailedPopupSecondaryClickAction(onDismiss, onIafCloseDialog) },
            modifier = Modifier
                .fillMaxWidth(1f)
                .testTag("TertiaryFailedButton"),
            type = Tertiary,
            text = config.failedActivityPopUpData.failedActivityDialogSecondaryTitle,
        )
    }
}
