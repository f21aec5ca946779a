/*
 * Builds the consent listing screen with Jetpack Compose. The route reads state from a
 * Hilt-provided ConsentViewModel and builds callbacks that mostly rewrite that ViewModel's state
 * flow directly. It passes those callbacks, bundled in one ConsentListingParameterModel, to a
 * stateless screen composable. One-off ViewModel events are observed separately and become
 * navigation calls or snackbars, and closing a snackbar reports back through the ViewModel's toast
 * method. The screen shows the top content, one item per compliance entry and an optional bottom
 * sheet and dialog. It adds the sticky buttons once the latest contents are fetched and a progress
 * overlay while loading.
 */
package de.quadetia.pro.consentmanagement.ui.consentlisting.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.rememberCoroutineScope
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.commons.utils.NetworkStatus
import de.ey.commons.utils.ObserveAsEvents
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCButtonItem
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.quadetia.pro.consentmanagement.ui.consentlisting.model.ConsentListingParameterModel
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.Compliance
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentEvents
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentUiState
import de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel.ConsentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Connects the ViewModel to the stateless screen. The callbacks read
 * viewModel.consentUiState.value when they run, not the collected uiState snapshot, so they always
 * act on the newest state even if the screen has not recomposed yet.
 */
@Composable
fun ConsentListingRoute(
    onBackClick: () -> Unit,
    onConsentUpdatedCompleted: (String) -> Unit,
    navigateToOnBoarding: (OnboardingNavigationScreen) -> Unit,
    viewModel: ConsentViewModel = hiltViewModel(),
    navigateToWebView: (url: String) -> Unit,
) {
    // collectAsState turns the state flow into Compose state, so every new ConsentUiState value
    // recomposes this route and the screen below it.
    val uiState by viewModel.consentUiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // Remembered so the same host survives recompositions; a new host would drop a snackbar that
    // is being shown.
    val snackbarHostState = remember { SnackbarHostState() }

    // The toast callback passes back the current toastBackgroundColor, so closing a snackbar
    // changes only the visibility flag and text.
    ObserveEventsConsentListing(
        onBackClick = onBackClick,
        onConsentUpdatedCompleted = onConsentUpdatedCompleted,
        viewModel = viewModel,
        navigateToOnBoarding = navigateToOnBoarding,
        snackBarHostState = snackbarHostState,
        scope = coroutineScope,
        updateToastStatus = { res, message ->
            viewModel.showToast(
                showToast = res,
                toastContent = message,
                toastBackgroundColor = viewModel.consentUiState.value.toastBackgroundColor
            )
        }
    )

    // Rebuilt on every recomposition, which is harmless because each lambda looks up ViewModel
    // state only when it is invoked.
    val consentListingParameterModel = ConsentListingParameterModel(
        onBackClick = onBackClick,
        navigateToWebView = navigateToWebView,
        updateCheckBoxSelection = { compliance, isChecked ->
            val complianceList = viewModel._consentUiState.value.checkBoxData.map {
                // Only entries whose complianceID equals the tapped one are replaced; every other
                // entry is kept as the same instance.
                if (it.complianceID == compliance.complianceID) {
                    it.copy(isChecked = isChecked)
                } else {
                    it
                }
            }

            viewModel._consentUiState.update { state ->
                val isContentCheckboxChanged =
                    viewModel.isComingFromConsentFlow(viewModel.consentUiState.value.consentModel) ||
                            (viewModel.consentUiState.value.initialListOfCheckBox != complianceList)
                // The consent model is given the new compliance list so a later saveConsent sends
                // the current selections. The primary button is active when the screen came from
                // the consent flow or the list differs from initialListOfCheckBox. Example:
                // initial [A unchecked], checking A makes the lists differ, so the button turns
                // on; unchecking A again makes them equal, so it turns off.
                val consentModel = viewModel.consentUiState.value.consentModel.copy(compliance = complianceList)

                val listOfMandatoryCheckBoxes =
                    complianceList.filter { it.isMandatory == true }
                // all() on an empty list is true, so with no mandatory entries the secondary
                // button stays active. Example: mandatory A checked and B unchecked gives false.
                val allMandatoryCheckedBoxSelected =
                    listOfMandatoryCheckBoxes.all { it.isChecked }

                // Returns a copy of the state, so fields not named here, such as the dialog and
                // toast flags, keep their values.
                state.copy(
                    checkBoxData = complianceList,
                    consentModel = consentModel,
                    activateButton = isContentCheckboxChanged,
                    activateSecondaryButton = allMandatoryCheckedBoxSelected
                )
            }
        },
        getComplianceDescription = { compliance: Compliance ->
            val profileDeletionText =
                if (compliance.showProfileDeletionLink == true) "\n" + viewModel.consentView.profileDeletionDescription.orEmpty() else ""
            "${compliance.description}$profileDeletionText"
        },
        trackConsentListingAction = { eventName, type, label, category ->
            viewModel.trackConsentListing(eventName, type, label, category)

        },
        updateConsentDetailsToBeShowInModal = { shouldShowDialog, complianceDetails ->
            viewModel._consentUiState.update {
                // Sets the bottom sheet flag and its content in one update, so the sheet never
                // shows with stale details.
                it.copy(
                    showConsentBottomSheet = shouldShowDialog,
                    consentDetails = complianceDetails
                )
            }
        },
        updateDialogStatus = {
            viewModel.updateDialogStatus(it)
        },
        triggerRevokeConsent = { viewModel.revokeConsent() },
        tickAllCheckBoxes = {
            viewModel.trackConsentListing(
                "ConsentView_AcceptAllConsent_Action",
                "Button/Link",
                viewModel.consentUiState.value.primaryButtonText,
                null
            )
            if (!viewModel.consentUiState.value.isInEditMode) {
                // Outside edit mode, "accept all" marks every entry as checked, mandatory or not,
                // before saving.
                val modifiedData = viewModel.consentUiState.value.checkBoxData.map {
                    it.copy(isChecked = true)
                }
                viewModel._consentUiState.update { state ->
                    val consentModel = viewModel.consentUiState.value.consentModel.copy(compliance = modifiedData)
                    state.copy(
                        checkBoxData = modifiedData,
                        consentModel = consentModel,
                        activateButton = true
                    )
                }
                // Runs after the update above, so the saved model already holds the all-checked
                // list; calling it before the update would send the old selections.
                viewModel.saveConsent(viewModel.consentUiState.value.consentModel)
            } else {
                // In edit mode the checkboxes are left as they are. At least one checked entry
                // saves the current model as it stands.
                if (viewModel.consentUiState.value.checkBoxData.any { it.isChecked }) {
                    viewModel.saveConsent(viewModel.consentUiState.value.consentModel)
                } else {
                    // With nothing checked, nothing is saved; the dialog flag is raised instead,
                    // and the dialog shown for it receives the revoke callback.
                    viewModel.updateDialogStatus(true)
                }
            }
        },
        triggerConsentUpdate = {
            val payload = viewModel.consentUiState.value.consentModel
            viewModel.saveConsent(payload)
        },
        getFormattedUrlForNavigation = {
            viewModel.userCommonRepository.formatLink(it)
        },
        pluginIdentifier = when (viewModel.consentId) {
            "de.quadetia.pro.onboarding" -> "Onboarding"
            "de.quadetia.pro.symptomcheck" -> "SymptomCheck"
            "de.quadetia.pro.videoconsultation" -> "VideoConsultation"
            "de.quadetia.pro.challenge.sports" -> "ChallengeSports"
            "de.quadetia.pro.challenge.mental" -> "ChallengeMental"
            else -> "Onboarding"
        }
    )

    // Receives the collected snapshot, so the screen itself holds no ViewModel reference.
    ConsentListingScreen(
        consentUiState = uiState,
        snackBarHostState = snackbarHostState,
        consentListingParameterModel = consentListingParameterModel
    )
}

