/*
 * Shows a full-screen error state for course booking, filling a library error view with the title
 * and message from a CourseBookingUiConfig, plus a design-tool preview.
 */
package de.quadetia.pro.eventcalenderbawu.ui.coursebooking.view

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
import de.quadetia.pro.eventcalenderbawu.R
import de.quadetia.pro.eventcalenderbawu.common.BawuAccessibilityId
import de.quadetia.pro.eventcalenderbawu.ui.coursebooking.model.CourseBookingUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.details.view.DetailErrorScreen
import de.quadetia.pro.eventcalenderbawu.ui.details.model.DetailScreenUIConfig
import androidx.compose.ui.tooling.preview.Preview

/**
 * Reads only errorTitle and errorText from the config and offers no retry or close callback, so
 * any recovery must come from the caller.
 */
@Composable
fun BookingErrorScreen(
    courseDetailsUiState: CourseBookingUiConfig,
) {
    // Fills the available space and centres both ways, so the error view sits mid-screen whatever
    // its own size.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The test tag is the enum constant's name string, which lets UI tests locate this view;
        // the illustration is a fixed drawable.
        OCErrorView(
            modifier = Modifier.testTag(BawuAccessibilityId.BawuHealthCourseDetailsError.name),
            errorStateConfig = OCErrorConfig(
                title = courseDetailsUiState.errorTitle,
                description = courseDetailsUiState.errorText,
                illustrationIcon = R.drawable.icon_error_article
            ),
            errorStyle = OCErrorStateStyle()
        )
    }
}

/**
 * Renders the details error screen with a default DetailScreenUIConfig and an empty tracking
 * lambda, so nothing is tracked.
 */
@Preview
@Composable
fun PreviewEventDetailsErrorScreen() {
    DetailErrorScreen(courseDetailsUiState = DetailScreenUIConfig(),
        trackErrorAction = {}
    )
}
