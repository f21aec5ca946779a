/*
 * Renders the history screen from view model state. The route collects the UI state and passes it
 * to the page. The page starts the history and motivation fetches once and, when given a result
 * id, removes that entry. It then picks a guest, empty or filled layout by page state. In the
 * filled layout a lazy list puts the motivation block and a title above the first history card,
 * and each card opens either a challenge goal detail or a plugin deeplink. Progress and snackbar
 * overlays sit above the content in one Box. The in-app feedback flags live in the view model:
 * removing an entry sets them and the snackbar callback clears them.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.ey.commons.models.UserDomainHistoryModel
import de.ey.commons.ui.dialog.InAppFeedbackDialog
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.formatter.reformatDate
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.historycard.OCHistoryCard
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainGuestView
import de.ey.scalablenavigation.ui.yourdomain.common.YourDomainPageState
import de.ey.scalablenavigation.ui.yourdomain.screens.history.challenges.view.ChallengesHistoryGoalCard
import de.ey.scalablenavigation.ui.yourdomain.screens.history.model.DomainHistoryMotivationWeeklyModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.MotivationHistoryListSuccess
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainHistoryPageUiState
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainHistoryPageViewModel
import de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel.YourDomainMotivationHistoryState
import de.ey.scalablenavigation.ui.yourdomain.screens.recents.view.YourDomainSetDivider
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Renders one history entry as one of two card kinds, chosen only by the item's type string.
 * Challenge items get a goal card plus trailing spacing. Every other type gets a generic history
 * card that logs a tap event before navigating.
 */
@Composable
fun NavigateToSpecificScreen(
    item: UserDomainHistoryModel,
    viewModel: YourDomainHistoryPageViewModel,
    navigateToChallenges: (String) -> Unit,
    formatedItemDate: String?,
    navigateToPlugin: (String) -> Unit,
    uiState: YourDomainHistoryPageUiState,
) {
    // Exact string match, so any other type, including null, falls to the generic card.
    if (item.type == "de.quadetia.pro.challenge") {
        ChallengesHistoryGoalCard(
            item,
            uiState
        ) {
            // The goal fields go into the query as their string forms without encoding, so a null
            // field would appear as the literal text null.
            val url =
                "challenge/goal_detail?goal_id=${item.goalID}&goal_type=${item.goalType}&goal_db_id=${item.goalDbID}&goal_state=${item.goalState}"
            navigateToChallenges.invoke(url)
        }
        Spacer(Modifier.height(OCTheme.dimens.padding))
    } else {
        OCHistoryCard(
            item.title ?: "",
            item.description?.ifEmpty { uiState.genericHistoryCardDescriptionText }
                ?: (null),
            formatedItemDate ?: "",
            null,
            onCardClick = {
                val title = item.title ?: ""
                viewModel.trackHistoryEvent(
                    "ScalableNavigation_YourDomainHistory_HealthHistoryList_Tap_Action",
                    title, "Card", "meineAnliegenStart"
                )
                val type = if (item.type == "de.quadetia.pro.videoconsultation"){
                    "&type=videoconsultation"
                } else {
                    "&type=symptomcheck"
                }
                val deeplink = "scalablenavigation/meineanliegen?history_id=${item.id}$type"
                navigateToPlugin.invoke(deeplink)
            },
        )
    }
}

/**
 * Shows the motivation history only when the state is a success holding a non-null, non-empty
 * list. Loading, failure and empty results render nothing.
 */
@Composable
fun ShowMotivationBasedOnState(
    motivationHistoryState: YourDomainMotivationHistoryState,
    navigateToPlugin: (String) -> Unit,
    navigateToMotivation: ((String, String) -> Unit)?,
    uiState: YourDomainHistoryPageUiState
) {
    when (motivationHistoryState) {
        is MotivationHistoryListSuccess -> {
            val listModel =
                motivationHistoryState.motivationHistoryModel.motivationHistory
            if (!listModel.isNullOrEmpty()) {
                ShowMotivationHistory(
                    listModel, uiState, navigateToPlugin, navigateToMotivation
                )
            }
        }
        else -> {}
    }
}

/**
 * Wraps the motivation list with the body text style, a bottom gap and a divider. Its show-all
 * action always navigates to the plugin route for the full motivation history page.
 */
