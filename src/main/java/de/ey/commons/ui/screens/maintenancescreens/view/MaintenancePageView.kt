/*
 * Shows a maintenance page whose content comes entirely from MaintenancePageUIState: an optional
 * looping animation, a title, an HTML description, an optional HTML footer and optional sticky
 * buttons. MaintenancePageRoute collects the state with the lifecycle, hands clicks to the view
 * model by method reference, and turns the view model's events into the caller's callbacks or a
 * browser launch. MaintenancePage is stateless: empty strings in the state hide the matching
 * parts, and only the type "login" enables the close icon and the secondary button.
 */
package de.ey.commons.ui.screens.maintenancescreens.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageEvent
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageViewModel
import de.ey.commons.utils.ObserveAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.topnavigation.OCTopNavigation
import de.ey.opencontract.uicomponents.topnavigation.OCTopNavigationConfig
import de.ey.opencontract.uicomponents.topnavigation.Small

/**
 * Route of "maintenance_screen/{maintenance_type}?{maintenance_ui_config}". The view model reads the
 * config from the route; its events lead home (guest), back to the re-login, or out to the browser.
 */
@Composable
internal fun MaintenancePageRoute(
    onHomeClick: () -> Unit,
    onReLoginClick: () -> Unit,
    viewModel: MaintenancePageViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the screen is below started, and it
    // recomposes the page on each new state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = OCTheme.integrations.getExternalLinkNavigator()
    // NavigateBack ends in onReLoginClick and NavigateAsAGuestUser in onHomeClick, while an
    // external link leaves the app through the theme's navigator with the event's exitLink.
    ObserveAsEvents(viewModel.events) { event ->
        when (event) {
            is MaintenancePageEvent.OpenExternalBrowser -> navigator.openUrl(event.exitLink)
            MaintenancePageEvent.NavigateBack -> onReLoginClick()
            MaintenancePageEvent.NavigateAsAGuestUser -> onHomeClick()
        }
    }
    // Links tapped in both the description and the footer go to onExitLinkClicked, which receives
    // the tapped link as a String from ocTextFromString.
    MaintenancePage(
        uiState = uiState,
        onNavigateBack = viewModel::onNavigateBack,
        onPrimaryButtonClick = viewModel::onNavigateAsAGuestUser,
        onFooterLinkClick = viewModel::onExitLinkClicked
    )
}

/**
 * For example, type "login" with both button titles set shows the close icon, the primary button
 * and the secondary button, while type "app" with the same titles shows only the primary button
 * and no close icon. The comparison is exact, so "Login" does not count as login.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MaintenancePage(
    uiState: MaintenancePageUIState,
    onNavigateBack: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onFooterLinkClick: (String) -> Unit
) {
    // Only the login maintenance can be left by the close icon (back to re-login).
    val isLogin = uiState.type == "login"
    Box(contentAlignment = Alignment.BottomCenter) {
        OCColumn {
            // The title is empty, so the bar carries only the close icon, and only for login;
            // otherwise onNavigationClick is null and nothing in the bar reacts.
            OCTopNavigation(
                topBarType = Small,
                title = "",
                config = OCTopNavigationConfig(showBackButton = isLogin, isBackgroundGreen = false),
                onNavigationClick = if (isLogin) onNavigateBack else null
            )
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
                // An empty animationName skips the Lottie calls entirely. Otherwise the name is an
                // asset path, and the composition stays null until the asset is parsed, after
                // which it loops without end.
                if (uiState.animationName.isNotEmpty()) {
                    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(uiState.animationName))
                    LottieAnimation(
                        composition = composition,
                        iterations = LottieConstants.IterateForever,
                        modifier = Modifier.size(OCTheme.dimens.illustrationSize)
                    )
                }
                // isHeading marks the title as a heading for accessibility services.
                ocTextFromString(
                    text = uiState.title,
                    modifier = Modifier.testTag("maintenance_title"),
                    textAlign = TextAlign.Center,
                    style = OCTheme.typography.title.copy(color = OCTheme.colors.primaryText),
                    isHeading = true
                )
                Spacer(Modifier.height(OCTheme.dimens.spacingMedium))
                // The description is parsed as HTML, and its links use the same callback as the
                // footer's links.
                ocTextFromString(
                    text = uiState.description,
                    modifier = Modifier.testTag("maintenance_description"),
                    textAlign = TextAlign.Center,
                    style = OCTheme.typography.body.copy(color = OCTheme.colors.primaryText),
                    isHtml = true,
                    onLinkClick = onFooterLinkClick
                )
                // The spacer sits inside the check, so an empty footer leaves no gap below the
                // description.
                if (uiState.footerText.isNotEmpty()) {
                    Spacer(Modifier.height(OCTheme.dimens.spacingMedium))
                    ocTextFromString(
                        text = uiState.footerText,
                        modifier = Modifier.testTag("maintenance_footer"),
                        textAlign = TextAlign.Center,
                        style = OCTheme.typography.body.copy(color = OCTheme.colors.primaryText),
                        isHtml = true,
                        onLinkClick = onFooterLinkClick
                    )
                }
            }
        }
        // The secondary button lives inside this StickyButton, so an empty primary title hides
        // both buttons, even on the login page with a secondary title set.
        if (uiState.primaryButtonTitle.isNotEmpty()) {
            StickyButton(
                modifier = Modifier.fillMaxWidth(),
                buttonOne = {
                    OCButton(
                        onClick = onPrimaryButtonClick,
                        modifier = Modifier.fillMaxWidth().testTag("maintenance_primary_button"),
                        type = Primary,
                        text = uiState.primaryButtonTitle
                    )
                },
                buttonTwo = if (isLogin && uiState.secondaryButtonTitle.isNotEmpty()) {
                    {
                        // This button uses onNavigateBack, the same callback as the close icon, so
                        // both call the view model's onNavigateBack and end in the re-login.
                        OCButton(
                            onClick = onNavigateBack,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = OCTheme.dimens.spacingMedium)
                                .testTag("maintenance_secondary_button"),
                            type = Secondary,
                            text = uiState.secondaryButtonTitle
                        )
                    }
                } else null
            )
        }
    }
}
