/*
 * Builds the data protection info screen from a view model's UI state and turns the view model's
 * one-shot navigation events into caller-supplied navigation callbacks. The public entry point
 * collects the state flow and hands the state to a stateless UI composable. That composable draws
 * the title, the HTML description, two sticky buttons and an optional register dialog. Every user
 * action goes back to the view model by method reference, and the view model answers through its
 * state or its navigation event flow.
 */
package de.ey.aokselection.dataprotectionscreen.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.aokselection.dataprotectionscreen.viewmodel.DataProtectionInfoNavigationEvents
import de.ey.aokselection.dataprotectionscreen.viewmodel.DataProtectionInfoUIState
import de.ey.aokselection.dataprotectionscreen.viewmodel.DataProtectionInfoViewModel
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle

/**
 * The view model defaults to a Hilt-provided instance, so tests or previews can pass their own.
 * Each navigation lambda is called only when the matching event arrives from the view model.
 */
@Composable
internal fun DataProtectionInfoScreen(
    viewModel: DataProtectionInfoViewModel = hiltViewModel(),
    onNavigateToRegistration: (String) -> Unit,
    onNavigateToLogin: () -> Unit,
    onNavigateAsAGuestUser: () -> Unit,
    popBackStack: () -> Unit,
    onNavigateToRegistrationOptions: () -> Unit,
) {
    OCTheme {
        // Each new value on uiStateFlow recomposes the UI below. Because of this, button titles,
        // texts and the dialog flag always follow the view model's current state.
        val state by viewModel.uiStateFlow.collectAsState()

        // The UI receives method references rather than the view model itself, so it stays
        // stateless and can be driven by any state value.
        DataProtectionScreenUi(
            state = state,
            proceedToNextScreen = viewModel::proceedToNextScreen,
            handleSecondaryButtonAction = viewModel::handleSecondaryButtonAction,
            handlePrimaryDialogButtonAction = viewModel::handlePrimaryDialogButtonAction,
            handleDialogCloseAction = viewModel::handleDialogCloseAction
        )
        // Event handling sits beside the UI so that navigation runs as a side effect of flow
        // emissions rather than of state changes. A recomposition therefore does not repeat a
        // navigation.
        HandleNavigationEvents(
            viewModel = viewModel,
            onLogin = onNavigateToLogin,
            onScalableNavigation = onNavigateAsAGuestUser,
            onBackToPreviousScreen = popBackStack,
            onRegistration = onNavigateToRegistration,
            onRegistrationOptions = onNavigateToRegistrationOptions
        )
    }
}

@Composable
private fun DataProtectionScreenUi(
    state: DataProtectionInfoUIState,
    proceedToNextScreen: () -> Unit,
    handleSecondaryButtonAction: () -> Unit,
    handlePrimaryDialogButtonAction: () -> Unit,
    handleDialogCloseAction: () -> Unit,

    ) {

    // The remembered host state survives recompositions of this composable; a new instance on each
    // pass would drop any snackbar being shown.
    val snackbarHostState = remember { SnackbarHostState() }
    OCScaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { snackbarData -> Snackbar(snackbarData) }
            )
        }
    ) {
        // Modifier order matters here. Scrolling comes before padding, so the vertical padding
        // scrolls with the content. The background comes after the padding, so it paints only the
        // area inside the padding.
        OCColumn(
            modifier = Modifier.fillMaxSize().verticalScroll(
                rememberScrollState()
            ).padding(vertical = OCTheme.dimens.verticalPadding).fillMaxWidth()
                .background(OCTheme.colors.backgroundColor, RectangleShape)

        ) {
            // The test tags on the title, description and buttons are the hooks UI tests use to
            // find these nodes.
            OCTitle(
                text = state.title,
                modifier = Modifier
                    .padding(start = OCTheme.dimens.horizontalPadding, end = OCTheme.dimens.horizontalPadding)
                    .testTag("AOKSelectionDataProtectionScreenTitle"),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = OCTheme.typography.title.copy(
                    color = OCTheme.colors.titleTextColor,
                    fontWeight = FontWeight.Bold
                )
            )

            // The description is passed with isHtml set, so state.contentDescription is handed
            // over as markup rather than plain text.
            ocTextFromString(
                text = state.contentDescription,
                modifier = Modifier
                    .padding(
                        start = OCTheme.dimens.horizontalPadding,
                        top = OCTheme.dimens.verticalPadding,
                        end = OCTheme.dimens.horizontalPadding
                    ).testTag("AOKSelectionDataProtectionScreenDescription"),
                textAlign = TextAlign.Start, style = OCTheme.typography.body.copy(
                    color = OCTheme.colors.bodyTextColor
                ),
                isHtml = true
            )

            // The primary button's action is proceedToNextScreen and the secondary's is
            // handleSecondaryButtonAction. Which screen either one leads to is decided by the view
            // model and comes back as a navigation event.
            StickyButton(
                buttonOne = {
                    OCButton(
                        onClick = proceedToNextScreen,
                        modifier = Modifier.padding(bottom = OCTheme.dimens.bottomPadding)
                            .testTag("AOKSelectionDataProtectionScreenNextButton")
                            .fillMaxWidth(1f),
                        type = Primary,
                        text = state.primaryButtonTitle
                    )
                },
                buttonTwo = {
                    OCButton(
                        onClick = handleSecondaryButtonAction,
                        modifier = Modifier
                            .testTag("AOKSelectionDataProtectionScreenCancelButton")
                            .fillMaxWidth(1f),
                        type = Secondary,
                        text = state.secondaryButtonTitle
                    )
                }
            )
        }
        // The dialog is drawn only while state.showDialog is true. Closing it and confirming it
        // both go back to the view model, which controls whether the flag stays set.
        if (state.showDialog) AokSelectionRegisterDialog(
            onDialogClose = handleDialogCloseAction,
            onDialogAction = handlePrimaryDialogButtonAction, state = state
        )
    }
}

@Composable
private fun HandleNavigationEvents(
    viewModel: DataProtectionInfoViewModel,
    onLogin: () -> Unit,
    onScalableNavigation: () -> Unit,
    onBackToPreviousScreen: () -> Unit,
    onRegistration: (String) -> Unit,
    onRegistrationOptions: () -> Unit
) {
    // Each value emitted on navigationEvents is handled once and mapped to exactly one navigation
    // callback.
    observeAsEvents(
        flow = viewModel.navigationEvents,
    ) { events ->
        when (events) {
            DataProtectionInfoNavigationEvents.NavigateToLogin -> onLogin()
            DataProtectionInfoNavigationEvents.NavigateToScalableNavigation -> onScalableNavigation()
            DataProtectionInfoNavigationEvents.NavigateBackToPreviousScreen -> onBackToPreviousScreen()
            is DataProtectionInfoNavigationEvents.NavigateToRegistration -> onRegistration(events.registrationUrl)
            DataProtectionInfoNavigationEvents.NavigateToRegistrationOptionsScreen -> onRegistrationOptions()
        }
    }
}
