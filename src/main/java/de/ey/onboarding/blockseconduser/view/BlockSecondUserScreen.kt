/*
 * Shows a full-page error illustration with a title and description from the UI state, plus two
 * sticky buttons: one asks for a reset confirmation dialog and one cancels directly.
 * BlockSecondUserScreen is stateless and reports every action through callbacks.
 * BlockSecondUserScreenRoute resolves the view model, collects its state and maps navigation
 * events to the navigate lambdas. It also handles back presses with a timed exit warning and sends
 * analytics. Dialog visibility lives in uiState.isDialogShown: the route writes it, the screen
 * reads it, and the dialog's buttons clear it, so the reset itself only runs from the dialog's
 * confirm button.
 */
package de.ey.onboarding.blockseconduser.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.delay
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.showAppExitWarningSnackBar
import de.ey.commons.utils.ShowAppExitWarningSnackBar
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.ShowFullScreenOnResume
import de.ey.commons.utils.navigation.getActivity
import de.ey.onboarding.R
import de.ey.onboarding.blockseconduser.viewmodel.BlockSecondUserNavigationEvents
import de.ey.onboarding.blockseconduser.viewmodel.BlockSecondUserUIState
import de.ey.onboarding.blockseconduser.viewmodel.BlockSecondUserViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffold

/**
 * Renders purely from uiState and never changes state itself, so the same composable serves the
 * route and the preview.
 */
@Composable
fun BlockSecondUserScreen(
    uiState: BlockSecondUserUIState,
    resetApp: () -> Unit,
    cancelSecondUser: () -> Unit,
    dialogVisibilityListener: (isShown: Boolean) -> Unit,
    trackEvent: (String, String) -> Unit,
) {
    OCTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            OCColumn {
                // weight(1f) makes this column take the height OCColumn has left, and
                // verticalScroll lets long text scroll inside it. The bottom padding uses
                // spacingLarge instead of spacing, giving extra room above the bottom edge.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f)
                        .padding(
                            OCTheme.dimens.spacing,
                            OCTheme.dimens.spacing,
                            OCTheme.dimens.spacing,
                            OCTheme.dimens.spacingLarge,
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    OCErrorView(
                        errorStateConfig = OCErrorStateConfigs.OCErrorConfig(title = uiState.title, description = uiState.description, buttonText = "", illustrationIcon = R.drawable.blockseconduser_illustration),
                        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIllustration),
                    )
                }
            }
            // The primary button does not reset anything: it records the event and asks for the
            // dialog to be shown. The secondary button calls cancelSecondUser immediately, with no
            // confirmation.
            StickyButton(buttonOne = {
                OCButton(
                    onClick = {
                        trackEvent("BlockSecondUser_ResetCancel_Action", uiState.resetButtonTitle)
                        dialogVisibilityListener(true)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("BlockSecondUserResetApp"),
                    type = Primary,
                    text = uiState.resetButtonTitle,
                )
                OCButton(
                    onClick = {
                        trackEvent("BlockSecondUser_Cancel_Dialog_Action", uiState.cancelButtonTitle)
                        cancelSecondUser()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = OCTheme.dimens.spacingMedium)
                        .testTag("BlockSecondUserCancel"),
                    type = Secondary,
                    text = uiState.cancelButtonTitle,
                )
            })
        }

        // The dialog exists in composition only while the flag is true. Every way out of it calls
        // dialogVisibilityListener(false), which removes it on the next recomposition.
        if (uiState.isDialogShown) {
            ShowDialog(uiState, dialogVisibilityListener, resetApp, trackEvent)
        }
    }
}

/**
 * A non-null model is used as given, for example from a test. When it is null, a Hilt-provided
 * view model is used.
 */
