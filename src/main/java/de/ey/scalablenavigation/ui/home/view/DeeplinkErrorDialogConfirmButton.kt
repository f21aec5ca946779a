/*
 * Builds the full-width confirm button of the deeplink error dialog as a composable lambda object
 * that takes the dialog's own dismiss callback. On click it calls that callback, then onConfirm,
 * and then sends a tracking event. The configured OK title is both the button label and the
 * tracked action, and "Card" is the action detail.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig

@Suppress("FunctionName")
internal class DeeplinkErrorDialogConfirmButton(
    private val config: HomePluginConfig,
    private val onConfirm: () -> Unit,
    private val trackEvent: (name: String, action: String, actionDetails: String, actionValue: String?, contentLink: String?, contentData: String?) -> Unit,
) : @Composable (() -> Unit) -> Unit {
    /**
     * The dismiss callback is the invoke argument, not a field, so the caller hosting the button
     * supplies it each time it composes.
     */
    @Composable
    @Suppress("ktlint:standard:function-naming")
    override fun invoke(onDismiss: () -> Unit) = OCButton(
        onClick = {
            onDismiss()
            onConfirm()
            trackEvent(
                "ScalableNavigation_Home_NewFeaturesDialog_Close_Action",
                config.homeData.buttonTitleOk,
                "Card",
                null,
                null,
                null,
            )
        },
        modifier = Modifier.fillMaxWidth(),
        text = config.homeData.buttonTitleOk,
    )
}
