/*
 * Builds the AOK selection start screen in Compose. On first composition it parses the plugin
 * config and the master-data AOK list from JSON and writes them into the view model's state flow,
 * with a default prompt entry placed first. The screen collects that state and draws a title, a
 * radio list, the description of the selected entry, the buttons and the legal links. Clicks
 * record tracking and then either write the selection into the same state flow or pass a
 * NavigationType to the view model. The view model answers through its navigationEvents flow,
 * which is mapped onto the navigation callbacks and onto error snackbars; the register dialog's
 * visibility is a MutableState held by the view model.
 */
package de.ey.aokselection.homescreen.view

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.ey.aokselection.AokSelectionPlugin
import de.ey.aokselection.common.config.AokSelectionPluginConfig
import de.ey.aokselection.dataprotectionscreen.viewmodel.NavigationType
import de.ey.aokselection.homescreen.viewmodel.AokSelectionNavigationEvents
import de.ey.aokselection.homescreen.viewmodel.AokSelectionUIState
import de.ey.aokselection.homescreen.viewmodel.AokSelectionViewModel
import de.ey.commons.models.AokListModel.AokListModelItem
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.commons.utils.ObserveAsEvents
import de.ey.commons.utils.getAokConfigurations
import de.ey.commons.utils.ShowFullScreenOnResume
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.button.Tertiary
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog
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
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Draws one radio row of the AOK list. A click records tracking, passes the row to the view model
 * and stores its index as the selection.
 */
@Composable
internal fun AokSelectionListItem(
    aokText: AokListModelItem,
    selectedItemIndex: Int? = 0,
    index: Int? = 0,
    model: AokSelectionViewModel = hiltViewModel(),
) {
    // Both sides are nullable, so two nulls also count as selected. With the defaults (0 and 0) a
    // row is selected even when neither argument is given; for example, selectedItemIndex 2 and
    // index 2 mark the third row.
    val isSelected = (selectedItemIndex == index)
    OCListRadioItem(
        modifier =
            Modifier
                .testTag("RadioItem")
                .padding(start = OCTheme.dimens.screenPadding, end = OCTheme.dimens.screenPadding),
        text = aokText.aokName,
        textColor = OCTheme.colors.textPrimary,
        selected = isSelected,
        onClick = {
            model.trackButtonClick("AOKSelectionHomePage_AOKSelection_Action", aokText.aokName)
            index?.let { model.onAokSelected(index, aokText) }

            index?.let {
                // Writes the index straight into the view model's backing flow. The collected
                // uiState then recomposes this list, the description box and the buttons for the
                // new selection. Nothing is written when index is null.
                model._uiStateFlow.value = model._uiStateFlow.value.copy(selectedItemIndex = index)
            }
        },
    )
}

/**
 * Shows the confirmation dialog that leads to registration, but only while dialogShown is true.
 * Both buttons dismiss first, and only the primary one then opens the registration link.
 */
@Composable
private fun AokSelectionRegisterDialog(
    state: AokSelectionUIState,
    dialogShown: MutableState<Boolean>,
    onNavigateToRegistration: (String) -> Unit,
) {
    // When the flag is false nothing is composed, so the dialog disappears as soon as onDismiss
    // clears it.
    if (dialogShown.value) {
        // Builds the button slots for the dialog in display order, primary first and secondary
        // second. Each slot gets the dialog's onDismiss, so either button closes the dialog
        // itself.
        val buttons =
            listOf<@Composable (onDismiss: () -> Unit) -> Unit>(
                { onDismiss ->
                    OCButton(
                        onClick = {
                            onDismiss()
                            onNavigateToRegistration(state.aokRegistrationLink)
                        },
                        modifier = Modifier.fillMaxWidth(1f),
                        type = Primary,
                        text = state.aokSelectionNext,
                    )
                },
                { onDismiss ->
                    OCButton(
                        onClick = {
                            onDismiss()
                        },
                        modifier = Modifier.fillMaxWidth(1f),
                        type = Secondary,
                        text = state.aokSelectionCancel,
                    )
                },
            )

        // Dismissing the dialog by any path only resets the shared flag. The registration callback
        // is never called from here.
        showDialog(
            isVisible = dialogShown.value,
            dialogType = OCDialogType.Basic,
            contentStyle =
                OCDialogContentStyle.Content(
                    state.aokSelectionDialogTitle,
                    state.aokSelectionDialogText,
                    false,
                ),
            list = buttons,
            onDismiss = {
                dialogShown.value = false
            },
        )
    }
}

