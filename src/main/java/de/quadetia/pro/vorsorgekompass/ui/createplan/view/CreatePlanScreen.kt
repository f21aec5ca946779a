/*
 * Builds the plan-creation screen in Compose as a screen composable driven by state and callbacks,
 * plus a route composable that connects it to a Hilt view model. The route collects the view
 * model's uiState, yearState and a one-shot event channel as Compose state, and wraps view-model
 * calls in lambdas. The screen draws toolbar actions, two confirmation dialogs, a year-picker
 * modal and a help sheet, builds the card column only in the success event state, and draws a
 * progress indicator while loading. Dialog and sheet visibility, the swipe action and the
 * empty-cards flag are MutableState objects owned by the view model and shared by reference. Click
 * handlers write their `.value`, and the next recomposition opens, closes or swipes accordingly.
 * Helper functions draw the action row under the cards, the info icon, and save a status for the
 * card at the current index.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.semantics.contentDescription
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.modal.OCModal
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.swipecard.SwipeButtonActionType
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.common.view.VorsorgekompassReactivateDialog
import de.quadetia.pro.vorsorgekompass.common.view.infoscreen.InfoScreenConfig
import de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal.yearListModal
import de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal.YearListModel
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreateExaminationState
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanViewModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.YearState
import java.time.Year
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

/**
 * Composable function that represents the Create Plan screen.
 */

