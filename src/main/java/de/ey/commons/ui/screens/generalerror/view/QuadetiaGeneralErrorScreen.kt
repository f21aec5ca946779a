/*
 * Shows the full-page general error: an illustrated error view with a title, a description and a
 * support-mail button, two sticky action buttons and a snackbar host.
 * QuadetiaGeneralErrorScreenRoute wires in the view model. It reads the UI config, forwards button
 * clicks to the view model, and turns the navigation events it sends back into the caller's
 * callbacks, so the screen itself never navigates. QuadetiaGeneralErrorScreen is stateless and
 * shares one SnackbarHostState, created in the route, between the back-press handling and its
 * host.
 */
package de.ey.commons.ui.screens.generalerror.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.screens.generalerror.model.QuadetiaGeneralErrorUiConfig
import de.ey.commons.ui.screens.generalerror.viewmodel.NavigateToLoginWebView
import de.ey.commons.ui.screens.generalerror.viewmodel.NavigateToScalableNavigation
import de.ey.commons.ui.screens.generalerror.viewmodel.QuadetiaGeneralErrorViewModel
import de.ey.commons.ui.view.DoubleBackToExit
import de.ey.commons.utils.ObserveAsEvents
import de.ey.commons.utils.ShowAppExitWarningSnackBar
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.header.OCColumn

/**
 * Route of "quadetia_general_error": the primary button leads to the login web view, the secondary
 * one logs out and goes on to the scalable navigation (the view model sends those events).
 */
@Composable
fun QuadetiaGeneralErrorScreenRoute(
    onLoginFlowEntryPoint: () -> Unit,
    onScalableScreenEntryPoint: () -> Unit,
    viewModel: QuadetiaGeneralErrorViewModel = hiltViewModel()
) {
    val uiConfig = viewModel.quadetiaGeneralErrorUiConfig
    // remember keeps one host across recompositions, and DoubleBackToExit and the SnackbarHost
    // below must share this instance, or a snackbar shown through one would never appear in the
    // other.
    val snackBarHostState = remember { SnackbarHostState() }
    DoubleBackToExit(snackBarHostState, uiConfig.androidSnackBarText)
    // Each event maps to exactly one caller callback; the view model decides which event to send,
    // and this when only translates it.
    ObserveAsEvents(viewModel.navigationEvents) { event ->
        when (event) {
            NavigateToLoginWebView -> onLoginFlowEntryPoint()
            NavigateToScalableNavigation -> onScalableScreenEntryPoint()
        }
    }
    // Clicks go to the view model as lambdas rather than straight to the navigation callbacks, so
    // navigation follows only from the view model's events in the when above.
    QuadetiaGeneralErrorScreen(
        uiConfig,
        snackBarHostState,
        { viewModel.onLoginWebViewClicked() },
        { viewModel.onSkipLoginClicked() }
    )
}

@Composable
fun QuadetiaGeneralErrorScreen(
    uiConfig: QuadetiaGeneralErrorUiConfig,
    snackBarHostState: SnackbarHostState,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    // The navigator is taken from the theme's integrations while composing, and the support-mail
    // click below uses it to send mail to the address shown as the button text.
    val navigator = OCTheme.integrations.getExternalLinkNavigator()
    // Later children draw on top: the snackbar over the buttons, the buttons over the content.
    Box(contentAlignment = Alignment.BottomCenter) {
        OCColumn {
            // weight(1f, true) makes this column fill the height that OCColumn leaves, and
            // verticalScroll lets long text scroll; with Arrangement.Center, short text sits in
            // the middle.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f, true)
                    .padding(
                        start = OCTheme.dimens.contentPadding,
                        top = OCTheme.dimens.contentPadding,
                        end = OCTheme.dimens.contentPadding,
                        bottom = OCTheme.dimens.bottomContentPadding
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The support address is the error view's text button; tapping it writes a mail.
                OCErrorView(
                    errorStateConfig = OCErrorStateConfigs.OCErrorConfig(
                        title = uiConfig.title,
                        description = uiConfig.description,
                        buttonText = uiConfig.supportEmail,
                        buttonContentDescription = uiConfig.supportEmailAccessibilityText,
                        illustrationIcon = uiConfig.illustrationIcon,
                        leadingIcon = uiConfig.buttonLeadingIcon
                    ),
                    errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIllustration),
                    onClick = { navigator.sendEmail(uiConfig.supportEmail) }
                )
            }
        }
        // It is declared after OCColumn inside a box aligned BottomCenter, so the buttons sit at
        // the bottom over the scrolling content; the test tags let UI tests find each button.
        StickyButton(
            modifier = Modifier.fillMaxWidth(),
            buttonOne = {
                OCButton(
                    onClick = onPrimaryButtonClick,
                    modifier = Modifier.fillMaxWidth().testTag("general_error_primary_button"),
                    type = Primary,
                    text = uiConfig.primaryButtonText
                )
            },
            buttonTwo = {
                OCButton(
                    onClick = onSecondaryButtonClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = OCTheme.dimens.spacingMedium)
                        .testTag("general_error_secondary_button"),
                    type = Secondary,
                    text = uiConfig.secondaryButtonText
                )
            }
        )
        // Every snackbar in this host is drawn by ShowAppExitWarningSnackBar, so any message sent
        // through snackBarHostState gets that look, not only the exit warning.
        SnackbarHost(
            hostState = snackBarHostState,
            snackbar = { snackbarData -> ShowAppExitWarningSnackBar(snackbarData) }
        )
    }
}
