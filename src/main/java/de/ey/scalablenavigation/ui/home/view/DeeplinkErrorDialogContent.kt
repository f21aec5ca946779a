/*
 * Captures the deeplink error states, the config and the dismiss and tracking callbacks, and
 * renders DeeplinkErrorDialog with them when invoked.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.Composable
import de.ey.commons.utils.navigation.DeeplinkErrorStates
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig

internal class DeeplinkErrorDialogContent(
    private val states: DeeplinkErrorStates,
    private val config: HomePluginConfig,
    private val onDismiss: () -> Unit,
    private val trackEvent: (name: String, action: String, actionDetails: String, actionValue: String?, contentLink: String?, contentData: String?) -> Unit,
) : @Composable () -> Unit {
    /**
     * The tracking callback is passed through so the dialog can record its own events.
     */
    @Composable
    override fun invoke() = DeeplinkErrorDialog(states, config, onDismiss, trackEvent)
}