@SuppressLint("AutoboxingStateValueProperty") // Suppress the autoboxing error
@Composable
fun AokSelectionScreen(
    model: AokSelectionViewModel = hiltViewModel(),
    onNavigateToLogin: () -> Unit,
    onNavigateToRegistration: (String) -> Unit,
    termsPrivacyScreen: (String) -> Unit,
    onNavigateAsAGuestUser: () -> Unit,
    navigateToDataProtectionInfoScreen: (NavigationType, String) -> Unit,
    navigateToRegistrationOptionsScreen: () -> Unit,
) {
    // Both are remembered, so scroll position and the snackbar queue survive recomposition.
    // snackbarHostState is shared between the event handler, which posts snackbars, and the
    // scaffold, which draws them.
    val scrollState = rememberScrollState()
    val snackbarHostState = remember { SnackbarHostState() }
    ShowFullScreenOnResume()

    BackHandler(false) {}

    // The screen reads the view model's state as Compose state, so every new value written to the
    // flow recomposes the whole tree below.
    val uiState = model.uiState.collectAsState()

    // The Unit key makes this run once per entry into composition, not on every recomposition.
    // Until it finishes the lists in the state are whatever the view model starts with.
    LaunchedEffect(Unit) {
        // Parses the plugin's JSON config for this plugin id into the text and label fields used
        // below.
        val confi =
            Gson().fromJson(
                model.ocPluginConfigManager.getConfig(AokSelectionPlugin.instance.pluginId),
                AokSelectionPluginConfig::class.java,
            )

        // Parses the master-data AOK list. The TypeToken keeps the generic List<AokListModelItem>
        // type, which a plain class literal would erase.
        val aoks =
            Gson().fromJson<List<AokListModelItem>>(
                model.masterData.getAokConfigurations(),
                object : TypeToken<List<AokListModelItem>>() {}.type,
            )

        // Builds three parallel lists in which index 0 is always the default prompt and index i+1
        // is aoks[i]: aokId, aokListModel and aokDescription. For example, 3 AOKs give 4 entries
        // in each list, so selectedItemIndex can index all three. The default row uses its
        // localized text as both name and id. AOK rows keep their name but get a localized
        // description.
        model._uiStateFlow.value =
            model.uiState.value.copy(
                aokId = listOf(confi.aokSelectionDefault.localize()) + aoks.map { it.aokId },
                aokListModel =
                    listOf(
                        AokListModelItem(
                            aokName = confi.aokSelectionDefault.localize(),
                            aokId = confi.aokSelectionDefault.localize(),
                        ),
                    ) + aoks.map { it.copy(aokDescription = it.aokDescription.localize()) },
                aokSelectionTitle = confi.aokSelectionTitle.localize(),
                aokDescription =
                    listOf(confi.aokSelectionDescription.localize()) + aoks.map { it.aokDescription.localize() },
                aokSelectionLogin = confi.aokSelectionLogin.localize(),
                aokSelectionRegister = confi.aokSelectionRegister.localize(),
                aokSelectionGuest = confi.aokSelectionGuest.localize(),
                aokTermsAndConditions = confi.aokTermsAndConditions.localize(),
                aokPrivacyPolicies = confi.aokPrivacyPolicies.localize(),
                aokSelectionDialogTitle = confi.aokSelectionDialogTitle.localize(),
                aokSelectionDialogText = confi.aokSelectionDialogText.localize(),
                aokSelectionNext = confi.aokSelectionNext.localize(),
                aokSelectionCancel = confi.aokSelectionCancel.localize(),
            )
    }

    // Called on every composition so that navigation events from the view model are observed while
    // this screen is shown.
    HandleNavigationEvents(
        model.navigationEvents,
        onNavigateToLogin,
        onNavigateAsAGuestUser,
        snackbarHostState,
        navigateToDataProtectionInfoScreen,
        navigateToRegistrationOptionsScreen,
    )

    OCTheme {
        OCScaffold(
            content = {
                OCScrollableColumn(
                    modifier = Modifier.fillMaxSize(),
                    scrollState,
                    content = {
                        Spacer(modifier = Modifier.height(OCTheme.dimens.headerSpacing))

                        TitleBox(uiState.value)

                        AokListItems(
                            uiState.value,
                            model,
                        )

                        if (uiState.value.selectedItemIndex != -1) {
                            // The outer check makes sure the index passed to DescriptionBox is not
                            // -1.
                            DescriptionBox(uiState.value)

                            // Buttons and links are hidden while the last entry is selected
                            if (uiState.value.selectedItemIndex != uiState.value.aokDescription.size - 1) {
                                // model.showDialog is passed as the same MutableState the view
                                // model holds, so the view model can open the register dialog.
                                ButtonSection(model, uiState.value, model.showDialog, onNavigateToRegistration)

                                // The weighted spacer takes the leftover height of the column and
                                // places the links below the buttons.
                                Spacer(modifier = Modifier.weight(1f, true))

                                LinksSection(
                                    model,
                                    termsPrivacyScreen,
                                    uiState.value,
                                )
                            }
                        }
                    },
                )

                if (uiState.value.showProgress) {
                    // Composed after the column inside the scaffold content, so it appears
                    // together with the list. Meanwhile the login button is disabled through the
                    // same flag.
                    ShowProgressWithText()
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) { ShowSnackBar(it) } },
        )
    }
}