/**
 * Maps each ConsentEvents case to an action: plugin and onboarding navigation, popping the back
 * stack, or a snackbar. Snackbar colours are read here during composition and captured, so the
 * coroutine launched later can use them.
 */
@Composable
fun ObserveEventsConsentListing(
    onBackClick: () -> Unit,
    onConsentUpdatedCompleted: (String) -> Unit,
    viewModel: ConsentViewModel,
    navigateToOnBoarding: (OnboardingNavigationScreen) -> Unit,
    scope: CoroutineScope,
    snackBarHostState: SnackbarHostState,
    updateToastStatus: (Boolean, message: String) -> Unit,
) {
    val successContainerColor = OCTheme.colors.successSnackbarContainer
    val successContentColor = OCTheme.colors.successSnackbarContent
    val successActionColor = OCTheme.colors.successSnackbarAction
    val errorContainerColor = OCTheme.colors.errorSnackbarContainer
    val errorContentColor = OCTheme.colors.errorSnackbarContent
    val errorActionColor = OCTheme.colors.errorSnackbarAction
    // Each event is handled once as it arrives. This branch is what turns ViewModel work such as
    // saving or revoking into navigation or feedback.
    ObserveAsEvents(viewModel.consentEvents) { event ->
        when (event) {
            is ConsentEvents.NavigateToPlugin -> {
                onConsentUpdatedCompleted.invoke(event.pluginId)
            }

            is ConsentEvents.ShowToast -> {
                // showSnackbar suspends until the snackbar leaves the screen, so it runs in the
                // remembered scope and does not block event handling.
                scope.launch {
                    // Indefinite keeps the snackbar up until the user presses "Okay" or it is
                    // dismissed.
                    val longMessage = SnackbarDuration.Indefinite
                    // isSuccess picks the visual state and each colour pair together, so success
                    // and error never mix colours.
                    val snackBarVisualState = if (event.isSuccess) {
                        OCSnackbarState.Success
                    } else {
                        OCSnackbarState.Error
                    }
                    val snackBarVisuals = QuadetiaSnackBarVisuals(
                        message = event.message,
                        duration = longMessage,
                        containerColor = if (event.isSuccess) {
                            successContainerColor
                        } else {
                            errorContainerColor
                        },
                        contentColor = if (event.isSuccess) {
                            successContentColor
                        } else {
                            errorContentColor
                        },
                        actionColor = if (event.isSuccess) {
                            successActionColor
                        } else {
                            errorActionColor
                        },
                        actionLabel = "Okay",
                        state = snackBarVisualState
                    )
                    // Both outcomes reset the toast to hidden with an empty message, so the
                    // ViewModel state matches the closed snackbar whichever way it closed.
                    when (snackBarHostState.showSnackbar(snackBarVisuals)) {
                        SnackbarResult.ActionPerformed -> {
                            updateToastStatus(false, "")
                        }

                        SnackbarResult.Dismissed -> {
                            updateToastStatus(false, "")
                        }
                    }
                }
            }

            // PopBackStack is matched as a single object, without a type check, and simply runs
            // the back callback.
            ConsentEvents.PopBackStack -> {
                onBackClick.invoke()
            }

            is ConsentEvents.NavigateToOnBoarding -> {
                navigateToOnBoarding.invoke(event.screen)
            }

        }
    }
}

