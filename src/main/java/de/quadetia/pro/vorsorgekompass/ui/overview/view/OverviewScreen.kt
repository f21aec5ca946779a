/*
 * Builds the examination overview screen and its entry point. OverviewScreenRoute collects the
 * view model's UI state, starts the list fetch once, and shows the reactivation dialog and the
 * push notification prompt. It then places OverviewScreen in a scaffold whose back button and
 * system back both report the saved reactivation flag. OverviewScreen either logs an error, shows
 * a progress indicator, or opens any examination whose plan id was stored in the master data
 * manager before rendering the content. User actions return as lambdas that change the view
 * model's mutable state directly or forward to navigation and analytics.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.view

import androidx.activity.compose.BackHandler
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.quadetia.pro.vorsorgekompass.common.view.VorsorgekompassReactivateDialog
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationList
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.OverviewScreenUiState
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.OverviewScreenViewModel
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * This screen shows the overview of examinations and planned exams in the app.
 *
 * @param overviewScreenUiState The state of the overview screen.
 * @param onNavigateToEditExaminations The function to navigate to the edit examinations screen.
 * @param onExpandIgnoredListClicked The function to handle the click to expand the ignored list.
 * @param updateChipSelection The function to update the chip selection.
 * @param openExaminationItem The function to open the examination item.
 * @param trackActions The function to track actions on action clicked.
 * @param onIgnoredItemClicked The function to notify if an examination has updated user ignored information.
 */
@Composable
internal fun OverviewScreen(
    overviewScreenUiState: OverviewScreenUiState,
    onNavigateToEditExaminations: () -> Unit,
    onExpandIgnoredListClicked: () -> Unit,
    updateChipSelection: (selectedData: List<ChipData>) -> Unit,
    openExaminationItem: (item: ExaminationItem) -> Unit,
    trackActions: (action: String) -> Unit,
    onIgnoredItemClicked: (planId: String) -> Unit,
) {
    // Branches are checked in order, so an error wins over loading: with both flags true, only the
    // error is logged and nothing is rendered.
    when {
        // The error branch draws no UI at all, so the screen stays empty apart from the scaffold
        // around it.
        overviewScreenUiState.isError -> Timber.e("Error")
        overviewScreenUiState.isLoading -> ShowProgressWithText()
        else -> {
            val intentString = OCMasterDataManagerImpl.instance
                .getString("NAVIGATION_STRING_EXTRA")
            OCMasterDataManagerImpl.instance.putString("", "NAVIGATION_STRING_EXTRA")
            // A null or empty value skips the lookup and only the content is shown.
            if (!intentString.isNullOrEmpty()) {
                // The ignored list is placed first, so if a plan id occurs in both lists, find
                // returns the ignored entry; with no match it yields null.
                val allExaminations = overviewScreenUiState.examinationList.let { data ->
                    data.examinationListIgnored + data.examinationList
                }.find { it.planId == intentString }
                // Opening the item does not stop the content below from being composed in the same
                // pass.
                allExaminations?.let { openExaminationItem(it) }
            }

            // All callbacks are passed through unchanged; the content composable decides when each
            // one fires.
            OverviewScreenUiStateData(
                overviewScreenUiState,
                onNavigateToEditExaminations,
                updateChipSelection,
                trackActions,
                openExaminationItem,
                onExpandIgnoredListClicked,
                onIgnoredItemClicked,
            )
        }
    }
}

/**
 * This screen shows the overview of examinations and planned exams in the app.
 *
 * @param onExaminationCardClicked Function to open the examination card
 * @param model The view model for the overview screen.
 * @param onBackPressed Function to navigate back from the current screen.
 */
