/*
 * Shows the health-course info screen through the shared InfoScreen and connects it to a Hilt view
 * model. The root composable reads the config, the analytics manager and the link formatter from
 * the view model and hands them down as plain lambdas. The inner composable therefore never
 * touches the view model, so previews can drive it with sample configs, no-op tracking and
 * identity link formatting. A sticky-button tap sends the button text and web URL to the tracking
 * lambda before the URL opens.
 */
package de.ey.healthcoursesyuble.ui.infoscreen.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.screens.InfoScreen
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.healthcoursesyuble.R
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.healthcoursesyuble.ui.infoscreen.view.model.DetailsInfoUiConfig
import de.ey.healthcoursesyuble.ui.infoscreen.viewmodel.YubleDetailsInfoViewModel
import de.ey.opencontract.base.theme.OCTheme

@Composable
fun YubleDetailsInfoScreen(
    onBackPressed: () -> Unit,
    detailsInfoConfig: DetailsInfoUiConfig,
    trackEvent: (String, String) -> Unit,
    formatExternalLink: (String) -> String
) {
    // LocalUriHandler.current can only be read during composition, so the handler is captured here
    // for use inside the non-composable click lambda.
    val uriHandler = LocalUriHandler.current

    InfoScreen(
        imageRes = R.drawable.bg_health_course,
        heading = detailsInfoConfig.healthCoursesInfoTitle,
        buttonText = detailsInfoConfig.healthCoursesInfoStickyButton,
        textDescription = detailsInfoConfig.healthCoursesInfoDescription,
        buttonIcon = R.drawable.ic_external_link,
        formatExternalLink = formatExternalLink,
        onBackClick = onBackPressed,
        // Tracks the tap on the sticky button, then opens the external page.
        buttonClick = {
            trackEvent.invoke(detailsInfoConfig.healthCoursesInfoStickyButton, detailsInfoConfig.healthCoursesInfoWebUrl)
            uriHandler.openUri(detailsInfoConfig.healthCoursesInfoWebUrl)
        },
    )
}

/**
 * The view model defaults to hiltViewModel(), so a navigation caller only supplies the back
 * action.
 */
@Composable
fun YubleDetailsInfoScreenRoot(
    onBackPressed: () -> Unit,
    model: YubleDetailsInfoViewModel = hiltViewModel(),
) {
    YubleDetailsInfoScreen(
        onBackPressed = onBackPressed,
        detailsInfoConfig = model.healthCourseDetailsInfoConfig,
        trackEvent = { screenTitle, externalUrl ->
            model.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    eventData = AnalyticsEventData(
                        screenName = "HealthCourse_Info",
                        action = "HealthCourseInfoScreen_Navigate_HealthCourse_WebView_Action",
                        contentType = "de.quadetia.pro.healthcoursesyuble",
                        contentTypeValue = screenTitle,
                        displayType = "Button/Link",
                        searchQuery = externalUrl
                    )
                ),
            )
        },
        formatExternalLink = {url -> model.userCommonRepository.formatLink(url)},
    )
}

/**
 * Renders the inner screen with the sample config whose title is plain text and whose description
 * is long.
 */
@Preview
@Composable
private fun PreviewYubleDetailInfoScreen() {
    OCTheme {
        YubleDetailsInfoScreen(
            onBackPressed = {},
            detailsInfoConfig = YubleInfoScreenPreviewParameterData.pilatesCourseConfig,
            trackEvent = { _, _ -> },
            formatExternalLink = { it },
        )
    }
}

/**
 * Renders the inner screen with the sample config whose title holds highlight tags and whose
 * description holds a line break.
 */
@Preview
@Composable
private fun PreviewYubleVoucherInfoScreen() {
    OCTheme {
        YubleDetailsInfoScreen(
            onBackPressed = {},
            detailsInfoConfig = YubleInfoScreenPreviewParameterData.bookingPlatformConfig,
            trackEvent = { _, _ -> },
            formatExternalLink = { it },
        )
    }
}