@Composable
fun CreatePlanScreen(
    onBackPressed: () -> Unit,
    uiState: CreatePlanUiState,
    eventState: CreateExaminationState,
    yearState: YearState,
    yearList: List<YearListModel>,
    fetchExaminationList: suspend () -> Unit,
    saveExaminationCardStatus: (String, String?, ExaminationStatus) -> Unit,
    updateYearModalVisibility: (Boolean) -> Unit,
    updateSelected: (String) -> Unit,
    onNavigateToInfoScreen: (InfoScreenConfig) -> Unit,
    onNavigateToCreatePlanScreen: () -> Unit,
    action: MutableState<SwipeButtonActionType>,
    showInfoBottomSheet: MutableState<Boolean>,
    showCloseDialog: MutableState<Boolean>,
    showSkipSkip: MutableState<Boolean>,
    isCardsEmpty: MutableState<Boolean>,
    savePensionPlan: (String) -> Unit,
    showVorsorgeIcon: MutableState<Boolean>,
    trackAction: (trackEventName: String, title: String, event: String) -> Unit,
) {

    // The current year is worked out again on every recomposition. A four-digit year from
    // Year.now() becomes its decimal string, for example 2031 becomes "2031". If the call throws,
    // the fallback string "-1" is what the year modal receives as its selected year.
    val currentYear = try {
        val nowYear: Year = Year.now()
        nowYear.value.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        println("An error occurred while getting the current year")
        "-1"
    }
    // Remembered so the scroll position of the card column survives recompositions of this screen;
    // it is handed down to CreatePlanColumnContent.
    val scrollState = rememberScrollState()

    // Keyed on Unit, so the effect runs once when the screen enters the composition, not on every
    // recomposition. The suspend fetch runs in the effect's coroutine and is cancelled if the
    // screen leaves the composition. It is skipped when details are already loaded.
    LaunchedEffect(Unit) {
        if (uiState.details.isEmpty()) {
            fetchExaminationList()
        }
    }

    // The title is empty on purpose of layout only as far as the code shows. Inside the content,
    // the dialogs, year modal and help sheet are always composed and decide visibility from their
    // own flags, while the card column depends on eventState.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        onBackPressed = { onBackPressed() },
        actions = {
            IconButton(
                onClick = {
                    showInfoBottomSheet.value = true
                }
            ) {
                // When showVorsorgeIcon is false the IconButton stays in the bar with empty
                // content. A tap on that spot still sets showInfoBottomSheet to true.
                RenderVorsorgeIcon(
                    isVisible = showVorsorgeIcon.value,
                    uiState = uiState
                )
            }
            IconButton(
                onClick = {
                    showCloseDialog.value = true
                }
            ) {
                // The close icon never leaves directly: it only opens the warning dialog. That
                // dialog's positive button is the one that clears the flag and calls
                // onBackPressed.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = uiState.a11yIconButtonCloseLabel
                )
            }
        },
        content = {
            VorsorgekompassReactivateDialog(
                modifier = Modifier
                    .testTag("CreatePlanWarningDialog"),
                title = uiState.createPlanWarningScreenTitle,
                body = uiState.createPlanWarningScreenDescription,
                positiveButtonText = uiState.createPlanWarningScreenPositiveBtnText,
                negativeButtonText = uiState.createPlanWarningScreenNegativeBtnText,
                onBtnPositiveClick = {
                    showCloseDialog.value = false
                    onBackPressed()
                },
                onBtnNegativeClick = {
                    showCloseDialog.value = false
                },
                onButtonIgnoreClick = {},
                onDismiss = {
                    showCloseDialog.value = false
                },
                isVisible = showCloseDialog.value
            )
            VorsorgekompassReactivateDialog(
                modifier = Modifier
                    .testTag("DialogSkipPlan"),
                title = uiState.createPlanSkippedTitle,
                body = uiState.createPlanSkipText,
                positiveButtonText = uiState.createPlanSkipButton,
                negativeButtonText = uiState.createPlanSkipButtonNo,
                onBtnPositiveClick = SkipExaminationAction(uiState, saveExaminationCardStatus, action, showSkipSkip),
                onBtnNegativeClick = {
                    showSkipSkip.value = false
                },
                onButtonIgnoreClick = {
                    showSkipSkip.value = false
                },
                onDismiss = {
                    showSkipSkip.value = false
                },
                isVisible = showSkipSkip.value
            )

            yearListModal(
                isDismissible = yearState.yearModalVisible, // Control the visibility with state
                title = uiState.createPlanYearListModelTitle,
                selectedYear = currentYear, // Set the currently selected year
                updateSelected = CreatePlanYearSelected(updateSelected, uiState, saveExaminationCardStatus, updateYearModalVisibility),
                onDismiss = { updateYearModalVisibility(false) }, // Update visibility on dismiss
                years = yearList
            )

            // Info bottom sheet
            OCModal(
                title = uiState.optionModalTitle,
                showSheet = showInfoBottomSheet.value,
                content = helpModalContent(uiState),
                onDismiss = { showInfoBottomSheet.value = false },
            )

            when (eventState) {
                is CreateExaminationState.FetchExaminationListSuccess -> {
                    // The cards and their action row are only built in the success state. Loading,
                    // error and post states leave the column out.
                    OCColumn(
                        modifier = Modifier.fillMaxSize(),
                        content = {
                            CreatePlanColumnContent(
                                scrollState = scrollState,
                                uiState = uiState,
                                swipeButtonAction = action,
                                isCardsEmpty = isCardsEmpty,
                                onCardSubmit = trackAction,
                                showInfo = showSkipSkip,
                                onToggle = updateYearModalVisibility,
                                onExaminationSkipped = saveExaminationCardStatus,
                                onInfo = onNavigateToInfoScreen,
                                onSaveClick = savePensionPlan
                            )
                        }
                    )
                }
                is CreateExaminationState.Error -> {
                    // Error only logs. Since the column is built only in the success branch, the
                    // body then shows no cards, just whatever dialogs or sheets are flagged
                    // visible.
                    Timber.e("Update examination status failed")
                }
                // OnPostExaminationCardSuccess is matched by equality rather than `is`, so it is a
                // single object state.
                CreateExaminationState.OnPostExaminationCardSuccess -> {
                    // Keyed on eventState, so navigation fires once when this state arrives. Later
                    // recompositions with the same state do not navigate again.
                    LaunchedEffect(eventState) {
                        onNavigateToCreatePlanScreen()
                    }
                }else -> {}
            }
        }
    )

    // The progress indicator is emitted after the scaffold as a sibling, so it is laid out by the
    // caller's container. During Loading the scaffold's `when` falls to its empty branch, so no
    // cards are built underneath.
    when (eventState) {
        is CreateExaminationState.Loading -> {
            ShowProgressWithText()
        }

        else -> {
        }
    }
}


