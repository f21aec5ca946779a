/*
 * Builds the start screen where the user picks an entry from a radio list and then chooses to log
 * in, register or continue as a guest. On first composition it parses a plugin text configuration
 * and a master-data feature list from JSON, localizes them, and writes them into the view model's
 * UI state with a placeholder entry at index 0. The layout then renders from the collected state:
 * a headline, one radio item per entry, the description for the selected index, the action
 * buttons, and the terms and privacy links. Navigation events from the view model are mapped to
 * the caller's callbacks or to an error snackbar. The register button does not navigate itself; it
 * flips a saveable flag that shows AokSelectionRegisterDialog, whose confirm button hands the
 * registration URL to the caller.
 */
package de.ey.aokselection.view

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.ey.aokselection.AokSelectionPlugin
import de.ey.aokselection.viewmodel.AokSelectionNavigationEvents
import de.ey.aokselection.viewmodel.AokSelectionPluginTextConfig
import de.ey.aokselection.viewmodel.AokSelectionUIState
import de.ey.aokselection.viewmodel.AokSelectionViewModel
import de.ey.commons.models.AokListModel
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.FullScreen
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.commons.utils.getAokContractFeatures
import de.ey.commons.utils.observeAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.button.Tertiary
import de.ey.opencontract.uicomponents.dialog.OCDialog
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle
import de.ey.opencontract.utilities.PluginConfigManager
import kotlinx.coroutines.launch

/**
 * The screen leaves only through the callback parameters. Login and guest access go through
 * refreshConfiguration, and the view model's navigation events observed below trigger
 * onNavigateToLogin or onNavigateAsAGuestUser. Registration and the legal links pass URL strings
 * taken from the UI state.
 */