@Composable
fun ShowMotivationHistory(
    items: List<DomainHistoryMotivationWeeklyModel>,
    uiState: YourDomainHistoryPageUiState,
    navigateToPlugin: (String) -> Unit,
    navigateToMotivation: ((String, String) -> Unit)? = null
) {
    val historyPageTextStyle =
        OCTheme.typography.body.copy(
            color = OCTheme.colors.primaryText,
            textAlign = TextAlign.Start,
            lineHeight = OCTheme.dimens.lineHeight
        )
    MotivationHistoryList(
        items, uiState, Modifier,true,
        historyPageTextStyle,
        navigateToMotivation,
        onShowAllClick = {
            navigateToPlugin.invoke(
                "YourDomainMotivationHistoryPage"
            )
        })
    Spacer(
        modifier = Modifier.padding(bottom = OCTheme.dimens.largePadding)
    )
    YourDomainSetDivider()
}

/**
 * The list argument only gates rendering; the entries actually shown are read again from the
 * state. Callers must therefore pass a success state whenever the list is non-empty, or the cast
 * fails.
 */
@Composable
fun ShowMotivationHistoryIfListNOtEmpty(
    motivationHistoryState: YourDomainMotivationHistoryState,
    list: List<DomainHistoryMotivationWeeklyModel>,
    navigateToPlugin: (String) -> Unit,
    navigateToMotivation: ((String, String) -> Unit)?,
    uiState: YourDomainHistoryPageUiState
) {
    if (list.isNotEmpty()) {
        val motivation =
            (motivationHistoryState as MotivationHistoryListSuccess).motivationHistoryModel.motivationHistory
        ShowMotivationHistory(
            motivation ?: emptyList(), uiState, navigateToPlugin, navigateToMotivation
        )
    }
}

/**
 * Builds the filled layout: the in-app feedback dialog, then a padded lazy list of history cards.
 * Its visibility comes from the feedback part of the UI state.
 */
@Composable
private fun YourDomainFilledStateUI(
    viewModel: YourDomainHistoryPageViewModel,
    motivationHistoryState: YourDomainMotivationHistoryState,
    navigateToPlugin: (String) -> Unit,
    navigateToMotivation: ((String, String) -> Unit)?,
    navigateToChallenges: (String) -> Unit,
    uiState: YourDomainHistoryPageUiState,
    navigateToInAppFeedback: (String) -> Unit
) {
    // Click callbacks are not coroutines, so the dialog-recording calls are launched in this
    // scope, which is tied to this composable's lifetime.
    val scope = rememberCoroutineScope()
    val iafUiState = uiState.inAppFeedback
    InAppFeedbackDialog(title = iafUiState.dialogTitle,
        description = iafUiState.description,
        primaryButtonTitle = iafUiState.dialogButtonGiveFeedbackLabel,
        secondaryButtonTitle = iafUiState.dialogButtonRememberLaterLabel,
        show = iafUiState.showIafDialog,
        dismissDialog = {
            scope.launch {
                // Dismissing records the dialog as shown with false. Giving feedback records true
                // and then navigates. Remember-later only tracks the event and records nothing.
                viewModel.recordIafDialogShow(false)
            }
        },
        onCLickButtonGiveFeedback = {
            YourDomainHistoryPageViewModel.trackIafTrigger(
                viewModel, "Give feedback",
                "Give feedback"
            )
            scope.launch {
                viewModel.recordIafDialogShow(true)
            }
            navigateToInAppFeedback.invoke(uiState.inAppFeedback.iafLink)
        },
        onCLickButtonFeedbackLater = {
            YourDomainHistoryPageViewModel.trackIafTrigger(
                viewModel, "Remember Later",
                "Remember Later"
            )
        }
    )
    LazyColumn(
        modifier = Modifier
            .background(
                color = Color.White,
                shape = RectangleShape,
            )
            .padding(horizontal = OCTheme.dimens.smallPadding)
            .fillMaxSize(),
        contentPadding = PaddingValues(OCTheme.dimens.padding)
    ) {
        // The motivation block and page title are emitted inside the first row, so an empty
        // history list renders neither of them here.
        itemsIndexed(uiState.healthHistoryList) { index, objectItem ->
            if (index == 0) {
                when (motivationHistoryState) {
                    is MotivationHistoryListSuccess -> {
                        ShowMotivationHistoryIfListNOtEmpty(
                            motivationHistoryState, motivationHistoryState.motivationHistoryModel.motivationHistory
                                ?: emptyList(), navigateToPlugin, navigateToMotivation, uiState
                        )
                    }
                    else -> {}
                }

                ocTextFromString(
                    text = uiState.historyPageTitle,
                    modifier = Modifier.padding(
                        top = OCTheme.dimens.smallPadding,
                        bottom = OCTheme.dimens.padding
                    ),
                    style = OCTheme.typography.body.copy(
                        color = OCTheme.colors.primaryText,
                        textAlign = TextAlign.Start,
                        lineHeight = OCTheme.dimens.lineHeight
                    )
                )
            }
            // Only the text before the first space is reformatted, so a value with a date and a
            // time keeps just the date. A value with no space is passed whole, and a null date
            // stays null, which the card shows as an empty string.
            val formatedItemDate = objectItem.consultationDate?.let { consultationDate ->
                val parse = consultationDate.split(" ")
                parse[0].reformatDate("dd.MM.yyyy")
            }
            NavigateToSpecificScreen(
                objectItem,
                viewModel,
                navigateToChallenges,
                formatedItemDate,
                navigateToPlugin,
                uiState
            )
            Spacer(Modifier.height(OCTheme.dimens.padding))
        }
    }
}