/**
 * Resolves the view model and adapts its state and methods into the parameters of
 * CreatePlanScreen. The shared MutableState objects are passed through unchanged, so the screen
 * and the view model read and write the same values.
 */
@Composable
fun CreatePlanScreenRoute(
    model: CreatePlanViewModel? = hiltViewModel<CreatePlanViewModel>(),
    onBackPressed: () -> Unit,
    onNavigateToInfoScreen: (InfoScreenConfig) -> Unit,
    onNavigateToCreatePlanScreen: () -> Unit,
){
    // The default comes from hiltViewModel. An explicit null argument makes `!!` throw a
    // NullPointerException here.
    val viewModel = model!!
    val uiState by viewModel.uiState.collectAsState()
    // The flow is remembered per view model so recompositions do not create a new receiver on the
    // channel. With receiveAsFlow, each event is delivered to one collector only once. The initial
    // value is used only at first composition: with details already loaded, the screen starts in
    // FetchExaminationListSuccess and shows cards at once; otherwise it starts in Loading.
    val eventState by remember(viewModel) { viewModel.eventChannel.receiveAsFlow() }.collectAsState(initial = if (uiState.details.isEmpty()) CreateExaminationState.Loading else CreateExaminationState.FetchExaminationListSuccess)
    // yearState carries yearModalVisible, which the two visibility lambdas below replace through
    // copy on mutableYearState.
    val yearState by viewModel.yearState.collectAsState()
    // toList builds a new list on every recomposition, but its items are the same objects. The
    // isSelected flags changed in updateSelected are therefore visible through this list.
    val yearList = viewModel.yearList.toList()
    CreatePlanScreen(
        onBackPressed = onBackPressed,
        uiState = uiState,
        eventState = eventState,
        yearState = yearState,
        yearList = yearList,
        fetchExaminationList = {viewModel.fetchExaminationList()},
        saveExaminationCardStatus = { cardId, yearText,examinationStatus ->
            viewModel.saveExaminationCardStatus(statusInfo = examinationStatus,cardId = cardId, note = yearText)
        },
        updateYearModalVisibility = { visible ->
            viewModel.mutableYearState.value = viewModel.mutableYearState.value.copy(yearModalVisible = visible)
        },
        updateSelected = { selectedYear ->
            viewModel.apply {
                // Every year's isSelected flag is cleared before selectYear is called with the
                // picked value, so no selection from an earlier pick stays set by this loop. The
                // modal is hidden afterwards.
                viewModel.yearList.forEach { year ->
                    year.isSelected = false
                }
                selectYear(selectedYear,viewModel.yearList)
            }
            viewModel.mutableYearState.value = viewModel.mutableYearState.value.copy(yearModalVisible = false)
        },
        onNavigateToInfoScreen = onNavigateToInfoScreen,
        onNavigateToCreatePlanScreen = onNavigateToCreatePlanScreen,
        action = viewModel.swipeButtonAction,
        showInfoBottomSheet = viewModel.showInfoBottomSheet,
        showCloseDialog = viewModel.showDeleteDialog,
        showSkipSkip = viewModel.showSkipSkip,
        isCardsEmpty = viewModel.isCardsEmpty,
        savePensionPlan = { yearText->
            viewModel.savePensionPlan(yearText)
        },
        showVorsorgeIcon = viewModel.showVorsorgeIcon,
        trackAction = { trackEventName, title, event ->
            viewModel.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    AnalyticsEventData(
                        screenName = "Vorsorgekompass_CreatePlan",
                            action = trackEventName,
                            contentType = "de.quadetia.pro.vorsorgekompass",
                            contentTypeValue = title,
                            displayType = event
                    )
                )
            )
        }



    )
}


