/*
 * Shows a full-screen error state, centred on both axes, with its title and description taken from
 * the passed config and its illustration from a bundled drawable. When the error first enters
 * composition, it calls the supplied tracking callback once. A second function renders the screen
 * with the preview config and an empty callback.
 */
package de.quadetia.pro.healthmagazin.ui.details.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.quadetia.pro.healthmagazin.R
import de.quadetia.pro.healthmagazin.ui.details.model.HealthMagazineDetailsScreenUIConfig

@Composable
fun HealthMagazineDetailErrorScreen(
    courseDetailsUiState: HealthMagazineDetailsScreenUIConfig,
    trackErrorAction: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This runs in an effect, so it fires once when the error is shown, not again on every
        // recomposition of this Column.
        LaunchedEffect(Unit) {
            trackErrorAction()
        }
        // The test tag lets UI tests find this view. Only the two error strings of the config are
        // read here, so its other fields have no effect on this screen.
        OCErrorView(
            modifier = Modifier.testTag("HealthMagazineDetailsErrorText"),
            errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
                title = courseDetailsUiState.magazineDetailErrorTitle,
                description = courseDetailsUiState.magazineDetailErrorDescription,
                illustrationIcon = R.drawable.error_illustrator,
            ),
            errorStyle = OCErrorStateConfigs.OCErrorStateStyle()
        )
    }
}

@Composable
fun PreviewYubleDetailsErrorScreen() {
    // The trailing empty lambda is passed as trackErrorAction, so rendering this function triggers
    // no tracking.
    HealthMagazineDetailErrorScreen(HealthMagazineDetailsPreviewParameterData.uiConfig) {}
}
