package de.quadetia.pro.eventcalenderbawu.ui.details.view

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
import de.quadetia.pro.eventcalenderbawu.R
import de.quadetia.pro.eventcalenderbawu.common.BawuAccessibilityId
import de.quadetia.pro.eventcalenderbawu.ui.details.model.DetailScreenUIConfig

/**
 * Composable function to render actual detail error screen
 *
 * @param courseDetailsUiState screen configs for actual detail screen
 * @param trackErrorAction invoked when the error screen is composed
 */
@Composable
fun DetailErrorScreen(
    courseDetailsUiState: DetailScreenUIConfig,
    trackErrorAction: () -> Unit,
) {
    // Fills the screen and centres the error view.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Called in an effect so it runs once when this content enters composition,
        // not again on each recomposition.
        LaunchedEffect(Unit) {
            trackErrorAction()
        }
        // The test tag is the enum constant's name, so renaming BawuHealthCourseDetailsError
        // changes the tag tests look up.
        OCErrorView(
            modifier = Modifier.testTag(BawuAccessibilityId.BawuHealthCourseDetailsError.name),
            errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
                title = courseDetailsUiState.eventCalenderBawuDetailsErrorTitle,
                description = courseDetailsUiState.eventCalenderBawuDetailsErrorText,
                illustrationIcon = R.drawable.noise_search_compass_off,
            ),
            errorStyle = OCErrorStateConfigs.OCErrorStateStyle()
        )
    }
}
