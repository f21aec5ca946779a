/*
 * Renders the fitness-tracker overview screen from a configuration object of fixed texts and a
 * state object observed from the view model. The route collects the view model's state flow, sends
 * a screen-view analytics event and starts a status request once, then passes config, state and
 * callbacks to the screen. The screen wraps the detail content in a scaffold with a back button
 * and replaces that content with a progress indicator while the state reports progress. Every tap
 * handler in the detail first reports an analytics action through trackActions and then calls
 * onListScreenPressed, so the two always fire together and in that order.
 */
package de.ey.challenge.tracking.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import de.ey.challenge.tracking.model.FitnessTrackerOverViewUiConfig
import de.ey.challenge.tracking.viewmodel.FitnessTrackingOverViewViewModel
import de.ey.challenge.tracking.viewmodel.TrackerOverViewState
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListButtonItem
import de.ey.opencontract.uicomponents.listitem.OCListItem
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle

/**
 * Stateless content that draws its sections in a fixed order: title, status pill, status
 * description, divider, overview heading and description, one row per entry of
 * connectedTrackerName, then the wearable section only when connectedTrackerIds is non-null. It
 * recomposes whenever a new trackerUiState is passed in, and it reads no state of its own apart
 * from the scroll position.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TrackingOverViewDetail(
    trackerConfig: FitnessTrackerOverViewUiConfig,
    trackerUiState: TrackerOverViewState,
    onListScreenPressed: () -> Unit,
    trackActions: (event: String, type: String, pressedValue: String) -> Unit,
) {
    // Remembered so the scroll position survives recomposition with new state; it is lost when
    // this composable leaves the composition, which happens each time the screen switches to its
    // progress indicator.
    val scrollState = rememberScrollState()
    // testTagsAsResourceId on the outer column exposes every testTag set below to UI automation as
    // a resource id, so renaming a tag changes what instrumented tests can find.
    OCScrollableColumn(
        modifier = Modifier
            .padding(horizontal = OCTheme.dimens.spacingMedium)
            .semantics { testTagsAsResourceId = true },
        scrollState = scrollState,
        content = {
            OCTitle(
                modifier = Modifier
                    .padding(bottom = OCTheme.dimens.spacingLarge)
                    .testTag("TrackingOverviewTitle"),
                text = trackerConfig.title,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = OCTheme.typography.title.copy(
                    color = OCTheme.colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                ),
            )

            OCPill(
                modifier = Modifier
                    .padding(bottom = OCTheme.dimens.spacingMedium)
                    .testTag("TrackingPill"),
                color = trackerUiState.trackerStatusColor,
                title = trackerUiState.trackerStatusText,
                style = OCTheme.typography.pill,
                onClick = {
                    trackActions(
                        "Challenge_ConnectFitnessTracker_ConnectButton_Action",
                        "Button/Link",
                        trackerUiState.trackerStatusText,
                    )
                    onListScreenPressed.invoke()
                }
            )

            ocTextFromString(
                text = trackerUiState.trackerStatusDescription,
                modifier = Modifier
                    .padding(bottom = OCTheme.dimens.spacingMedium)
                    .testTag("TrackingOverviewDescription"),
                textAlign = TextAlign.Start,
                style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.textSecondary
                ),
            )

            OCDivider(
                modifier = Modifier
                    .padding(bottom = OCTheme.dimens.spacingMedium)
                    .fillMaxWidth()
                    .testTag("TrackingDivider"),
                type = DividerType.Horizontal,
            )

            ocTextFromString(
                text = trackerConfig.overviewHeading,
                modifier = Modifier
                    .padding(bottom = OCTheme.dimens.spacingMedium)
                    .testTag("TrackingOverviewHeading"),
                textAlign = TextAlign.Start,
                style = OCTheme.typography.heading.copy(
                    color = OCTheme.colors.textHeading
                )
            )

            ocTextFromString(
                text = trackerConfig.overviewDescription,
                modifier = Modifier
                    .padding(bottom = OCTheme.dimens.spacingMedium)
                    .testTag("TrackingOverviewDescription"),
                textAlign = TextAlign.Start,
                style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.textSecondary
                )
            )

            // OverView to the connected fitness trackers
            val connectedIds = trackerUiState.connectedTrackerIds
            trackerUiState.connectedTrackerName?.forEach { (connectedName, connectedIcon) ->
                if (connectedIds != null) {
                    // Chosen per entry when connectedTrackerIds is non-null; each entry is
                    // destructured into a display name and an icon resource for the trailing
                    // image. If connectedTrackerName is null this section draws nothing. If
                    // connectedTrackerIds is null, every entry draws the disconnected row below
                    // instead, so two entries give two identical connect rows.
                    OCListItem(
                        modifier = Modifier.height(OCTheme.dimens.heightItem),
                        text = connectedName,
                        caption = trackerConfig.appConnectedStatus,
                        // drawable resource id
                        leadIcon = 2131230880,
                        onClick = {
                            trackActions(
                                "Challenge_ConnectFitnessTracker_ConnectButton_Action",
                                "Button/Link",
                                connectedName
                            )
                            onListScreenPressed.invoke()
                        },
                        trailContent = {
                            Image(
                                modifier = Modifier.size(OCTheme.dimens.iconSize),
                                painter = painterResource(connectedIcon),
                                contentDescription = "",
                            )
                        },
                        divider = true,
                    )
                } else {
                    // The disconnected row shows the configured disconnected text with a connect
                    // button. Its tap reports overviewConnectStatus as the pressed value, not a
                    // tracker name, and then opens the list screen.
                    OCListButtonItem(
                        modifier = Modifier.height(OCTheme.dimens.heightItem),
                        text = trackerConfig.overviewDisconnectedStatus,
                        trailingContent = {
                            OCTextButton(
                                onClick = {
                                    trackActions(
                                        "Challenge_ConnectFitnessTracker_ConnectButton_Action",
                                        "Button/Link",
                                        trackerConfig.overviewConnectStatus
                                    )
                                    onListScreenPressed.invoke()
                                },
                                title = trackerConfig.overviewConnectStatus,
                            )
                        },
                        leadingContent = {},
                        showDivider = true,
                    )
                }
            }

            if (connectedIds != null) {
                // The whole wearable block sits behind the same connectedIds check as the rows
                // above, so with null ids the wearable heading is hidden even when band names are
                // present.
                val connectedFitnessBandNames = trackerUiState.connectedFitnessBandName

                ocTextFromString(
                    text = trackerConfig.overviewWearableTitle,
                    modifier = Modifier
                        .padding(
                            top = OCTheme.dimens.spacingMedium,
                            bottom = OCTheme.dimens.spacingMedium
                        )
                        .testTag("TrackingOverviewWearableTitle"),
                    textAlign = TextAlign.Start,
                    style = OCTheme.typography.heading.copy(
                        color = OCTheme.colors.textHeading
                    )
                )

                // Checks only for null, so an empty list still shows this description, followed by
                // the connect button from the else branch below.
                if (connectedFitnessBandNames != null) {
                    ocTextFromString(
                        text = trackerConfig.overviewWearableDescription,
                        modifier = Modifier
                            .padding(bottom = OCTheme.dimens.spacingMedium)
                            .testTag("TrackingOverviewWearableDescription"),
                        textAlign = TextAlign.Start,
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.textSecondary
                        ),
                    )
                }

                // Connected fitness device name handling with button/label
                if (!connectedFitnessBandNames.isNullOrEmpty()) {
                    // Null entries are skipped without a placeholder. For example, listOf(null,
                    // "Band") draws one row, "Band". A list holding only nulls draws the heading
                    // and description with no rows and no connect button, because the list is not
                    // empty.
                    connectedFitnessBandNames.forEach { bandName ->
                        if (bandName != null) {
                            // Band rows are display-only: no onClick is passed, so tapping them
                            // neither tracks an event nor navigates.
                            OCListItem(
                                modifier = Modifier
                                    .padding(
                                        top = OCTheme.dimens.spacingSmall,
                                        bottom = OCTheme.dimens.spacingSmall
                                    )
                                    .testTag("ConnectedFitnessBandName"),
                                text = bandName,
                                trailContent = {},
                                divider = true,
                            )
                        }
                    }
                } else {
                    // Reached when the band list is null or empty. It uses heightButton, whereas
                    // the tracker rows above use heightItem, and it reports overviewConnectStatus
                    // as the pressed value before opening the list screen.
                    OCListButtonItem(
                        modifier = Modifier
                            .height(OCTheme.dimens.heightButton)
                            .testTag("ConnectedFitnessBandButtonName"),
                        text = trackerConfig.overviewDisconnectedStatus,
                        trailingContent = {
                            OCTextButton(
                                onClick = {
                                    trackActions(
                                        "Challenge_ConnectFitnessTracker_ConnectButton_Action",
                                        "Button/Link",
                                        trackerConfig.overviewConnectStatus
                                    )
                                    onListScreenPressed.invoke()
                                },
                                modifier = Modifier.testTag("TrackingOverviewConnectedFitnessStatusTextButton"),
                                title = trackerConfig.overviewConnectStatus,
                            )
                        },
                        leadingContent = {},
                        showDivider = true,
                    )
                }
            }
        })
}

/**
 * Entry point for navigation. By default the view model comes from Hilt, and a caller may pass its
 * own model instead. The route only wires state and callbacks and draws nothing itself.
 */
