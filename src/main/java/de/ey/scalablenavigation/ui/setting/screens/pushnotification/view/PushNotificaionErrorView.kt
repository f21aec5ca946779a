/*
 * Shows the push notification page's error state. A full-size column centers one OCErrorView,
 * whose title and description come from the plugin config and whose illustration is a fixed
 * drawable.
 */
package de.ey.scalablenavigation.ui.setting.screens.pushnotification.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs.OCErrorConfig
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs.OCErrorStateStyle
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.ui.setting.screens.pushnotification.viewmodel.model.PushNotificationPluginConfig

@Composable
internal fun PushNotificationErrorView(
    pushNotificationConfig: PushNotificationPluginConfig,
    modifier: Modifier = Modifier
) {
    // The caller's modifier reaches only this column; fillMaxSize plus both center settings place
    // the error view in the middle of whatever space the caller grants.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The inner view gets a fresh Modifier, so nothing from the caller's modifier applies to
        // it; the test tag lets UI tests find it.
        OCErrorView(errorStateConfig = OCErrorConfig(
            title = pushNotificationConfig.pushNotificationPageErrorTitle,
            description = pushNotificationConfig.pushNotificationPageErrorText,
            illustrationIcon = R.drawable.nvd_opencontract_ill_error),
            errorStyle = OCErrorStateStyle(),
            modifier = Modifier.testTag("PushNotificationErrorText")
        )
    }
}
