/*
 * Composes the fitness tracker list screen. The route composable reads the view model's config and
 * state, starts screen tracking and a status load on entry, and passes view-model callbacks down
 * into stateless screen composables. Events from the view model's flow become snackbars or opened
 * URLs through ObserveEvents. The screen shows either a progress indicator or a scrollable detail
 * column holding two tracker lists, with a sticky save button outside the scroll. The
 * disabled-tracker info dialog is driven by one flag held in the route and merged into the state
 * passed down, so the rows' info buttons and the dialog's close paths all set that same flag.
 */
package de.ey.challenge.tracking.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.challenge.tracking.model.FitnessTrackerListUiConfig
import de.ey.challenge.tracking.viewmodel.FitnessTrackerEvents
import de.ey.challenge.tracking.viewmodel.FitnessTrackingOverViewViewModel
import de.ey.challenge.tracking.viewmodel.TrackerOverViewState
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.ObserveLifecycleEvents
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListButtonItem
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.utilities.openUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.padding as paddingModifier

/**
 * Owns the view model (Hilt-provided by default), the snackbar host, the coroutine scope and the
 * dialog flag; everything below it receives only plain values and lambdas.
 */
@Composable
fun TrackingListRoute(
    onBackPressed: () -> Unit,
    model: FitnessTrackingOverViewViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so the analytics hit and getTrackerStatus run once when the route enters
    // composition, not on each recomposition; leaving the screen and coming back runs them again.
    LaunchedEffect(key1 = Unit, block = {
        model.analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Challenge_FitnessTrackerList",
                plugin = "de.quadetia.pro.challenge",
            )
        )
        model.getTrackerStatus()
    })

    // get config from view model
    val config = model.trackerListConfig

    // Each new value from uiStateFlow recomposes the route; whatever showInfoDialog the flow
    // carries is replaced further down by the local flag via copy.
    val state by model.uiStateFlow.collectAsState()
    // The info dialog of a disabled tracker shows while this is set.
    var showInfoDialog by remember { mutableStateOf(false) }

    // Remembered so the same host survives recompositions; the scaffold displays it and
    // ObserveEvents posts snackbars to it.
    val snackBarHostState = remember { SnackbarHostState() }

    // Hands the current lifecycle owner's lifecycle to ObserveLifecycleEvents, called with the
    // view model as receiver.
    model.ObserveLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    // This scope is tied to the route's composition and is cancelled when the route leaves it, so
    // snackbar coroutines launched from ObserveEvents stop with the screen.
    val scope = rememberCoroutineScope()

    ObserveEvents(model.events, scope, snackBarHostState, config)

    // isInfoText gets a tracker id and checks it against the config's disabled data sources.
    TrackingListScreen(
        config = config,
        trackerUiState = state.copy(showInfoDialog = showInfoDialog),
        connectDataSource = model::connectDataSource,
        disConnectDataSource = model::disConnectDataSource,
        onBackPressed = onBackPressed,
        snackBarHostState = snackBarHostState,
        trackActions = model::trackAnalyticsEvent,
        isInfoText = { index: Int -> config.disabledDataSources.contains(index) },
        setInfoDialog = { showInfoDialog = it },
    )
}

/**
 * Turns each view-model event into a snackbar or an opened URL; an event matching none of the
 * branches does nothing, because the when has no else.
 */
