/*
 * Shows a full-page notice that the user cannot sign up, with a single button to continue as a
 * guest, and turns the system back button into a double-press exit. Texts come from the view
 * model's uiState flow and fill an illustrated error view. Tapping the button logs an analytics
 * event, clears the login status through the model, then calls the navigation callback. A first
 * back press sets a flag that shows a timed snackbar warning, and a second press while the flag is
 * still true sends the app to the background.
 */
package de.ey.onboarding.blockyounguser.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.ShowAppExitWarningSnackBar
import de.ey.commons.utils.showAppExitWarningSnackBar
import de.ey.commons.utils.ShowFullScreenOnResume
import de.ey.commons.utils.navigation.getActivity
import de.ey.onboarding.R
import de.ey.onboarding.blockyounguser.viewmodel.BlockYoungUserViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import kotlinx.coroutines.delay

/**
 * The view model comes from Hilt by default, so callers normally pass only the guest navigation
 * callback.
 */
@Composable
fun BlockYoungUserScreen(
    model: BlockYoungUserViewModel = hiltViewModel(),
    onNavigateAsAGuestUser: () -> Unit
) {
    // collectAsState recomposes the screen on every emission, so the title, description, warning
    // and button texts follow the model.
    val uiState by model.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // This remembered flag is shared by the LaunchedEffect and the BackHandler, and it marks the
    // window in which a second back press exits.
    var showExitWarning by remember { mutableStateOf(false) }
    val context = LocalContext.current

    ShowFullScreenOnResume()
    // The effect is keyed on the flag, so it restarts on every change; when the flag turns false
    // the restarted body does nothing.
    LaunchedEffect(showExitWarning) {
        if (showExitWarning) {
            val job =
                showAppExitWarningSnackBar(
                    snackBarHostState = snackbarHostState,
                    message = uiState.appExitWarningMessage,
                )
            // Three seconds is the length of the exit window.
            delay(3000) // Show snackbar for 3 seconds
            // Resetting the flag closes the window, so the next back press shows the warning again
            // instead of exiting.
            showExitWarning = false
            job.cancel() // Cancel the snackbar Job
        }
    }

    // While this screen is composed, back presses never pop it; they only warn or exit.
    BackHandler {
        if (showExitWarning) {
            // moveTaskToBack(true) moves the whole task to the background rather than finishing
            // the activity.
            context.getActivity().moveTaskToBack(true) // Exit app if pressed again
        } else {
            showExitWarning = true
        }
    }

    OCTheme {
        OCScaffold(
            snackbarHost = { SnackbarHost(hostState = snackbarHostState, snackbar = { ShowAppExitWarningSnackBar(it) }) },
            content = {
                OCColumn {
                    // weight(1f) gives this scrolling column all the height the button column
                    // leaves free, which keeps the button at the bottom while a long description
                    // scrolls.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The error view gets an empty button text, because the only action lives
                        // in the column below.
                        OCErrorView(
                            errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
                                title = uiState.title,
                                description = uiState.description,
                                buttonText = "",
                                illustrationIcon = R.drawable.oc_group_param_signup_limit_reached
                            ),
                            errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIllustration)
                        )
                    }

                    Column(
                        modifier = Modifier.padding(OCTheme.dimens.paddingM),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        val btnTitle = uiState.guestButtonTitle
                        // Inside onClick the analytics event is sent first, using the current
                        // guest button title. The login status is then cleared, and only after
                        // that does the callback navigate away from this screen.
                        OCButton(
                            onClick = {
                                val event = AnalyticsEventData(
                                    screenName = "Onboarding_BlockYoungUser",
                                    action = "BlockYoungerUser_GuestLogin_Action",
                                    contentType = "de.quadetia.pro.onboarding",
                                    contentTypeValue = uiState.guestButtonTitle,
                                    displayType = "Button/Link"
                                )
                                model.analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(event))
                                model.clearLoginStatus()
                                onNavigateAsAGuestUser()
                            },
                            modifier = Modifier.fillMaxWidth()
                                .testTag("BiometricsReEnablerButton"),
                            type = Primary,
                            text = btnTitle
                        )
                    }
                }
            }
        )
    }
}