@Composable
fun OverviewScreenRoute(
    onBackPressed: (isReactivationExecuted: Boolean) -> Unit,
    model: OverviewScreenViewModel = hiltViewModel(),
    onExaminationCardClicked: (item: ExaminationItem) -> Unit,
    onNavigateToEditExaminations: () -> Unit,
) {
    // Every new state emitted by the view model recomposes this route and everything below it.
    val uiState by model.uiState.collectAsState()
    // A missing saved-state argument counts as false; the value is read once per composition and
    // handed back on both back paths.
    val isReactivationExecuted: Boolean = model.savedStateHandle["overviewScreenArg"] ?: false
    // Keyed on Unit, the fetch runs when the route enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        model.fetchOverviewList()
    }

    val pillsUIConfig = uiState.overviewScreenUiConfig

    // Visibility follows showReactivateDialog; the positive button reports true, while the
    // negative button and dismissal both report false.
    VorsorgekompassReactivateDialog(
        modifier = Modifier.testTag("OverviewDialog"),
        title = pillsUIConfig.dialogTitle,
        body = pillsUIConfig.dialogDescription,
        positiveButtonText = pillsUIConfig.dialogBtnPositiveText,
        negativeButtonText = pillsUIConfig.dialogBtnNegativeText,
        onBtnPositiveClick = {
            model.onReactivateDialogClicked(true)
        }, onBtnNegativeClick = {
            model.onReactivateDialogClicked(false)
        },
        isVisible = uiState.showReactivateDialog,
        onButtonIgnoreClick = { },
        onDismiss = {
            model.onReactivateDialogClicked(false)
        },
    )

    // remember keeps one host across recompositions, so snackbars requested by the push
    // notification screen appear in the scaffold's host.
    val snackBarHostState = remember {
        SnackbarHostState()
    }

    PushNotificationScreen(
        snackbarHostState = snackBarHostState,
        onPushNotificationEnableScreenResult = { result ->
            model.mutableUiState.update {
                // Only the loading flag is taken from the push notification result; the rest of
                // the state is kept.
                it.copy(isLoading = result.isLoading)
            }
        },
    )

    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        null,
        snackbarHost = {
            OverviewScreenSnackBarHost(snackBarHostState)
        },
        onBackPressed = { onBackPressed(isReactivationExecuted) },
    ) {
        // Intercepts the system back gesture so it reports the same reactivation flag as the
        // toolbar back button instead of the default back behaviour.
        BackHandler {
            onBackPressed(isReactivationExecuted)
        }
        OverviewScreen(
            overviewScreenUiState = uiState,
            onNavigateToEditExaminations = onNavigateToEditExaminations,
            onExpandIgnoredListClicked = {
                model.mutableUiState.update {
                    // Each click flips the flag, so a second click collapses the list again.
                    it.copy(expandIgnoredList = !it.expandIgnoredList)
                }
            },
            updateChipSelection = { selectedData ->
                model.mutableUiState.value.let { state ->
                    val filteredList =
                        OverviewScreenViewModel.filterExaminations(state.examinationList.examinationList, selectedData)
                    // Filtering always starts from the full examination list, not the last
                    // filtered one, so selecting chip A and then chip B filters the full list by B
                    // and dropped items can return; the ignored list is carried over unfiltered.
                    val filteredResponse = ExaminationList(
                        examinationList = state.examinationList.examinationList,
                        filteredExaminationList = filteredList,
                        examinationListIgnored = state.examinationList.examinationListIgnored,
                    )
                    // The selected chips are stored as defaultChipDataList, so the chip group
                    // shows the same selection after the state update.
                    model.mutableUiState.update {
                        it.copy(
                            overviewScreenUiConfig = it.overviewScreenUiConfig.copy(
                                defaultChipDataList = selectedData,
                            ),
                            examinationList = filteredResponse,
                        )
                    }
                }
            },
            openExaminationItem = {
                onExaminationCardClicked(it)
            },
            trackActions = { action ->
                val eventData = AnalyticsEventData(
                    screenName = "Vorsorgekompass_PlanOverView",
                    action = "Vorsorgekompass_PlanOverview_ExaminationCard_Tap_Action",
                    contentType = "de.quadetia.pro.vorsorgekompass",
                    contentTypeValue = action,
                    displayType = "Card",
                )
                val analyticsEvent = AnalyticsEvents.AnalyticsTrackEvent(eventData)
                model.analyticsManager.trackEvent(analyticsEvent)
            },
            onIgnoredItemClicked = { planId ->
                model.pendingListId = planId
                model.mutableUiState.update {
                    // The plan id is stored on the view model before the dialog flag is flipped,
                    // so the id is already set when a dialog button reports its choice.
                    it.copy(showReactivateDialog = !it.showReactivateDialog)
                }
            },
        )
    }
}

/**
 * Renders the screen with a default OverviewScreenUiState and no-op callbacks inside the app
 * theme.
 */
@Composable
private fun PreviewOverviewScreen() {
    OCTheme {
        OverviewScreen(
            overviewScreenUiState = OverviewScreenUiState(),
            onNavigateToEditExaminations = {},
            onExpandIgnoredListClicked = {},
            updateChipSelection = {},
            openExaminationItem = {},
            trackActions = {},
            onIgnoredItemClicked = {},
        )
    }
}