/**
 * Draws login, register and guest actions. Each click records tracking and passes a NavigationType
 * to the view model. The result comes back as an event handled in HandleNavigationEvents, not
 * through a direct callback.
 */
@Composable
internal fun ButtonSection(
    model: AokSelectionViewModel = hiltViewModel(),
    aokSelectionUIState: AokSelectionUIState,
    showDialog: MutableState<Boolean>,
    onNavigateToRegistration: (String) -> Unit,
) {
    Column(
        modifier = Modifier.padding(start = OCTheme.dimens.screenPadding, end = OCTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        OCButton(
            onClick = {
                model.trackButtonClick(
                    "AOKSelectionHomePage_Login_Action",
                    aokSelectionUIState.aokSelectionLogin,
                )
                model.handleNavigationAction(NavigationType.Login)
            },
            modifier =
                Modifier
                    .testTag("AOKSelectionLoginButton")
                    .fillMaxWidth(1f),
            text = aokSelectionUIState.aokSelectionLogin,
            type = Primary,
            enabled = !aokSelectionUIState.showProgress,
        )

        Spacer(modifier = Modifier.height(OCTheme.dimens.buttonSpacing))

        OCButton(
            onClick = {
                model.trackButtonClick(
                    "AOKSelectionHomePage_RegisterNow_Action",
                    aokSelectionUIState.aokSelectionRegister,
                )
                model.handleNavigationAction(NavigationType.Registration)
            },
            modifier =
                Modifier
                    .testTag("AOKSelectionRegisterNow")
                    .fillMaxWidth(1f),
            type = Secondary,
            text = aokSelectionUIState.aokSelectionRegister,
        )

        // Composed inside the button column but drawn only while showDialog is true. Its primary
        // button calls onNavigateToRegistration directly with the state's registration link.
        AokSelectionRegisterDialog(aokSelectionUIState, showDialog, onNavigateToRegistration)

        Spacer(modifier = Modifier.height(OCTheme.dimens.buttonSpacing))

        // A nested, horizontally centred column for the guest button. It fills the remaining size
        // of the outer column.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OCButton(
                onClick = {
                    model.trackButtonClick(
                        "AOKSelectionHomePage_GuestLogin_Action",
                        aokSelectionUIState.aokSelectionGuest,
                    )
                    model.handleNavigationAction(NavigationType.Skip)
                },
                modifier =
                    Modifier
                        .testTag("AOKSelectionGuestLoginButton")
                        .fillMaxWidth(1f),
                type = Tertiary,
                text = aokSelectionUIState.aokSelectionGuest,
            )
        }
    }
}

/**
 * Maps each navigation event from the view model onto the matching screen callback. Snackbar
 * events are shown in a coroutine because showSnackbar suspends until the snackbar is dismissed.
 */
