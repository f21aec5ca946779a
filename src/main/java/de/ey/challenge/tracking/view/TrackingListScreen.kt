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
import de.ey.commons.ui.components.stickybutton.stickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.ObserveLifecycleEvents
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.Position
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

@Composable
fun TrackingListRoute(
    onBackPressed: () -> Unit,
    model: FitnessTrackingOverViewViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so screen tracking and loadData run once when the route enters composition,
    // not on each recomposition. They run again only if the route leaves composition and comes
    // back.
    LaunchedEffect(key1 = Unit, block = {
        model.analyticsTracker.trackScreen(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Challenge_FitnessTrackerList",
                packageName = "de.quadetia.pro.challenge",
            )
        )
        model.loadData()
    })

    // get config from view model
    val config = model.uiConfig

    val state by model.uiState.collectAsState()

    val snackBarHostState = remember { SnackbarHostState() }

    model.ObserveLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    // This scope is tied to this composition, so pending snackbars are cancelled when the route
    // leaves composition.
    val scope = rememberCoroutineScope()

    ObserveEvents(model.trackerEvents, scope, snackBarHostState, config)

    // setInfoDialog reads model.uiState.value when it is called, not the collected state, so the
    // copy keeps fields that changed after the last recomposition and flips only showInfoDialog.
    // isInfoText gets a tracker id and checks it against uiConfig.infoTextIds.
    TrackingListScreen(
        config = config,
        trackerUiState = state,
        connectDataSource = model::connectDataSource,
        disConnectDataSource = model::disConnectDataSource,
        onBackPressed = onBackPressed,
        snackBarHostState = snackBarHostState,
        trackActions = model::trackFitnessTrackerScreenActions,
        isInfoText = { index: Int -> model.uiConfig.infoTextIds.contains(index) },
        setInfoDialog = { model.mutableUiState.value = model.uiState.value.copy(showInfoDialog = it) },
    )
}