/**
 * Renders the screen with previewUiState and no-op callbacks, so the layout can be seen without a
 * ViewModel or Hilt.
 */
@Preview(showBackground = true)
@Composable
fun ConsentListingScreenPreview() {
    val snackBarHostState = remember {
        SnackbarHostState()
    }
    OCTheme {
        val consentListingParameterModel = ConsentListingParameterModel(
            onBackClick = {

            },
            navigateToWebView = {

            },
            updateCheckBoxSelection = { _, _ ->

            },
            getComplianceDescription = { _ -> "" },
            trackConsentListingAction = { _, _, _, _ ->

            },
            updateConsentDetailsToBeShowInModal = { _, _ ->

            },
            updateDialogStatus = {

            },
            triggerRevokeConsent = {

            },
            tickAllCheckBoxes = {

            },
            triggerConsentUpdate = {

            },
            getFormattedUrlForNavigation = { _ -> "" },
            pluginIdentifier = ""
        )

        ConsentListingScreen(
            consentUiState = previewUiState,
            snackBarHostState = snackBarHostState,
            consentListingParameterModel = consentListingParameterModel
        )
    }
}

/**
 * Stateless layout: it reads only consentUiState and sends every user action out through the
 * parameter model, so it can be previewed or tested with plain values.
 */
@Composable
fun ConsentListingScreen(
    consentUiState: ConsentUiState,
    snackBarHostState: SnackbarHostState,
    consentListingParameterModel: ConsentListingParameterModel,

    ) {
    val scrollState = rememberScrollState()
    // This handles device hardware back button.
    BackHandler {
        // During initial consent the press is still consumed by this handler but does nothing, so
        // the user cannot back out of the screen.
        if (!consentUiState.isInitialConsent) consentListingParameterModel.onBackClick()
    }
    OCScaffoldWithTitle(
        title = "",
        showBackButton = !consentUiState.isInitialConsent,
        showTopBar = !consentUiState.isInitialConsent,
        snackbarHost = { ConsentListingSnackBarHost(snackBarHostState) },
        onBackPressed = consentListingParameterModel.onBackClick,
        content = {
            OCScrollableColumn(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = if (consentUiState.isSecondaryButtonNeeded) {
                        // The bottom padding leaves room for one or two sticky buttons, so the
                        // last compliance item is not hidden under them.
                        OCTheme.dimens.twoButtonsBottomPadding
                    } else {
                        OCTheme.dimens.oneButtonBottomPadding
                    }
                ),
                scrollState = scrollState
            ) {
                ConsentListingTopContent(consentUiState)
                ConsentListingCompliance(
                    consentUiState,
                    navigateToWebView = consentListingParameterModel.navigateToWebView,
                    updateCheckBoxSelection = consentListingParameterModel.updateCheckBoxSelection,
                    getComplianceDescription = consentListingParameterModel.getComplianceDescription,
                    trackConsentListingAction = consentListingParameterModel.trackConsentListingAction,
                    getFormattedUrlForNavigation = consentListingParameterModel.getFormattedUrlForNavigation,
                    pluginIdentifier = consentListingParameterModel.pluginIdentifier
                )
                ConsentListingPopUps(
                    consentUiState,
                    updateConsentDetailsToBeShowInModal = consentListingParameterModel.updateConsentDetailsToBeShowInModal,
                    updateDialogStatus = consentListingParameterModel.updateDialogStatus,
                    triggerRevokeConsent = consentListingParameterModel.triggerRevokeConsent
                )
            }
            ConsentListingStickyButton(
                consentUiState,
                tickAllCheckBoxes = consentListingParameterModel.tickAllCheckBoxes,
                trackConsentListingAction = consentListingParameterModel.trackConsentListingAction,
                triggerConsentUpdate = consentListingParameterModel.triggerConsentUpdate
            )
        }
    )

    // Drawn after the scaffold, so the progress overlay sits above the content while the network
    // status is LOADING.
    if (consentUiState.networkResponse == NetworkStatus.LOADING) {
        ShowProgressWithText()
    }
}