/**
 * Draws the row of three controls under the cards, or nothing when isCardsEmpty is true. The left
 * icon writes Left into the shared swipe action. The middle button records an analytics event and
 * opens the skip dialog. The right icon writes Right and opens the year modal, whose selection is
 * handled by CreatePlanYearSelected in the screen.
 */
@Composable
fun RenderPlanScreenIfCardsNotEmpty(
    isCardsEmpty: Boolean,
    trackAction: (trackEventName: String, title: String, event: String) -> Unit,
    uiState: CreatePlanUiState,
    showSkipSkip: MutableState<Boolean>,
    action: MutableState<SwipeButtonActionType>,
    updateYearModalVisibility: (Boolean) -> Unit,
) {
    if (!isCardsEmpty) {
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Writing Left into the action state is the only effect of this tap. The same
            // MutableState is passed as swipeButtonAction to CreatePlanColumnContent.
            IconButton(
                onClick = {
                    action.value = SwipeButtonActionType.Left
                },
                modifier = Modifier
                    .testTag("CancelPlanIcon")
                    .semantics {
                        // The label sits on the button's semantics with Role.Button. The inner
                        // icon has a null description, so a screen reader announces the control
                        // once.
                        contentDescription = uiState.a11yScreeningCompassExaminationNotdoneIconbuttonLabel
                        role = Role.Button
                    }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null
                )
            }
            // This spacer and the one after the button have equal weight 1f, so the skip button
            // stays centred between the two icons whatever its text width.
            Spacer(modifier = Modifier.weight(1f, true))
            // The analytics call runs before the dialog flag is set. The dialog's positive button
            // then goes through SkipExaminationAction in the screen.
            OCButton(
                onClick = {
                    trackAction(
                        "Vorsorgekompass_CreatePlan_Skip_Action",uiState.createPlanMaybeTitle,"Button/Link",
                    )
                    showSkipSkip.value = true
                },
                modifier = Modifier
                    .padding(
                        vertical = OCTheme.dimens.spacing,
                        horizontal = OCTheme.dimens.paddingM
                    )
                    .testTag("PlanSkipButton"),
                type = Secondary,
                text = uiState.createPlanMaybeTitle,
                enabled = true
            )
            Spacer(modifier = Modifier.weight(1f, true))
            // Right is set first and then the year modal is shown, so choosing a year completes a
            // swipe that has already been marked as done.
            IconButton(
                onClick = {
                    action.value = SwipeButtonActionType.Right
                    updateYearModalVisibility(true)
                },
                modifier = Modifier.testTag("DoneIcon").semantics {
                    contentDescription = uiState.a11ySscreeningCompassExaminationDoneIconbuttonLabel
                    role = Role.Button
                }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_check),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Emits nothing when isVisible is false. Otherwise it draws the info drawable sized by the theme's
 * paddingM dimension and tinted with the primary colour.
 */
@Composable
fun RenderVorsorgeIcon(
    isVisible: Boolean,
    uiState: CreatePlanUiState
) {
    if (isVisible) {
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier
                .size(OCTheme.dimens.paddingM)
                .testTag("IconInfoDialog")
                .semantics {
                    // The help label is set through semantics on the icon itself, because the
                    // icon's own contentDescription parameter is null.
                    contentDescription = uiState.a11yIconButtonHelpLabel
                },
            tint = OCTheme.colors.primary
        )
    }
}

/**
 * Saves a status only for the card at currentItemIndex. The index check keeps an index past the
 * end from throwing: with three details, index 2 saves the third card's cardId, while index 3
 * saves nothing.
 */
fun saveCurrentExaminationStatus(
    uiState: CreatePlanUiState,
    yearText: String,
    saveExaminationCardStatus: (String, String, ExaminationStatus) -> Unit,
    status: ExaminationStatus
) {
    if (uiState.currentItemIndex < uiState.details.size) {
        saveExaminationCardStatus(
            uiState.details[uiState.currentItemIndex].cardId,
            yearText,
            status
        )
    }
}