@Composable
fun ObserveEvents(
    trackerEventsChannelFlow: Flow<FitnessTrackerEvents>,
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    config: FitnessTrackerListUiConfig,
) {
    val connectedBackground = OCTheme.colors.successSnackBarBackground
    val connectedContent = OCTheme.colors.successSnackBarContent
    val connectedIcon = OCTheme.colors.successSnackBarIcon
    val removedBackground = OCTheme.colors.infoSnackBarBackground
    val removedContent = OCTheme.colors.infoSnackBarContent
    val removedIcon = OCTheme.colors.infoSnackBarIcon
    val context = LocalContext.current

    // The snackbar events are matched with == and the Connected and Disconnected events by type,
    // because the latter carry a url. Any other event falls through the when and is ignored.
    // showSnackbar suspends until the snackbar is dismissed, so it is launched on scope to keep it
    // from holding up the collector.
    observeAsEvents(trackerEventsChannelFlow) { event ->
        when {
            event == FitnessTrackerEvents.ShowSourceConnectedSnackBar -> scope.launch {
                snackBarHostState.showSnackbar(message = config.sourceConnectedMessage)
            }

            event == FitnessTrackerEvents.ShowSourceRemovedSnackBar -> scope.launch {
                snackBarHostState.showSnackbar(message = config.sourceRemovedMessage)
            }

            event is FitnessTrackerEvents.Connected -> openUrl(context, event.url)

            event is FitnessTrackerEvents.Disconnected -> openUrl(context, event.url)
        }
    }
}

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
        onBack = { onBackPressed() },
        content = {
            if (!trackerUiState.isLoading) {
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

    // This is drawn after the scaffold so it sits on top of it. The details are composed only once
    // loading has finished.
    if (trackerUiState.isLoading) {
        ShowProgressWithText()
    }
}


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
        // testTagsAsResourceId exposes the testTag values below this column as resource ids, so
        // tests outside Compose can find them. It needs the ExperimentalComposeUiApi opt-in above.
        OCScrollableColumn(
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            scrollState = scrollState,
            content = {

                if (trackerUiState.showInfoDialog) {
                    // infoDialogIndex becomes the bubble's buttonId.
                    ShowInfoDialog(config, trackerUiState.infoDialogIndex, setInfoDialog)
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
    // This is emitted after the Box rather than inside the scrolling column, so it stays put while
    // the list scrolls.
    StickyButtonTrackingList(trackActions, config, onBackPressed)

}

@Composable
private fun ShowInfoDialog(
    config: FitnessTrackerListUiConfig,
    index: Int,
    setInfoDialog: (Boolean) -> Unit,
) {
    // visibleState starts true each time the dialog enters composition. Dismissing hides it here
    // only and leaves showInfoDialog set. The button clears showInfoDialog, which removes the
    // dialog from the column.
    var visibleState by remember { mutableStateOf(true) }
    val content = OCDialogContentStyle.Content(
        title = config.infoDialogTitle,
        message = config.infoDialogMessage,
        messageAlign = false
    )
    val dialogType = OCDialogType.Bubble(
        buttonId = index,
        colorType = OCColorType.Yellow,
        position = Position.TOP_LEFT
    )
    showDialog(
        visible = visibleState,
        type = dialogType,
        content = content,
        buttons = listOf<@Composable () -> Unit>(
            {
                OCButton(
                    onClick = { setInfoDialog(false) },
                    text = config.infoDialogButtonText,
                )
            }
        ),
        onDismiss = { visibleState = false },
    )
}

@Composable
@Suppress("LongParameterList")
private fun ListWithFitnessTrackers(
    config: FitnessTrackerListUiConfig,
    isConnected: TrackerOverViewState,
    snackBarHostState: SnackbarHostState,
    disConnectDataSource: (Int, String) -> Unit,
    connectDataSource: (Int, String) -> Unit,
    trackActions: (String, String, String, String?, String?, String?) -> Unit,
) {
    config.fitnessTrackers.forEach {
        // An item counts as connected when its id is in connectedSourceIds. A null list means
        // nothing is connected. The matched id is used only for the null check.
        val isConnectedTracker = isConnected.connectedSourceIds?.firstOrNull { item -> it.id == item }
        OCListButtonItem(
            modifier = Modifier
                .height(OCTheme.dimens.listItemHeight)
                .paddingModifier(horizontal = OCTheme.dimens.spacingM),
            title = it.title,
            customEnd = {
                Text(
                    text = it.title,
                    color = selectListColor(isConnectedTracker != null, isConnected),
                    modifier = Modifier.clickable {
                        // Tapping the label toggles the source. A connected source is disconnected
                        // and any other is connected, each with its id and title.
                        if (isConnectedTracker != null) {
                            disConnectDataSource(it.id, it.title)
                        } else {
                            connectDataSource(it.id, it.title)
                        }
                    },
                )
            },
            customStart = {
                Image(
                    painter = painterResource(it.iconRes),
                    contentDescription = it.title
                )
            },
            indication = false,
        )
        DividerTrackingList()
    }
}

@Composable
@Suppress("LongParameterList")
private fun ListWithoutFitnessTrackers(
    config: FitnessTrackerListUiConfig,
    isConnected: TrackerOverViewState,
    isInfoText: (Int) -> Boolean,
    setInfoDialog: (Boolean) -> Unit,
    snackBarHostState: SnackbarHostState,
    disConnectDataSource: (Int, String) -> Unit,
    connectDataSource: (Int, String) -> Unit,
    trackActions: (String, String, String, String?, String?, String?) -> Unit,
) {

    // the source with id 44 is only listed when the state enables it
    val list = config.otherTrackers
        .filter { isConnected.isSpecialTrackerEnabled || it.id != 44 }
    // The filter runs again on every recomposition, so changing isSpecialTrackerEnabled adds or
    // drops that entry without reloading the config.
    list.forEach {
        val isConnectedTracker = isConnected.connectedSourceIds?.firstOrNull { item -> it.id == item }
        OCListButtonItem(
            modifier = Modifier
                .height(OCTheme.dimens.listItemHeight)
                .paddingModifier(horizontal = OCTheme.dimens.spacingM),
            title = it.title,
            customEnd = {
                if (isInfoText(it.id)) {
                    // An id listed in infoTextIds shows the info dialog title in place of its own
                    // label. Tapping it opens the dialog and does not connect or disconnect.
                    Text(
                        text = config.infoDialogTitle,
                        color = selectListColor(isConnectedTracker != null, isConnected),
                        modifier = Modifier.clickable { setInfoDialog(true) },
                    )
                } else {
                    Text(
                        text = it.title,
                        color = selectListColor(isConnectedTracker != null, isConnected),
                        modifier = Modifier.clickable {
                            if (isConnectedTracker != null) {
                                disConnectDataSource(it.id, it.title)
                            } else {
                                connectDataSource(it.id, it.title)
                            }
                        },
                    )
                }
            },
            customStart = {
                Image(
                    painter = painterResource(it.iconRes),
                    contentDescription = it.title
                )
            },
            indication = false,
        )
        DividerTrackingList()

    }


}

/**
 * Only a connected item gets connectedText. Every other item gets defaultText whether or not
 * connectedSourceIds is null.
 */
@Composable
fun selectListColor(
    isConnected: Boolean,
    isConnectedData: TrackerOverViewState,
) =
    if (isConnected) {
        OCTheme.colors.connectedText
    } else {
        if (isConnectedData.connectedSourceIds == null) {
            OCTheme.colors.defaultText
        } else {
            OCTheme.colors.defaultText
        }
    }

@Composable
fun DividerTrackingListBottom() {
    // Both paddings are applied before fillMaxWidth. This insets the line by spacingM on each side
    // and leaves spacingM below it. UI tests find it by its tag.
    OCDivider(
        modifier = Modifier
            .paddingModifier(horizontal = OCTheme.dimens.spacingM)
            .paddingModifier(bottom = OCTheme.dimens.spacingM)
            .fillMaxWidth()
            .testTag("TrackingListDivider"),
        type = DividerType.Horizontal,
    )
}

@Composable
fun StickyButtonTrackingList(
    trackActions: (String, String, String, String?, String?, String?) -> Unit,
    config: FitnessTrackerListUiConfig,
    onBackPressed: () -> Unit,
) {
    // The save button only calls onBackPressed, so it leaves the screen the same way as the back
    // action.
    stickyButton(
        content = {
            OCButton(
                onClick = {
                    onBackPressed()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("TrackingListSaveButton"),
                text = config.saveButtonText,
            )
        },
    )
}
