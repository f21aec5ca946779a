/*
 * Shows a course booking info page through the shared InfoScreen. The route gets a Hilt view model
 * and passes its config and the repository's link formatter into the stateless screen. The preview
 * feeds the same screen with sample data instead.
 */
package de.quadetia.pro.healthcoursenw.ui.info.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import de.ey.commons.ui.screens.InfoScreen
import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.healthcoursenw.R
import de.quadetia.pro.healthcoursenw.ui.info.model.CourseDetailsInfoUIConfig
import de.quadetia.pro.healthcoursenw.ui.info.viewModel.CourseDetailsInfoViewModel

/**
 * Every value comes from parameters, so the route and the preview can each supply their own
 * sources.
 */
@Composable
fun HealthCourseDetailsInfoScreen(
    onBackPressed: () -> Unit,
    detailsInfoConfig: CourseDetailsInfoUIConfig,
    formatExternalLink: (String) -> (String),
) {

    // The booking title is the heading; there is no button and the footer stays null.
    InfoScreen(
        imageRes = R.drawable.calendar_heart,
        iconRes = R.drawable.mastertree_footer,
        buttonText = null,
        heading = detailsInfoConfig.bookingTitle,
        textDescription = detailsInfoConfig.bookingText,
        footer = null,
        buttonClick = {},
        onBackClick = onBackPressed,
        formatExternalLink = formatExternalLink
    )

}

/**
 * Defaults the view model to the one Hilt provides for the current ViewModelStoreOwner.
 */
@Composable
fun HealthCourseDetailsInfoScreenRoute(
    onBackPressed: () -> Unit,
    model: CourseDetailsInfoViewModel = hiltViewModel()
) {
    // The method reference binds formatLink to the repository instance read during this
    // composition.
    HealthCourseDetailsInfoScreen(
        onBackPressed = onBackPressed,
        detailsInfoConfig = model.healthCourseDetailsInfoConfig,
        formatExternalLink = model.userCommonRepository::formatLink,
    )
}

@Composable
@Preview
fun PreviewEventDetailInfoScreen() {
    // The preview's link formatter ignores its input and returns an empty string.
    OCTheme {
        HealthCourseDetailsInfoScreen(
            onBackPressed = {},
            detailsInfoConfig = HealthCourseInfoPreviewParameterData.sampleConfig,
            formatExternalLink = { "" },
        )
    }
}