@Composable
private fun HandleNavigationEvents(
    flow: Flow<AokSelectionNavigationEvents>,
    onNavigateToLogin: () -> Unit,
    navigateToScalableNavigation: () -> Unit,
    snackbarHostState: SnackbarHostState,
    navigateToDataProtectionInfoScreen: (NavigationType, String) -> Unit,
    navigateToRegistrationOptionsScreen: () -> Unit,
) {
    // This scope is tied to this composable, so a pending snackbar coroutine is cancelled when the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    ObserveAsEvents(flow = flow) { event ->
        when (event) {
            AokSelectionNavigationEvents.NavigateToLogin -> {
                onNavigateToLogin()
            }

            // Raised for the guest path. The screen passes onNavigateAsAGuestUser in as this
            // callback.
            AokSelectionNavigationEvents.NavigateToScalableNavigation -> {
                navigateToScalableNavigation()
            }

            is AokSelectionNavigationEvents.ShowSnackBar -> {
                coroutineScope.launch {
                    val snackBarConfig = event.snackBarConfig
                    // Every snackbar from here is shown in the Error state. Its single action
                    // dismisses whichever snackbar is current at the moment of the click, which
                    // ShowSnackBar wires to the action button.
                    snackbarHostState.showSnackbar(
                        QuadetiaSnackBarVisuals(
                            message = snackBarConfig.message,
                            actionLabel = snackBarConfig.okButton,
                            state = OCSnackbarState.Error,
                            actionLabelAction = {
                                val snackBarData = snackbarHostState.currentSnackbarData
                                snackBarData?.dismiss()
                            },
                        ),
                    )
                }
            }

            is AokSelectionNavigationEvents.NavigateToDataProtectionInfoScreen -> {
                // Passes on both the navigation type and the id of the selected AOK, so the next
                // screen knows which entry and which flow were chosen.
                navigateToDataProtectionInfoScreen(event.navigationType, event.selectedAokId)
            }

            is AokSelectionNavigationEvents.NavigateToRegistrationOptionsScreen -> {
                navigateToRegistrationOptionsScreen()
            }

            else -> {}
        }
    }
}

/**
 * Draws the terms and privacy links along the bottom edge. Each click records tracking with the
 * raw link and then opens the link after the repository formats it.
 */
@Composable
internal fun LinksSection(
    model: AokSelectionViewModel = hiltViewModel(),
    termsPrivacyScreen: (String) -> Unit,
    aokSelectionUIState: AokSelectionUIState,
) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(
                    start = OCTheme.dimens.screenPadding,
                    end = OCTheme.dimens.screenPadding,
                    bottom = OCTheme.dimens.bottomPadding,
                ),
    ) {
        // SpaceBetween pushes the two links to opposite sides of the row.
        Row(
            modifier =
                Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // One style for both links: the theme's link text with 0.5 sp letter spacing.
            val style = OCTheme.typography.linkText.copy(letterSpacing = 0.5.sp)

            OCTextButton(
                {
                    model.trackLinkClick(
                        "AOKSelectionHomePage_Open_TermsOfUse_Action",
                        aokSelectionUIState.aokTermsAndConditions,
                        aokSelectionUIState.termsLink,
                    )
                    termsPrivacyScreen(model.userCommonRepository.formatLink(aokSelectionUIState.termsLink))
                },
                Modifier
                    .clearAndSetSemantics {
                        testTag = "AOKSelectionTermsAndConditions"
                        contentDescription = aokSelectionUIState.aokTermsAndConditions
                        role = Role.Button
                    }
                    .padding(
                        start = OCTheme.dimens.linkPadding,
                        top = OCTheme.dimens.smallPadding,
                        end = OCTheme.dimens.smallPadding,
                        bottom = OCTheme.dimens.smallPadding,
                    )
                    .padding(top = OCTheme.dimens.linkPadding),
                aokSelectionUIState.aokTermsAndConditions,
                true,
                textStyle = style,
            )

            OCTextButton(
                {
                    model.trackLinkClick(
                        "AOKSelectionHomePage_Open_PrivacyPolicy_Action",
                        aokSelectionUIState.aokPrivacyPolicies,
                        aokSelectionUIState.dataPrivacyLink,
                    )
                    termsPrivacyScreen(model.userCommonRepository.formatLink(aokSelectionUIState.dataPrivacyLink))
                },
                Modifier
                    .clearAndSetSemantics {
                        testTag = "AOKSelectionPrivacyPolicies"
                        contentDescription = aokSelectionUIState.aokPrivacyPolicies
                        role = Role.Button
                    }
                    .padding(
                        start = OCTheme.dimens.linkPadding,
                        top = OCTheme.dimens.smallPadding,
                        end = OCTheme.dimens.smallPadding,
                        bottom = OCTheme.dimens.smallPadding,
                    )
                    .padding(top = OCTheme.dimens.linkPadding),
                aokSelectionUIState.aokPrivacyPolicies,
                true,
                textStyle = style,
            )
        }
    }
}

