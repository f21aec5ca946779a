/*
 * Collects the view model's UI state and draws one of three profile states, with two buttons under
 * it in every state, Loading included. Logout takes three steps: the secondary button sets a local
 * flag, the confirmation dialog hands its answer to the view model, and the screen moves to the
 * login only when the view model emits InitiateLogout on its events. The dialog flag lives in this
 * composable, not in the view model, so the view model learns only the dialog's result.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.ProfileViewEvents
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.ProfileViewModel
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.UserProfileResponseState

/**
 * Profile page of the settings: the user's name, age, gender and address from the master data,
 * a button to the myAOK page and a logout button behind the logout confirmation dialog.
 */
@Composable
fun ProfileScreenRoute(
    onBackClick: () -> Unit,
    onNavigateToLogin: () -> Unit,
    onNavigateToWebView: (String) -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    // Each new uiState value recomposes the page; only its userProfileState is read below.
    val uiState by viewModel.uiState.collectAsState()
    // Every title, label, error text and the myAOK deeplink on this page comes from this plugin
    // config.
    val config = viewModel.profilePagePluginConfig
    // Held with remember, so the dialog starts hidden each time the page enters composition.
    val showLogoutDialog = remember { mutableStateOf(false) }

    // InitiateLogout is the only event case matched here, and it is the only path from this page
    // to onNavigateToLogin.
    viewModel.events.observeAsEvents { event ->
        when (event) {
            ProfileViewEvents.InitiateLogout -> onNavigateToLogin()
        }
    }

    // The back arrow in the title bar goes straight to onBackClick.
    OCScaffoldWithTitle(config.profilePageTitle, true, null, onBackPressed = onBackClick) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(horizontal = OCTheme.dimens.horizontalPadding)
        ) {
            // Binding the state to a val lets the Success branch read state.userProfile through a
            // smart cast.
            when (val state = uiState.userProfileState) {
                // While loading, only the loading text shows, above the two buttons.
                UserProfileResponseState.Loading -> OCText(config.loadingIndicatorText)
                // This state shows the data fetch error title and description in place of the
                // profile fields.
                UserProfileResponseState.EmptyCoursesState -> {
                    OCTitle(config.dataFetchErrorTitle, style = OCTheme.typography.subtitle)
                    OCText(config.dataFetchErrorDescription)
                }
                is UserProfileResponseState.Success -> {
                    // Each pair is a config label with its profile value, drawn as title then text
                    // in this order: name, age, gender, city. The age is an Int turned into text.
                    listOf(
                        config.userNameTitle to state.userProfile.name,
                        config.userAgeTitle to state.userProfile.age.toString(),
                        config.genderDetails.title to state.userProfile.gender,
                        config.userCityTitle to state.userProfile.address,
                    ).forEach { (title, value) ->
                        OCTitle(title, style = OCTheme.typography.subtitle)
                        OCText(value, modifier = Modifier.padding(bottom = OCTheme.dimens.mediumSpacing))
                    }
                }
            }
            // The myAOK button is drawn in all three states and passes config.myAOKDeeplink to
            // onNavigateToWebView.
            OCButton(
                onClick = { onNavigateToWebView(config.myAOKDeeplink) },
                modifier = Modifier.fillMaxWidth(),
                type = Primary,
                text = config.button1Title,
            )
            // This button only opens the confirmation dialog; the logout itself starts from the
            // dialog's positive action.
            OCButton(
                onClick = { showLogoutDialog.value = true },
                modifier = Modifier.fillMaxWidth().padding(top = OCTheme.dimens.mediumSpacing),
                type = Secondary,
                text = config.button2Title,
            )
        }
    }

    // Both dialog buttons report to onLogoutDialogResult, false for negative and true for
    // positive; onDialogClose clears the flag so the dialog is no longer composed.
    if (showLogoutDialog.value) {
        // The dialog is composed after the scaffold, so it is drawn over the page.
        LogoutConfirmationDialog(
            logoutDialogPluginConfig = viewModel.logoutConfirmationDialogConfig,
            negativeButtonAction = { viewModel.onLogoutDialogResult(false) },
            positiveButtonAction = { viewModel.onLogoutDialogResult(true) },
            onDialogClose = { showLogoutDialog.value = false },
        )
    }
}