/**
 * Hosts the screen's snackbars and draws each one with ConsentListingSnackbar, which receives the
 * snackbar data.
 */
@Composable
fun ConsentListingSnackBarHost(snackBarHostState: SnackbarHostState) {
    SnackbarHost(
        hostState = snackBarHostState,
        snackbar = { ConsentListingSnackbar(it) }
    )
}

/**
 * Shows no buttons until latestContentsFetched is true, so the user cannot accept or save before
 * the latest consent content has arrived. The second button is added only when
 * isSecondaryButtonNeeded is set.
 */
@Composable
fun ConsentListingStickyButton(
    consentUiState: ConsentUiState,
    tickAllCheckBoxes: () -> Unit,
    trackConsentListingAction: (String, String, String, String?) -> Unit,
    triggerConsentUpdate: () -> Unit,
) {
    if (consentUiState.latestContentsFetched) {
        StickyButton(
            buttonOne = { PrimaryButton(consentUiState, tickAllCheckBoxes) },
            buttonTwo = {
                if (consentUiState.isSecondaryButtonNeeded) {
                    SecondaryButton(consentUiState, triggerConsentUpdate, trackConsentListingAction)
                }
            }
        )
    }
}

/**
 * Shows the top icon only when the state asks for it, then always shows the title and description.
 */
@Composable
fun ConsentListingTopContent(consentUiState: ConsentUiState) {
    if (consentUiState.isHavingTopIcon) {
        TopIcon()
    }
    Title(consentUiState)
    Description(consentUiState)
}

/**
 * Draws one item per entry in checkBoxData, in list order, and adds a fixed spacer at the end. The
 * second argument is true for every item except the last; an empty list draws only the spacer.
 */
@Composable
fun ConsentListingCompliance(
    consentUiState: ConsentUiState,
    navigateToWebView: (String) -> Unit,
    updateCheckBoxSelection: (Compliance, Boolean) -> Unit,
    getComplianceDescription: (Compliance) -> String,
    trackConsentListingAction: (String, String, String, String?) -> Unit,
    getFormattedUrlForNavigation: (String) -> String,
    pluginIdentifier: String,
) {
    val complianceList = consentUiState.checkBoxData
    complianceList.forEachIndexed { index, compliance ->
        ConsentListingComplianceItem(
            compliance, index != complianceList.size - 1,
            navigateToWebView = navigateToWebView,
            updateCheckBoxSelection = updateCheckBoxSelection,
            getComplianceDescription = getComplianceDescription,
            trackConsentListingAction = trackConsentListingAction,
            getFormattedUrlForNavigation = getFormattedUrlForNavigation,
            pluginIdentifier = pluginIdentifier
        )
    }
    Spacer(modifier = Modifier.size(OCTheme.dimens.complianceListBottomSpacing))
}

/**
 * The two checks are independent, so the detail bottom sheet and the dialog can both be shown at
 * the same time if both flags are set.
 */
@Composable
fun ConsentListingPopUps(
    consentUiState: ConsentUiState,
    updateConsentDetailsToBeShowInModal: (Boolean, OCButtonItem) -> Unit,
    updateDialogStatus: (Boolean) -> Unit,
    triggerRevokeConsent: () -> Unit,
) {
    if (consentUiState.showConsentBottomSheet) {
        ShowDetailConsent(
            consentUiState,
            updateConsentDetailsToBeShowInModal = updateConsentDetailsToBeShowInModal
        )
    }
    if (consentUiState.showDialog) {
        ShowDialog(
            consentUiState,
            updateDialogStatus = updateDialogStatus,
            triggerRevokeConsent = triggerRevokeConsent
        )
    }
}