/**
 * Renders each snackbar the host shows, turning the data's visuals into an OCSnackbar with one
 * action.
 */
@Composable
fun ShowSnackBar(snackBarData: SnackbarData) {
    val quadetiaSnackBarVisuals = snackBarData.visuals
    // Only QuadetiaSnackBarVisuals are drawn. Snackbars shown with any other visuals render nothing.
    // A null label becomes an empty name and a null action does nothing.
    if (quadetiaSnackBarVisuals is QuadetiaSnackBarVisuals) {
        OCSnackbar(
            message = OCSnackbarMessage(quadetiaSnackBarVisuals.message),
            modifier =
                Modifier
                    .padding(horizontal = OCTheme.dimens.screenPadding, vertical = OCTheme.dimens.screenPadding),
            state = quadetiaSnackBarVisuals.state,
            actions =
                OCSnackbarActions.SingleAction(
                    OCAction(
                        label = quadetiaSnackBarVisuals.actionLabel ?: "",
                        onClick = quadetiaSnackBarVisuals.actionLabelAction ?: { },
                    ),
                ),
        )
    }
}

/**
 * Draws one radio row per entry of aokListModel with spacing above and below it. The divider test
 * uses aokId, which the loader builds with the same length and order.
 */
@Composable
private fun AokListItems(
    state: AokSelectionUIState,
    model: AokSelectionViewModel,
) {
    state.aokListModel.forEachIndexed { index, item ->
        Spacer(modifier = Modifier.height(OCTheme.dimens.listItemSpacing))
        AokSelectionListItem(item, state.selectedItemIndex, index, model)
        Spacer(modifier = Modifier.height(OCTheme.dimens.listItemSpacing))

        // A divider follows every row except the last. With 4 entries, dividers appear after
        // indices 0, 1 and 2.
        if (index < state.aokId.size - 1) {
            OCDivider(
                modifier = Modifier.fillMaxWidth(1f),
                type = DividerType.Horizontal,
            )
        }
    }
}

/**
 * Shows the description that belongs to the selected index. It is called only when
 * selectedItemIndex is not -1, and it relies on aokDescription being parallel to the list rows.
 */
@Composable
private fun DescriptionBox(state: AokSelectionUIState) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth(1f)
                .padding(
                    start = OCTheme.dimens.screenPadding,
                    top = OCTheme.dimens.screenPadding,
                    end = OCTheme.dimens.screenPadding,
                    bottom = OCTheme.dimens.screenPadding,
                ),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false,
        content = {
            OCText(
                modifier = Modifier.testTag("AOKDescription"),
                text = state.aokDescription[state.selectedItemIndex],
                color = OCTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = OCTheme.typography.bodyText.copy(letterSpacing = 0.15.sp),
            )
        },
    )
}

/**
 * Shows the localized title from the plugin config, in the theme's title style and with padding on
 * all four sides.
 */
@Composable
private fun TitleBox(state: AokSelectionUIState) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth(1f)
                .padding(
                    start = OCTheme.dimens.screenPadding,
                    top = OCTheme.dimens.screenPadding,
                    end = OCTheme.dimens.screenPadding,
                    bottom = OCTheme.dimens.screenPadding,
                ),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false,
        content = {
            OCTitle(
                modifier = Modifier.testTag("AOKTitle"),
                text = state.aokSelectionTitle,
                style = OCTheme.typography.titleText,
            )
        },
    )
}