/**
 * Drives the page from the UI state it is given. The view model is used directly only for
 * fetching, for result removal, for analytics and as the source of the snackbar texts.
 */
@Composable
fun YourDomainHistoryPage(
    viewModel: YourDomainHistoryPageViewModel = hiltViewModel(),
    navigateToPlugin: (String) -> Unit,
    resultId: String?,
    navigateToMotivation: ((String, String) -> Unit)? = null,
    navigateToChallenges: (String) -> Unit,
    uiState: YourDomainHistoryPageUiState,
    navigateToInAppFeedback: (String) -> Unit,
) {
    // Collection pauses while the lifecycle is below started, so motivation updates arrive only
    // while the screen is visible.
    val motivationHistoryState by viewModel.motivationHistoryFlow.collectAsStateWithLifecycle()
    // Keyed on Unit, both fetches start once when the page enters composition, not on each
    // recomposition, and run in the written order inside one coroutine.
    LaunchedEffect(Unit) {
        viewModel.fetchHistoryCardList()
        viewModel.fetchMotivationHistory()
    }
    // Kept as the flow itself and read through value at each use, so these reads see the latest
    // state but do not subscribe to it.
    val stateView = viewModel.uiStateFlow
    // Drop the history entry with the given id from the repository and the shown list
    resultId?.let {
        // The index found in the repository history is reused on the shown list, which assumes
        // both lists have the same order. For ids a, b, c and resultId b, index 1 is removed. If
        // the id is missing, the result is -1 and nothing changes.
        val index = viewModel.scalableNavigationRepository.getDomainHistory().indexOfFirst { it.id == resultId }
        if (index >= 0) {
            viewModel.scalableNavigationRepository.getDomainHistoryPage(index)
            val list = stateView.value.healthHistoryList.toMutableList()
            list.removeAt(index)
            viewModel._uiState.update { oldState ->
                oldState.copy(
                    healthHistoryList = list,
                )
            }

            // After a removal, both in-app feedback flags are turned on.
            viewModel.setIafFeedbackVisible(true)
            viewModel.setIafDialogVisible(true)

            // If the removal emptied the list, the page state becomes Empty, so the empty layout
            // replaces the filled one.
            if (stateView.value.healthHistoryList.isEmpty()) {
                viewModel._uiState.update { oldState ->
                    oldState.copy(
                        pageState = YourDomainPageState.Empty
                    )
                }
            }
        }
    }

    Box(
        Modifier
    ) {
        Column(
            Modifier
                .background(OCTheme.colors.background, RectangleShape)
        ) {
            // Guest, Empty and every other state each log one screen-view event on entry. Only the
            // empty state sends a page name.
            when (uiState.pageState) {
                YourDomainPageState.Guest -> {
                    LaunchedEffect(Unit) {
                        viewModel.analyticsManager.trackEvent(
                            event = AnalyticsEvents.AnalyticsTrackScreen(
                                screenName = "ScalableNavigation_YourDomain_History",
                                plugin = "de.quadetia.pro.scalablenavigation",
                                pageName = null
                            )
                        )
                    }
                    Column(
                        modifier = Modifier
                            .background(Color.White, shape = RectangleShape)
                            .fillMaxSize()
                    ) {
                        OCScrollableColumn(
                            scrollState = rememberScrollState()
                        ) {
                            // The guest model is built for the Guest state, and taps report
                            // through the same history tracking method as the cards.
                            YourDomainGuestView(
                                model = viewModel.buildGuestEmptyModel(
                                    YourDomainPageState.Guest
                                ),
                                navigateToPlugin = navigateToPlugin,
                                trackAction = viewModel::trackHistoryEvent
                            )
                        }
                    }
                }

                YourDomainPageState.Empty -> {
                    OCScrollableColumn(
                        modifier = Modifier
                            .background(Color.White, shape = RectangleShape)
                            .fillMaxSize(),
                        scrollState = rememberScrollState()
                    ) {
                        LaunchedEffect(Unit) {
                            viewModel.analyticsManager.trackEvent(
                                event = AnalyticsEvents.AnalyticsTrackScreen(
                                    screenName = "ScalableNavigation_YourDomain_History",
                                    plugin = "de.quadetia.pro.scalablenavigation",
                                    pageName = "meineAnliegenLeer"
                                )
                            )
                        }

                        // In the empty state the motivation history can still appear above the
                        // empty-state view.
                        ShowMotivationBasedOnState(
                            motivationHistoryState, navigateToPlugin, navigateToMotivation, uiState
                        )
                        YourDomainGuestView(
                            model = viewModel.buildGuestEmptyModel(
                                YourDomainPageState.Empty
                            ),
                            navigateToPlugin = navigateToPlugin,
                            trackAction = viewModel::trackHistoryEvent
                        )
                    }
                }

                else -> {
                    LaunchedEffect(Unit) {
                        viewModel.analyticsManager.trackEvent(
                            event = AnalyticsEvents.AnalyticsTrackScreen(
                                screenName = "ScalableNavigation_YourDomain_History",
                                plugin = "de.quadetia.pro.scalablenavigation",
                                pageName = null
                            )
                        )
                    }
                    // Any page state other than Guest or Empty falls here and shows the filled
                    // list.
                    YourDomainFilledStateUI(
                        viewModel,
                        motivationHistoryState,
                        navigateToPlugin,
                        navigateToMotivation,
                        navigateToChallenges,
                        uiState,
                        navigateToInAppFeedback
                    )
                }
            }
        }
        when {
            // Declared after the content Column inside the Box, so the progress indicator draws on
            // top of it.
            uiState.startProgress -> {
                ShowProgressWithText()
            }
        }
        when {
            uiState.showToast -> {
                // The z-index and the later position keep the snackbar above both the content and
                // the progress overlay.
                Column(
                    modifier = Modifier
                        .background(Color.Transparent, RectangleShape)
                        .zIndex(1f),
                    verticalArrangement = Arrangement.spacedBy(-OCTheme.dimens.snackBarOffset)
                ) {
                    // The weighted spacer takes the free height so the snackbar sits at the
                    // bottom. The negative spacing makes them overlap by snackBarOffset.
                    Spacer(Modifier.weight(1f))
                    val snackBarText: String
                    val snackBarButton: String

                    // The delete-success flag picks the success text and button over the error
                    // ones; both come from the latest flow value.
                    if (stateView.value.hasDeleteSuccess) {
                        snackBarText = stateView.value.historyPageSnackBarSuccessText
                        snackBarButton = stateView.value.historyPageSnackBarSuccessButton
                    } else {
                        snackBarText = stateView.value.historyPageSnackBarErrorText
                        snackBarButton = stateView.value.historyPageSnackBarErrorButton
                    }

                    // The callback turns off both in-app feedback flags that a removal turned on.
                    ShowHistorySnackBar(
                        isSuccess = uiState.hasDeleteSuccess,
                        description = snackBarText,
                        buttonText = snackBarButton,
                        onShowSnackBar = {
                            viewModel.setIafFeedbackVisible(false)
                            viewModel.setIafDialogVisible(false)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Entry point for navigation. It collects the UI state with lifecycle awareness and passes the
 * unwrapped value down, so the page recomposes on each new state. The passed view model replaces
 * the page's own default.
 */
@Composable
fun YourDomainHistoryPageRoute(
    viewModel: YourDomainHistoryPageViewModel = hiltViewModel(),
    navigateToPlugin: (String) -> Unit,
    resultId: String?,
    navigateToMotivation: ((String, String) -> Unit)? = null,
    navigateToChallenges: (String) -> Unit,
    navigateToInAppFeedback: (String) -> Unit
) {
    val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle().value
    YourDomainHistoryPage(
        viewModel = viewModel,
        navigateToPlugin = navigateToPlugin,
        resultId = resultId,
        navigateToMotivation = navigateToMotivation,
        navigateToChallenges = navigateToChallenges,
        uiState = uiState,
        navigateToInAppFeedback = navigateToInAppFeedback,
    )
}