@Composable
fun BlockSecondUserScreenRoute(
    model: BlockSecondUserViewModel? = null,
    navigateToOnboarding: () -> Unit,
    navigateToOGSLogin: () -> Unit,
) {
    val viewModel = model ?: hiltViewModel()

    // Delegating through collectAsState recomposes the screen whenever the view model's state flow
    // emits.
    val uiState by viewModel.uiState.collectAsState()
    // Each navigation event maps to exactly one navigate callback. The when has no else branch, so
    // it covers both event types shown.
    viewModel.navigationEvents.observeAsEvents { event ->
        when (event) {
            BlockSecondUserNavigationEvents.NavigateToOGSLogin -> navigateToOGSLogin()
            BlockSecondUserNavigationEvents.NavigateToOnboarding -> navigateToOnboarding()
        }
    }
    ShowFullScreenOnResume()
    val snackbarHost =
        remember {
            SnackbarHostState()
        }

    // This one flag drives both the snackbar effect and the back handler. It is what makes the
    // second back press behave differently from the first.
    var showExitWarning by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The effect restarts whenever the flag changes and acts only when it becomes true. It shows
    // the snackbar, suspends for 3000 ms, clears the flag and then cancels the snackbar job, so
    // the warning disappears after three seconds. For example, pressing back at 0 s and again at 2
    // s moves the app to the background. A second press at 3.5 s finds the flag already false and
    // shows the warning again. The message is read from uiState when the effect starts.
    LaunchedEffect(showExitWarning) {
        if (showExitWarning) {
            val job = showAppExitWarningSnackBar(snackbarHost, uiState.appExitWarningMessage).apply {
                delay(3000)
                showExitWarning = false
            }
            job.cancel()
        }
    }
    // First back press shows a warning, a second one within the warning time moves the app to the background
    BackHandler {
        // moveTaskToBack(true) sends the whole task to the background without finishing the
        // activity.
        if (showExitWarning) {
            context.getActivity().moveTaskToBack(true)
        } else {
            showExitWarning = true
        }
    }

    // The scaffold's snackbar host renders each snackbar with ShowAppExitWarningSnackBar. This is
    // how the exit warning from the effect above becomes visible.
    OCScaffold(
        snackbarHost = {
            SnackbarHost(hostState = snackbarHost) {
                ShowAppExitWarningSnackBar(snackBarData = it)
            }
        },
    ) {
        // The dialog listener reads uiState.value at call time and writes a copy with only
        // isDialogShown changed straight into mutableState, so every other field is preserved.
        // trackEvent fixes screenName, contentType and displayType for all events from this
        // screen; only the action and the label (the button text) vary per call.
        BlockSecondUserScreen(
            uiState = uiState,
            resetApp = { viewModel.resetApp() },
            cancelSecondUser = { viewModel.cancelSecondUser() },
            dialogVisibilityListener = { value -> viewModel.mutableState.value = viewModel.uiState.value.copy(isDialogShown = value) },
            trackEvent = { action, label ->
                val eventData =
                    AnalyticsEventData(
                        screenName = "Onboarding_BlockSecondUser",
                        action = action,
                        contentType = "de.exampleapp.pro.onboarding",
                        contentTypeValue = label,
                        displayType = "Button/Link",
                    )
                viewModel.analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(eventData))
            },
        )
    }
}

/**
 * Shows the confirmation dialog with a yellow info bubble at the top right. Its text and button
 * labels come from uiState.
 */
@Composable
private fun ShowDialog(
    uiState: BlockSecondUserUIState,
    dialogVisibilityListener: (isShown: Boolean) -> Unit,
    resetApp: () -> Unit,
    trackEvent: (String, String) -> Unit,
) {
    OCTheme {
        // isVisible is always true here. Whether the dialog appears is decided by the caller's
        // isDialogShown check.
        showDialog(
            isVisible = true,
            dialogType =
                OCDialogType.Bubble(
                    iconBubble = de.ey.opencontract.uicomponents.R.drawable.info_filled,
                    colorBubble = OCColorType.Yellow,
                    positionBubble = DialogBubbleAngleOfRotation.TOP_RIGHT,
                ),
            contentStyle =
                OCDialogContentStyle.Content(
                    title = uiState.dialogTitle,
                    description = uiState.dialogDescription,
                    shouldShowCloseButton = false,
                ),
            list =
                listOf(
                    {
                        // The confirm button records its event, hides the dialog and only then
                        // calls resetApp, so the flag is cleared before the reset runs. The second
                        // button records its own event, lets the dialog component dismiss itself
                        // through onDismiss and then clears the flag. Outside dismissal goes
                        // through the onDismiss lambda below, which only clears the flag.
                        OCButton(
                            onClick = {
                                trackEvent("BlockSecondUser_ResetApp_Action", uiState.resetDialogButtonTitle)
                                dialogVisibilityListener(false)
                                resetApp()
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("BlockSecondUserDialogPositiveButton"),
                            type = Primary,
                            text = uiState.resetDialogButtonTitle,
                        )
                    },
                    { onDismiss ->
                        OCButton(
                            onClick = {
                                trackEvent("BlockSecondUser_Reset_Dialog_Action", uiState.cancelDialogButtonTitle)
                                onDismiss()
                                dialogVisibilityListener(false)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("BlockSecondUserDialogNegativeButton"),
                            type = Secondary,
                            text = uiState.cancelDialogButtonTitle,
                        )
                    },
                ),
            onDismiss = {
                dialogVisibilityListener(false)
            },
        )
    }
}

/**
 * Previews the screen with fixed German texts and placeholder dialog strings. All callbacks are
 * empty, so the buttons do nothing in the preview.
 */
@Preview
@Composable
private fun PreviewBlockSecondUserScreen() {
    BlockSecondUserScreen(
        uiState =
            BlockSecondUserUIState(
                title = "Dieses Gerät ist bereits registriert",
                description = "Eine andere Person nutzt bereits BEISPIEL APP auf diesem Smartphone, eine weitere Registrierung ist nicht möglich.\n  Willst Du BEISPIEL APP auf diesem Gerät verwenden, setze bitte die App zurück. Auf dem Gerät gespeicherte Daten(z.B. Einstellungen, Arzt-Favoriten) werden dabei gelöscht.",
                resetButtonTitle = "App zurücksetzen",
                cancelButtonTitle = "Abbrechen",
                dialogTitle = "ante",
                dialogDescription = "graecis",
                resetDialogButtonTitle = "enim",
                cancelDialogButtonTitle = "sententiae",
            ),
        resetApp = {},
        cancelSecondUser = {},
        dialogVisibilityListener = {},
        trackEvent = { _, _ -> },
    )
}
