/*
 * Shows a full-size, centred error view. Its title and description come from the UI config, its
 * illustration is a fixed drawable, and it is tagged CourseDetailsErrorText for UI tests.
 * trackErrorAction runs inside a launched effect keyed on Unit. A different lambda passed in a
 * later recomposition is therefore never called; only the one captured on entering composition is.
 */
package de.quadetia.pro.healthcoursenw.ui.details.view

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
import de.quadetia.pro.healthcoursenw.R
import de.quadetia.pro.healthcoursenw.ui.details.model.HealthCourseNwScreenUIConfig

@Composable
fun HealthCourseErrorScreen(
    courseDetailstate: HealthCourseNwScreenUIConfig,
    trackErrorAction: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This runs once when the error screen enters composition, not on every recomposition of
        // this column.
        LaunchedEffect(Unit) { trackErrorAction() }
        val errorText = courseDetailstate.errorText
        // The config is rebuilt on each recomposition, so new errorTitle or errorText values show
        // up at once.
        val config = OCErrorStateConfigs.OCErrorConfig(
            title = courseDetailstate.errorTitle,
            description = errorText,
            illustrationIcon = R.drawable.yuble_error_image
        )

        OCErrorView(
            modifier = Modifier.testTag("CourseDetailsErrorText"),
            errorStateConfig = config,
            errorStyle = OCErrorStateConfigs.OCErrorStateStyle()
        )
    }
}