@Composable
fun ObserveEvents(
    trackerEventsChannelFlow: Flow<FitnessTrackerEvents>,
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    config: FitnessTrackerListUiConfig,
) {
    // Theme colors and the context are composition locals, so they are read here during
    // composition and captured by the event handlers, which run outside composition where OCTheme
    // and LocalContext cannot be read.
    val connectedBackground = OCTheme.colors.successSnackBarBackground
    val connectedContent = OCTheme.colors.successSnackBarContent
    val connectedIcon = OCTheme.colors.successSnackBarIcon
    val removedBackground = OCTheme.colors.infoSnackBarBackground
    val removedContent = OCTheme.colors.infoSnackBarContent
    val removedIcon = OCTheme.colors.infoSnackBarIcon
    val context = LocalContext.current

    observeAsEvents(trackerEventsChannelFlow) { event ->
        when {
            // Launched in the remembered scope rather than run inline, so the snackbar work runs
            // in its own coroutine apart from the event collection.
            event == FitnessTrackerEvents.ShowSourceConnectedSnackBar -> scope.launch {
                ObserveEventsSuccessLambda(snackBarHostState, config, connectedBackground, connectedContent, connectedIcon)()
            }

            // A removal uses the info color set, while a connection uses the success colors.
            event == FitnessTrackerEvents.ShowSourceRemovedSnackBar -> scope.launch {
                ObserveEventsErrorLambda(snackBarHostState, config, removedBackground, removedContent, removedIcon)()
            }

            // Both connect and disconnect events open the URL carried by the event, using the
            // context captured above.
            event is FitnessTrackerEvents.Connected -> openUrl(context, event.url)

            event is FitnessTrackerEvents.Disconnected -> openUrl(context, event.url)
        }
    }
}

/**
 * Stateless: all data and callbacks arrive as parameters, so it can be driven without the view
 * model.
 */
@Composable
fun TrackingListScreen(
    config: FitnessTrackerListUiConfig,
    trackerUiState: TrackerOverViewState,
    connectDataSource: (Int, String) -> Unit,
    disConnectDataSource: (Int, String) -> Unit,
    onBackPressed: () -> Unit,
    snackBarHostState: SnackbarHostState,
    trackActions: (String, String, String, String?, String?, String?) -> Unit,
    isInfoText: (Int) -> Boolean,
    setInfoDialog: (Boolean) -> Unit,
) {
    // The snackbarHost slot wraps the shared host with the default Snackbar rendering, and the
    // back action forwards to onBackPressed.
    OCScaffold(
        "",
        true,
        null,
        snackbarHost = {
            SnackbarHost(
                hostState = snackBarHostState,
                snackbar = { data -> Snackbar(snackbarData = data) }
            )
        },
        onBackPressed = { onBackPressed() },
        content = {
            if (!trackerUiState.isProgressing) {
                TrackingListDetail(
                    config = config,
                    trackerUiState = trackerUiState,
                    connectDataSource = connectDataSource,
                    disConnectDataSource = disConnectDataSource,
                    onBackPressed = onBackPressed,
                    snackBarHostState = snackBarHostState,
                    trackActions = trackActions,
                    isInfoText = isInfoText,
                    setInfoDialog = setInfoDialog
                )
            }
        },
    )

    // Drawn after the scaffold and only while isProgressing, the same condition that hides the
    // detail content, so the spinner and the list are never shown together.
    if (trackerUiState.isProgressing) {
        ShowProgressWithText()
    }
}