@Composable
fun TrackingOverViewRoute(
    onListScreenPressed: () -> Unit,
    model: FitnessTrackingOverViewViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
) {

    // collectAsState subscribes to the flow while the route is in composition. It starts from the
    // flow's current value, and each emission recomposes the screen with the new state.
    val state by model.uiStateFlow.collectAsState()
    val config = model.trackerOverviewConfig

    // Keyed on Unit, so the block runs once when the route enters composition and not on
    // recomposition; it runs again only if the route leaves and re-enters composition. The
    // screen-view event is sent before the status request is started.
    LaunchedEffect(Unit) {
        model.analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Challenge_ConnectFitnessTracker",
                plugin = "de.exampleapp.pro.challenge",
            )
        )
        // Because this runs after the first composition, the first frame uses whatever state the
        // flow already holds; the status result appears through the collected state.
        model.getTrackerStatus()
    }

    // trackAnalyticsEvent is passed as a function reference, so its parameters must match the
    // (event, type, pressedValue) shape expected by the detail's handlers.
    TrackingOverViewScreen(
        trackerConfig = config,
        trackerUiState = state,
        onListScreenPressed = onListScreenPressed,
        onBackPressed = onBackPressed,
        trackActions = model::trackAnalyticsEvent
    )
}

@Composable
fun TrackingOverViewScreen(
    trackerConfig: FitnessTrackerOverViewUiConfig,
    trackerUiState: TrackerOverViewState,
    onListScreenPressed: () -> Unit,
    onBackPressed: () -> Unit,
    trackActions: (event: String, type: String, pressedValue: String) -> Unit,
) {
    // The scaffold title is empty, so the only chrome is the back button, which forwards to
    // onBackPressed. The detail is composed only while no progress is reported.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed = { onBackPressed() },
        actions = {},
        content = {
            if (!trackerUiState.isProgressing) {
                TrackingOverViewDetail(
                    trackerConfig,
                    trackerUiState,
                    onListScreenPressed,
                    trackActions
                )
            }
        })

    // The progress indicator is drawn after the scaffold so it appears above it. Because the
    // detail is not composed at the same time, each progress phase discards the detail's scroll
    // position.
    if (trackerUiState.isProgressing) {
        ShowProgressWithText()
    }
}

@Preview
@Composable
private fun PreviewTrackingOverViewScreen() {
    OCTheme {
    }
}
