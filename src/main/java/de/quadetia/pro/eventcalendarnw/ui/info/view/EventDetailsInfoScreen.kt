/*
 * Renders the event booking info screen by handing a config's title and text to the shared
 * InfoScreen. The route obtains its config and link formatter from a Hilt view model, while the
 * preview substitutes fixed sample data and a no-op formatter.
 */
package de.quadetia.pro.eventcalendarnw.ui.info.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.screens.InfoScreen
import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.eventcalendarnw.R
import de.quadetia.pro.eventcalendarnw.ui.info.model.EventDetailsInfoUIConfig
import de.quadetia.pro.eventcalendarnw.ui.info.viewModel.EventDetailsInfoViewModel

@Composable
fun EventCalendarDetailsInfoScreen(
    onBackPressed: () -> Unit,
    detailsInfoConfig: EventDetailsInfoUIConfig,
    formatExternalLink: (String) -> String,
) {
    // The unnamed lambdas and nulls bind by position, because Kotlin allows positional arguments
    // after named ones only when each named one already sits in its own slot; reordering any
    // argument here would break the call.
    InfoScreen(
        imageRes = R.drawable.girls,
        iconRes = R.drawable.ic_quadetia_text_logo,
        {},
        heading = detailsInfoConfig.bookingTitle,
        null,
        textDescription = detailsInfoConfig.bookingText,
        null,
        {},
        onBackClick = onBackPressed,
        formatExternalLink = formatExternalLink)
}

/**
 * The default Hilt view model supplies both the config and, through a bound method reference, the
 * repository's link formatter.
 */
@Composable
fun EventCalendarDetailsInfoScreenRoute(
    onBackPressed: () -> Unit,
    model: EventDetailsInfoViewModel = hiltViewModel()) {
    EventCalendarDetailsInfoScreen(
        onBackPressed = onBackPressed,
        detailsInfoConfig = model.healthCourseDetailsInfoConfig,
        formatExternalLink = model.userCommonRepository::formatLink
    )
}

@Preview
@Composable
fun PreviewEventDetailInfoScreen(
){
    OCTheme{
        // The preview formatter turns every link into an empty string.
        EventCalendarDetailsInfoScreen(
            onBackPressed = {},
            detailsInfoConfig = EventCalendarInfoPreviewParameterData.previewConfig,
            formatExternalLink = { _ -> "" })
    }
}
