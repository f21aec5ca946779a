/*
 * Composable that takes the popup's dismiss callback and draws a full-width secondary button, with
 * the "SecondaryFailedButton" test tag and the secondary title from the failed activity popup
 * config. A click runs ShowFailedActivityPopupDismissAction: it hides the popup, dismisses it,
 * then asks for the failed activity information page.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.commons.utils.ChallengeInfoType
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.scalablenavigation.ui.home.model.HomePluginConfig

@Suppress("Heading")
internal class ShowFailedActivityPopupContent(
    val pluginConfig: HomePluginConfig,
    val onVisibilityChanged: (flag: Boolean) -> Unit,
    val onInfoSelected: (actionType: ChallengeInfoType) -> Unit,
) : @Composable (() -> Unit) -> Unit {
    @Suppress("LongMethod")
    @Composable
    override fun invoke(onDismiss: () -> Unit) {
        val text = pluginConfig.failedActivityPopUpData.failedActivityDialogSecondaryTitle
        val modifier =
            Modifier
                .fillMaxWidth()
                .testTag("SecondaryFailedButton")
        // The click handler is remembered with all three callbacks as keys, so it is rebuilt only
        // when one of them changes identity. If callers pass new lambdas on each recomposition, it
        // will be rebuilt each time.
        OCButton(
            onClick =
                remember(onVisibilityChanged, onDismiss, onInfoSelected) {
                    ShowFailedActivityPopupDismissAction(onDismiss, onVisibilityChanged, onInfoSelected)
                },
            modifier = modifier,
            Secondary,
            text = text,
        )
    }
}
