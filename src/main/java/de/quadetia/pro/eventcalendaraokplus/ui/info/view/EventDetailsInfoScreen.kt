/*
 * Renders event booking info through the shared InfoScreen. The route takes the config and a link
 * formatter from a Hilt view model and hands them to the stateless screen, which previews call
 * directly.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.info.view

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.screens.InfoScreen
import de.quadetia.pro.eventcalendaraokplus.R
import de.quadetia.pro.eventcalendaraokplus.ui.info.model.EventDetailsInfoUIConfig
import de.quadetia.pro.eventcalendaraokplus.ui.info.viewModel.EventDetailsInfoViewModel

@Composable
fun EventCalendarDetailsInfoScreen(
    onBackPressed: () -> Unit,
    detailsInfoConfig: EventDetailsInfoUIConfig,
    formatExternalLink: (String) -> String,
) {
    // No button text or footer is passed, so the button click handler is an empty lambda.
    InfoScreen(
        imageRes = R.drawable.information,
        iconRes = R.drawable.information_calendar_micro_course,
        heading = detailsInfoConfig.bookingTitle,
        buttonText = null,
        textDescription = detailsInfoConfig.bookingText,
        footer = null,
        buttonClick = { },
        onBackClick = onBackPressed,
        formatExternalLink = formatExternalLink,
    )
}

@Composable
fun EventCalendarDetailsInfoScreenRoute(
    onBackPressed: () -> Unit,
    model: EventDetailsInfoViewModel = hiltViewModel(),
) {
    // Reads the config value once per composition and passes formatLink as a bound reference on
    // the repository.
    EventCalendarDetailsInfoScreen(
        onBackPressed = onBackPressed,
        detailsInfoConfig = model.healthCourseDetailsInfoConfig.value,
        formatExternalLink = model.userCommonRepository::formatLink,
    )
}