/**
 * Builds the page in a fixed top-to-bottom order; the opt-in is needed for testTagsAsResourceId.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TrackingListDetail(
    config: FitnessTrackerListUiConfig,
    trackerUiState: TrackerOverViewState,
    connectDataSource: (Int, String) -> Unit,
    disConnectDataSource: (Int, String) -> Unit,
    onBackPressed: () -> Unit,
    snackBarHostState: SnackbarHostState,
    trackActions: (String, String, String, String?, String?, String?) -> Unit,
    isInfoText: (Int) -> Boolean,
    setInfoDialog: (Boolean) -> Unit,

    ) {
    Box {
        val scrollState = rememberScrollState()
        // testTagsAsResourceId = true exposes the testTag values of descendants as resource ids
        // for UI automation tools; the scroll state is remembered so the position survives
        // recomposition.
        OCScrollableColumn(
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            scrollState = scrollState,
            content = {

                if (trackerUiState.showInfoDialog) {
                    // The dialog is composed inside the column only while the flag is set; taking
                    // it out of composition discards its remembered visibleState, so it starts
                    // visible again the next time.
                    ShowInfoDialog(config, setInfoDialog)
                }
                TextTrackingListHeading(config)

                TrackingListHeading(config)

                DividerTrackingListBottom()

                TextTrackingListDescription(config)

                TitleTrackingListDescription(config)

                ListWithoutFitnessTrackers(
                    config, trackerUiState, isInfoText, setInfoDialog, snackBarHostState, disConnectDataSource, connectDataSource, trackActions
                )

                DividerTrackingListHorizontal()

                TrackingListDescription(config)

                TextTrackingListMoreDescription(config)


                ListWithFitnessTrackers(
                    config, trackerUiState, snackBarHostState, disConnectDataSource, connectDataSource, trackActions
                )

                Spacer(Modifier.height(OCTheme.dimens.spacingXl))

            })
    }
    // Placed after the Box rather than inside the column, so the save button does not scroll with
    // the lists.
    StickyButtonTrackingList(trackActions, config, onBackPressed)

}

@Composable
private fun ShowInfoDialog(
    config: FitnessTrackerListUiConfig,
    setInfoDialog: (Boolean) -> Unit,
) {
    // visibleState starts true each time the dialog enters composition. Dismissing hides it here
    // and clears showInfoDialog too. The button clears showInfoDialog, which removes the
    // dialog from the column.
    val visibleState = remember { mutableStateOf(true) }
    // The list holds one action composable that receives the dialog's onDismiss and builds its
    // button through ShowInfoDialogButtonLambda; with the close button turned off, that button and
    // onDismiss are the ways the dialog closes.
    showDialog(
        isVisible = visibleState.value,
        dialogType = OCDialogType.Bubble(colorBubble = OCColorType.Yellow, positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT),
        contentStyle = OCDialogContentStyle.Content(
            title = config.dialogTitleDisabledTracker,
            description = config.dialogDescriptionDisabledTracker,
            shouldShowCloseButton = false,
        ),
        list = listOf<@Composable (() -> Unit) -> Unit>({ onDismiss -> ShowInfoDialogButtonLambda(config, setInfoDialog)(onDismiss) }),
        onDismiss = {
            ShowInfoDialogHideLambda(visibleState)()
            setInfoDialog(false)
        },
    )
}

/**
 * Renders one row per entry in listWithFitnessBraceletCategory; each trailing button gets the
 * entry's matched connected id, both data-source callbacks, the tracking callback, the state and
 * the config.
 */
@Composable
@Suppress("LongParameterList")
internal fun ListWithFitnessTrackers(
    uiConfig: FitnessTrackerListUiConfig,
    overviewState: TrackerOverViewState,
    snackbarHostState: SnackbarHostState,
    onConnect: (Int, String) -> Unit,
    onConnectWithId: (Int, String) -> Unit,
    trackingCallback: (String, String, String, String?, String, String) -> Unit,
) {
    uiConfig.listWithFitnessBraceletCategory.forEach {
        // An item counts as connected when its id is in connectedTrackerIds: its button then
        // disconnects it. A null list means nothing is connected.
        val trackerId = overviewState.connectedTrackerIds?.firstOrNull { item -> it.id == item }
        // Rows have a fixed listItemHeight with horizontal spacingM padding; the leading image and
        // the trailing button are both built from the current entry.
        OCListButtonItem(
            modifier = Modifier
                .height(OCTheme.dimens.listItemHeight)
                .paddingModifier(horizontal = OCTheme.dimens.spacingM),
            text = it.name,
            leadingContent = { ConnectedTrackerImage(it).Content() },
            trailingContent = {
                ConnectedTrackerButton(
                    it, snackbarHostState, trackerId, onConnect, onConnectWithId, trackingCallback, overviewState, uiConfig
                ).Content()
            },
        )
        // A divider follows every row, the last one included.
        DividerTrackingList()
    }
}