@SuppressLint("AutoboxingStateValueProperty")
@Composable
fun AokSelectionScreen(
    model: AokSelectionViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    onNavigateToLogin: () -> Unit,
    onNavigateToRegistration: (String) -> Unit,
    termsPrivacyScreen: (String) -> Unit,
    onNavigateAsAGuestUser: () -> Unit
) {
    val scrollState = rememberScrollState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    FullScreen()
    // The empty handler intercepts system back presses while the screen is composed, so back does
    // nothing here.
    BackHandler {}

    // The flow is collected as Compose state, so every new state value recomposes the screen. The
    // writes in this function go to model.uiState instead of to this flow.
    val uiState by model.uiStateFlow.collectAsState()

    // The flag is held in rememberSaveable so an open dialog survives configuration changes. The
    // same MutableState object is handed to AokSelectionRegisterDialog, which resets it on
    // dismiss.
    val showDialog = rememberSaveable { mutableStateOf(false) }

    // A Unit key runs this block once when the screen enters composition, not on each
    // recomposition. It runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        // The plugin config JSON is mapped onto the text config class. Its fields are localization
        // keys that are resolved with localize() below.
        val textConfig = Gson().fromJson(
            PluginConfigManager.instance.getPluginConfig(AokSelectionPlugin.instance.MODULE_NAME),
            AokSelectionPluginTextConfig::class.java
        )
        val jsonString = OCMasterDataManagerImpl.instance.getAokContractFeatures()
        // A TypeToken keeps the generic List element type that erasure would otherwise lose, so
        // Gson builds AokListModelItem objects instead of maps.
        val type = object : TypeToken<List<AokListModel.AokListModelItem?>?>() {}.type
        val aOKListItems: List<AokListModel.AokListModelItem> = Gson().fromJson(jsonString, type)

        // The three lists are built in parallel: a placeholder at index 0, followed by one element
        // per feature item in the same order. Because of this, one index means the same entry in
        // aokKeys, aokSelections and aokDescriptions. With two features each list has size 3,
        // where index 1 is the first feature. The copy starts from the current flow value, so
        // fields not set here, such as the URLs and indices, are kept.
        model.uiState.value = model.uiStateFlow.value.copy(
            aokKeys = listOf(textConfig.selectionPlaceholder.localize()) + aOKListItems.map {
                // Keys stay raw here, while aokSelections and aokDescriptions hold localized text.
                it.key
            },
            aokSelections = listOf(
                AokListModel.AokListModelItem(
                    key = textConfig.selectionPlaceholder.localize(),
                    value = textConfig.selectionPlaceholder.localize()
                )
            ) + aOKListItems.map {
                // Only the value is localized; the key keeps its configured form.
                it.copy(value = it.value.localize())
            },
            headline = textConfig.headline.localize(),
            aokDescriptions = listOf(textConfig.descriptionPlaceholder.localize()) + aOKListItems.map {
                // Index 0 of the descriptions is the separate description placeholder, not the
                // selection placeholder, and each later entry repeats its item's localized value.
                it.value.localize()
            },
            loginButtonTitle = textConfig.loginButtonTitle.localize(),
            registerNowTitle = textConfig.registerNowTitle.localize(),
            guestLoginButtonTitle = textConfig.guestLoginButtonTitle.localize(),
            termsAndConditions = textConfig.termsAndConditions.localize(),
            privacyPolicy = textConfig.privacyPolicy.localize(),
            dialogTitle = textConfig.dialogTitle.localize(),
            dialogBodyText = textConfig.dialogBodyText.localize(),
            dialogConfirmButtonTitle = textConfig.dialogConfirmButtonTitle.localize(),
            dialogCancelButtonTitle = textConfig.dialogCancelButtonTitle.localize()
        )
    }

    OCTheme {
        OCScaffold(
            snackBar = { _ ->
                SnackbarHost(
                    hostState = snackbarHostState,
                    snackbar = { ShowSnackBar(it) })
            }) { contentPadding ->
            OCScrollableColumn(
                modifier = Modifier.fillMaxSize(),
                scrollState = scrollState
            ) {
                // Each of the three event types maps to exactly one reaction.
                model.navigationEvents.observeAsEvents { event ->
                    when (event) {
                        AokSelectionNavigationEvents.NavigateToLogin -> {
                            onNavigateToLogin()
                        }

                        is AokSelectionNavigationEvents.ShowSnackBar -> {
                            // showSnackbar suspends until the snackbar is dismissed, so it is
                            // launched in the remembered scope instead of blocking the event
                            // handler. The type is always Error, whatever produced the event. The
                            // onDismiss lambda dismisses the current snackbar data, and
                            // ShowSnackBar wires it to the action button.
                            scope.launch {
                                snackbarHostState.showSnackbar(
                                    QuadetiaSnackBarVisuals(
                                        message = event.snackBarConfig.message,
                                        actionLabel = event.snackBarConfig.actionLabel,
                                        snackBarType = OCSnackbarState.Error,
                                        onDismiss = {
                                            snackbarHostState.currentSnackbarData?.dismiss()
                                        }
                                    )
                                )
                            }
                        }

                        // This event is the result of the guest button's
                        // refreshConfiguration(false) request, reported back by the view model.
                        AokSelectionNavigationEvents.NavigateToScalableNavigation -> onNavigateAsAGuestUser()
                    }
                }
                Spacer(Modifier.height(OCTheme.dimens.xxxl))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = OCTheme.dimens.moderate,
                            top = OCTheme.dimens.moderate,
                            end = OCTheme.dimens.moderate,
                            bottom = OCTheme.dimens.moderate
                        )
                ) {
                    OCTitle(
                        title = uiState.headline,
                        modifier = Modifier.testTag("AOKTitle"),
                        style = OCTheme.typography.headline
                    )
                }
                // The checked state comes from checkedIndex, which this file never writes
                // directly; setSelectedIndex is the only call here that could change it. The click
                // handler tracks the click first, then notifies the view model, and finally copies
                // the index into selectedIndex, which controls the description and buttons below.
                uiState.aokSelections.forEachIndexed { index, item ->
                    Spacer(Modifier.height(OCTheme.dimens.medium))
                    OCListRadioItem(
                        modifier = Modifier
                            .testTag("RadioItem")
                            .padding(start = OCTheme.dimens.moderate, end = OCTheme.dimens.moderate),
                        text = item.title,
                        textColor = OCTheme.colors.textPrimary,
                        checked = uiState.checkedIndex == index,
                        onCheckedChanged = {
                            model.trackContentClick(
                                "AOKSelectionHomePage_AOKSelection_Action",
                                item.title
                            )
                            model.setSelectedIndex(index, item)
                            model.uiState.value = model.uiState.value.copy(selectedIndex = index)
                        }
                    )
                    Spacer(Modifier.height(OCTheme.dimens.medium))
                    // The check uses aokKeys, which has the same size as aokSelections because
                    // both come from the placeholder plus the same items. With three entries,
                    // dividers follow indices 0 and 1, and none follows the last one.
                    if (index < uiState.aokKeys.size - 1) {
                        OCDivider(
                            modifier = Modifier.fillMaxWidth(),
                            dividerType = DividerType.Horizontal
                        )
                    }
                }

                // With -1, meaning nothing is selected, only the headline and the radio list are
                // shown.
                if (uiState.selectedIndex != -1) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = OCTheme.dimens.moderate,
                                top = OCTheme.dimens.moderate,
                                end = OCTheme.dimens.moderate,
                                bottom = OCTheme.dimens.moderate
                            )
                    ) {
                        // The lookup relies on selectedIndex being a valid index into
                        // aokDescriptions. Index 0 shows the description placeholder.
                        OCText(
                            text = uiState.aokDescriptions.get(uiState.selectedIndex),
                            modifier = Modifier.testTag("AOKDescription"),
                            color = OCTheme.colors.textPrimary,
                            textAlign = TextAlign.Left,
                            style = OCTheme.typography.body.copy(letterSpacing = 0.15.sp)
                        )
                    }
                    // When the last entry is selected, only its description is shown: the buttons,
                    // the dialog and the legal links are skipped. With three descriptions,
                    // selecting index 2 hides them.
                    if (uiState.selectedIndex != uiState.aokDescriptions.size - 1) {
                        Column(
                            modifier = Modifier.padding(
                                start = OCTheme.dimens.moderate,
                                end = OCTheme.dimens.moderate
                            ),
                        ) {
                            // Login and guest buttons both call refreshConfiguration and differ
                            // only in the Boolean argument. The resulting navigation arrives as an
                            // event. Only this button is disabled while isLoading.
                            OCButton(
                                onClick = {
                                    model.trackContentClick(
                                        "AOKSelectionHomePage_Login_Action",
                                        uiState.loginButtonTitle
                                    )
                                    model.refreshConfiguration(true)
                                },
                                modifier = Modifier
                                    .testTag("AOKSelectionLoginButton")
                                    .fillMaxWidth(),
                                buttonType = Primary,
                                text = uiState.loginButtonTitle,
                                enabled = !uiState.isLoading,
                            )

                            Spacer(modifier = Modifier.height(OCTheme.dimens.small))

                            // This button only opens the confirmation dialog; navigation to
                            // registration happens from the dialog's confirm action.
                            OCButton(
                                onClick = {
                                    model.trackContentClick(
                                        "AOKSelectionHomePage_RegisterNow_Action",
                                        uiState.registerNowTitle
                                    )
                                    showDialog.value = true
                                },
                                modifier = Modifier
                                    .testTag("AOKSelectionRegisterNow")
                                    .fillMaxWidth(),
                                buttonType = Secondary,
                                text = uiState.registerNowTitle
                            )

                            // The dialog is composed inside this conditional block. If the
                            // selection changes so that the block is skipped, the dialog leaves
                            // composition while showDialog stays true, and it reappears when the
                            // block is shown again.
                            AokSelectionRegisterDialog(uiState, showDialog) {
                                onNavigateToRegistration(it)
                            }

                            Spacer(modifier = Modifier.height(OCTheme.dimens.small))

                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                OCButton(
                                    onClick = {
                                        model.trackContentClick(
                                            "AOKSelectionHomePage_GuestLogin_Action",
                                            uiState.guestLoginButtonTitle
                                        )
                                        model.refreshConfiguration(false)
                                    },
                                    modifier = Modifier
                                        .testTag("AOKSelectionGuestLoginButton")
                                        .fillMaxWidth(),
                                    buttonType = Tertiary,
                                    text = uiState.guestLoginButtonTitle
                                )
                            }
                        }

                        Spacer(modifier = Modifier.weight(1f, true))

                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(
                                    start = OCTheme.dimens.moderate,
                                    end = OCTheme.dimens.moderate,
                                    bottom = OCTheme.dimens.large
                                )
                        ) {
                            // SpaceBetween puts the terms link at the start edge and the privacy
                            // link at the end edge of the row.
                            Row(
                                modifier = Modifier
                                    .align(Alignment.BottomStart)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                OCText(
                                    text = uiState.termsAndConditions,
                                    modifier = Modifier
                                        .testTag("AOKSelectionTermsAndConditions")
                                        .clickable {
                                            // Tracking records the raw configured URL, while
                                            // navigation uses the value returned by resolveUrl.
                                            model.trackLinkClick(
                                                "AOKSelectionHomePage_Open_TermsOfUse_Action",
                                                uiState.termsAndConditions,
                                                uiState.termsUrl
                                            )
                                            termsPrivacyScreen(model.userCommonRepository.resolveUrl(uiState.termsUrl))
                                        },
                                    color = OCTheme.colors.textLink,
                                    textDecoration = TextDecoration.Underline,
                                    style = OCTheme.typography.caption.copy(letterSpacing = 0.5.sp)
                                )
                                OCText(
                                    text = uiState.privacyPolicy,
                                    modifier = Modifier
                                        .testTag("AOKSelectionPrivacyPolicies")
                                        .clickable {
                                            // This follows the same order as the terms link: it
                                            // tracks the raw privacy URL, then passes the resolved
                                            // URL to termsPrivacyScreen.
                                            model.trackLinkClick(
                                                "AOKSelectionHomePage_Open_PrivacyPolicy_Action",
                                                uiState.privacyPolicy,
                                                uiState.privacyPolicyUrl
                                            )
                                            termsPrivacyScreen(
                                                model.userCommonRepository.resolveUrl(uiState.privacyPolicyUrl)
                                            )
                                        },
                                    color = OCTheme.colors.textLink,
                                    textDecoration = TextDecoration.Underline,
                                    style = OCTheme.typography.caption.copy(letterSpacing = 0.5.sp)
                                )
                            }
                        }
                    }
                }
            }
            // The progress view is composed after the scrollable column whenever isLoading is
            // true, in addition to the content rather than instead of it.
            if (uiState.isLoading) {
                ShowProgressWithText()
            }
        }
    }
}

