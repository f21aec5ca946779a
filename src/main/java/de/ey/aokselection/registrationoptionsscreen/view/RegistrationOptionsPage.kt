/*
 * Shows a screen of registration options and links it to a Hilt view model. The route collects the
 * view model's UI state into a stateless screen and passes every user action back to onUiEvent as
 * a RegistrationOptionsUiEvent. In return it handles navigation events from the view model: going
 * back, opening online registration with a URL, or opening the phone dialer. The screen shows a
 * title, a description, a hint and two full-width buttons, and it can also show a register dialog.
 * A preview renders the screen with sample state and an event handler that does nothing.
 */
package de.ey.aokselection.registrationoptionsscreen.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.aokselection.common.AokSelectionRegisterDialog
import de.ey.aokselection.registrationoptionsscreen.viewmodel.RegistrationOptionsNavigationEvent
import de.ey.aokselection.registrationoptionsscreen.viewmodel.RegistrationOptionsUiEvent
import de.ey.aokselection.registrationoptionsscreen.viewmodel.RegistrationOptionsUiState
import de.ey.aokselection.registrationoptionsscreen.viewmodel.RegistrationOptionsViewModel
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString

@Composable
fun RegistrationOptionsRoute(
    navigateBack: () -> Unit,
    navigateToRegistration: (url: String) -> Unit,
) {
    val viewModel: RegistrationOptionsViewModel = hiltViewModel()
    val context = LocalContext.current
    val navigationEvents = viewModel.navigationEvents
    // Each navigation event from the view model goes to one branch here, and the dial branch uses
    // the context read above.
    navigationEvents.observeAsEvents {
        when (it) {
            is RegistrationOptionsNavigationEvent.NavigateBack -> navigateBack()
            is RegistrationOptionsNavigationEvent.NavigateToOnlineRegistration -> navigateToRegistration(it.url)
            is RegistrationOptionsNavigationEvent.CallRegistration -> {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed; for example, the number "123" gives the
                // URI "tel:123".
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + it.number))
                try {
                    // startActivity throws ActivityNotFoundException when no app handles the
                    // intent, and catching it keeps the screen from crashing.
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app on this device can open the dialer, so there is nothing to show.
                }
            }
        }
    }
    // Because collectAsState is called without an initial value, uiState must be a StateFlow; each
    // new value recomposes the screen.
    val state = viewModel.uiState.collectAsState().value
    // The screen gets only state and a callback, which lets the preview drive it with fixed data.
    RegistrationOptionsScreen(state = state, onEvent = viewModel::onUiEvent)
}

@Composable
fun RegistrationOptionsScreen(
    state: RegistrationOptionsUiState,
    onEvent: (RegistrationOptionsUiEvent) -> Unit,
) {
    val aokSelectionButtonDialogUiState = state.aokSelectionRegisterDialogUiState
    // The dialog exists only while this flag is set, and confirm and close only report events, so
    // the view model decides when the flag is cleared.
    if (state.showAokSelectionRegisterDialog) {
        AokSelectionRegisterDialog(
            aokSelectionRegisterDialogUiState = aokSelectionButtonDialogUiState,
            onNavigateToRegistration = { onEvent(RegistrationOptionsUiEvent.DialogEvent.Confirmed) },
            onDialogClose = { onEvent(RegistrationOptionsUiEvent.DialogEvent.Closed) }
        )
    }

    // Back presses are reported as an event instead of popping directly, so navigateBack runs only
    // when the view model emits NavigateBack.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        navigationIcon = null,
        onBackPressed = { onEvent(RegistrationOptionsUiEvent.BackButtonClicked) },
    ) { _ ->
        OCColumn(
            modifier = Modifier
                .padding(24.dp)
                .verticalScroll(rememberScrollState())
        ) {
            ocTextFromString(
                text = state.title,
                style = OCTheme.typography.title,
                color = OCTheme.colors.textHeadline
            )
            Spacer(modifier = Modifier.height(16.dp))
            ocTextFromString(
                text = state.description,
                style = OCTheme.typography.description
            )
            Spacer(modifier = Modifier.height(32.dp))
            ocTextFromString(
                text = state.hint,
                style = OCTheme.typography.hint,
            )
            Spacer(modifier = Modifier.height(24.dp))
            OCButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onEvent(RegistrationOptionsUiEvent.OnlineRegistrationButtonClicked) },
                text = state.primaryButtonTitle
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Neither button handles its click itself: the registration URL or phone number comes
            // back from the view model inside a navigation event.
            OCButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onEvent(RegistrationOptionsUiEvent.TelephonyRegistrationButtonClicked) },
                text = state.secondaryButtonTitle,
                type = Secondary
            )
        }
    }
}

@Preview
@Composable
fun RegistrationOptionsScreenPreview() {
    // The screen reads OCTheme typography and colors, so the preview must wrap it in OCTheme.
    OCTheme {
        RegistrationOptionsScreen(
            state = RegistrationOptionsScreenPreviewData.previewState,
            onEvent = {},
        )
    }
}