/**
 * Mirrors ListWithFitnessTrackers for listWithoutFitnessBraceletCategory, adding the Health
 * Connect filter and the disabled-tracker info path.
 */
@Composable
@Suppress("LongParameterList")
internal fun ListWithoutFitnessTrackers(
    config: FitnessTrackerListUiConfig,
    isConnected: TrackerOverViewState,
    isInfoText: (Int) -> Boolean,
    setInfoDialog: (Boolean) -> Unit,
    snackBarHostState: SnackbarHostState,
    disConnectDataSource: (Int, String) -> Unit,
    connectDataSource: (Int, String) -> Unit,
    trackActions: (String, String, String, String?, String, String) -> Unit,
) {

    // the source with id 44 (Health Connect) is only listed when the state enables it
    val list = config.listWithoutFitnessBraceletCategory
        .filter { isConnected.isHealthConnectEnabled || it.id != 44 }
    // The filter runs again on every recomposition, so changing isHealthConnectEnabled adds or
    // drops that entry without reloading the config.
    list.forEach {
        // Despite its name, this holds the matched id or null, not a Boolean; it is also null when
        // connectedTrackerIds is null. Example: with ids [12, 44], entry 44 yields 44 and entry 7
        // yields null.
        val isConnectedTracker = isConnected.connectedTrackerIds?.firstOrNull { item -> it.id == item }
        OCListButtonItem(
            modifier = Modifier
                .height(OCTheme.dimens.listItemHeight)
                .paddingModifier(horizontal = OCTheme.dimens.spacingM),
            text = it.name,
            leadingContent = { UnconnectedTrackerImage(it).Content() },
            trailingContent = {
                // A disabled tracker (isInfoText) shows the info button, which opens the dialog
                // and does not connect or disconnect.
                UnconnectedTrackerButton(
                    it, isInfoText, setInfoDialog, snackBarHostState, isConnectedTracker, disConnectDataSource,
                    connectDataSource, trackActions, isConnected, config
                ).Content()
            },
        )
        // As in the other list, every row is followed by a divider, the last one included.
        DividerTrackingList()

    }


}

/**
 * Only a connected item gets connectedText. Every other item gets defaultText whether or not
 * connectedTrackerIds is null.
 */
@Composable
fun selectListColor(
    isConnected: Boolean,
    overviewState: TrackerOverViewState,
) =
    if (isConnected) {
        OCTheme.colors.connectedText
    } else {
        if (overviewState.connectedTrackerIds == null) {
            OCTheme.colors.defaultText
        } else {
            OCTheme.colors.defaultText
        }
    }

@Composable
fun DividerTrackingListBottom() {
    // The padding comes before fillMaxWidth, so the line fills only the width left inside the
    // horizontal spacingM inset, with spacingM of space below; the test tag lets UI tests find it.
    OCDivider(
        modifier = Modifier
            .paddingModifier(horizontal = OCTheme.dimens.spacingM)
            .paddingModifier(bottom = OCTheme.dimens.spacingM)
            .fillMaxWidth()
            .testTag("TrackingListDivider"),
        type = DividerType.Horizontal,
    )
}

/**
 * The button label comes from config.saveButton, and the TrackingListSaveButton tag identifies the
 * button in UI tests.
 */
@Composable
fun StickyButtonTrackingList(
    trackActions: (String, String, String, String?, String?, String?) -> Unit,
    config: FitnessTrackerListUiConfig,
    onBackPressed: () -> Unit,
) {
    // The save button tracks its tap and calls onBackPressed, so it leaves the screen the same way
    // as the back action.
    StickyButton(
        buttonOne = {
            OCButton(
                onClick = {
                    StickyButtonTrackingListBackLambda(trackActions, config, onBackPressed)()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("TrackingListSaveButton"),
                text = config.saveButton,
            )
        },
    )
}
