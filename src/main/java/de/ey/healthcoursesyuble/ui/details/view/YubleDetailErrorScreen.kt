/*
 * Renders the detail error state. A full-size column centres an error view whose title and
 * description come from the detail screen UI config and whose illustration is a fixed drawable.
 * The error is reported once through trackErrorAction when the content first enters composition.
 */
package de.ey.healthcoursesyuble.ui.details.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import de.ey.healthcoursesyuble.R
import de.ey.healthcoursesyuble.ui.details.model.DetailScreenUIConfig
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs.OCErrorConfig
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs.OCErrorStateStyle

@Composable
fun YubleDetailErrorScreen(courseDetailsUiState: DetailScreenUIConfig, trackErrorAction: () -> Unit) {
    // Fills all available space and centres its child on both axes, so the error view sits in the
    // middle.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This call runs in an effect, so it fires once when this content enters composition
        // and not again on recomposition of this Column's content.
        LaunchedEffect(Unit) {
            // The effect key is Unit, so a new trackErrorAction lambda passed on recomposition
            // does not restart the effect; only the first one is called.
            trackErrorAction.invoke()
        }
        // The test tag lets UI tests find the error view.
        OCErrorView(
            modifier = Modifier.testTag("HealthCourseDetailsError"),
            errorStateConfig = OCErrorConfig(
                title = courseDetailsUiState.healthCoursesDetailsErrorTitle,
                description = courseDetailsUiState.healthCoursesDetailsErrorDescription,
                illustrationIcon = R.drawable.health_error_state_pic
            ), OCErrorStateStyle()
        )
    }
}

@Preview
@Composable
private fun PreviewYubleDetailsErrorScreen() {
    // Uses the shared preview sample config and a no-op tracking callback.
    YubleDetailErrorScreen(
        YubleDetailsPreviewParameterData.detailScreenConfig,
        {}
    )
}