/**
 * This renders nothing unless the visuals are QuadetiaSnackBarVisuals. A null actionLabel becomes
 * empty action text, and a null onDismiss becomes a no-op action.
 */
@Composable
fun ShowSnackBar(snackBarData: SnackbarData) {
    (snackBarData.visuals as? QuadetiaSnackBarVisuals)?.let { quadetiaSnackBarVisuals ->
        OCSnackbar(
            backgroundColor = quadetiaSnackBarVisuals.snackBarType,
            message = OCSnackbarMessage(quadetiaSnackBarVisuals.message),
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.moderate, vertical = OCTheme.dimens.moderate),
            actions = OCSnackbarActions.SingleAction(
                action = OCAction(
                    actionText = quadetiaSnackBarVisuals.actionLabel.orEmpty(),
                    action = quadetiaSnackBarVisuals.onDismiss ?: {}
                )
            )
        )
    }
}

/**
 * The dialog exists in composition only while dialogVisible is true. A cancelable dismissal sets
 * the flag back to false through onDismiss. The confirm button calls the dialog's dismiss() before
 * passing state.registrationUrl to onSelect, and the cancel button only calls dismiss().
 */
@Composable
fun AokSelectionRegisterDialog(
    state: AokSelectionUIState,
    dialogVisible: MutableState<Boolean>,
    onSelect: (id: String) -> Unit
) {
    if (dialogVisible.value) {
        OCDialog(
            dialogType = OCDialogType.Basic,
            isCancelable = true,
            onDismiss = {
                dialogVisible.value = false
            },
            contentStyle = OCDialogContentStyle.Content(state.dialogTitle, state.dialogBodyText),
            actionSection = { dismiss ->
                OCButton(
                    onClick = {
                        dismiss()
                        onSelect(state.registrationUrl)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    buttonType = Primary,
                    text = state.dialogConfirmButtonTitle
                )
                OCButton(
                    onClick = { dismiss() },
                    modifier = Modifier.fillMaxWidth(),
                    buttonType = Secondary,
                    text = state.dialogCancelButtonTitle
                )
            }
        )
    }
}
