/*
 * Builds the challenge detail screen in Compose from two view-model streams. A StateFlow of
 * ChallengeDetailUIState supplies all content, and an event channel whose latest
 * ChallengeDetailEvent decides between content, a progress overlay, a consent handoff or a
 * refetch. The entry composable hosts the scaffold, top-bar menu, date picker and navigation-event
 * handling, then hands the state to a container that lays out a scrollable body, the dialogs and a
 * footer. The footer choice and the body's bottom padding are both derived from
 * challengeActionStatus, so the two mappings must be changed together. Clicks go back to the view
 * model, either directly or through action helpers whose results are used as click handlers, or
 * out through the caller's callbacks.
 */
package de.ey.challenge.challengedetail.view.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import de.ey.challenge.challengedetail.model.ChallengeDetailEvent
import de.ey.challenge.challengedetail.model.ChallengeDetailNavigationEvents
import de.ey.challenge.challengedetail.model.ChallengeStatus
import de.ey.challenge.challengedetail.model.CompletionState
import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData
import de.ey.challenge.challengedetail.view.TrainingDatePickerModal
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.common.view.ChallengeCommonComposable
import de.ey.challenge.configurations.ChallengesDetailFooterStatus
import de.ey.challenge.configurations.FitnessOverViewOrListing
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.StickyPadding
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.util.ChallengeHelperUtil
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.ChallengeInfoType
import de.ey.commons.utils.ObserveAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.contextmenu.OCContextMenuItem
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.pill.Green
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.progressgaugecard.OCProgressGaugeCard
import de.ey.opencontract.uicomponents.progressgaugecard.OCProgressGaugeCardData
import de.ey.opencontract.uicomponents.progressgaugecard.OCProgressGaugeCardState
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.commons.ui.dialog.InAppFeedbackDialog
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Entry composable for the screen. Every callback has a no-op default except
 * navigateToIafFeedback, which callers must supply and which only the in-app feedback dialog uses.
 */
@Composable
internal fun ChallengeDetailCommonScreenV2(
    viewModel: ChallengeDetailViewModel,
    onNavigateBack: () -> Unit = {},
    onExerciseClick: (ExerciseDetailsNavigationData) -> Unit = { },
    onInfoTypeClick: (ChallengeInfoType) -> Unit = {},
    onInfoTypeSelected: (FitnessOverViewOrListing) -> Unit = {},
    onDetailsAction: (status: String, challengeId: String, goalId: String, activityId: String) -> Unit = { _, _, _, _ -> },
    onOverviewChange: (String) -> Unit = {},
    onDismiss: () -> Unit = {},
    onFirstText: (String) -> Unit = {},
    onSecondText: (String) -> Unit = {},
    navigateToIafFeedback: (link: String) -> Unit
) {
    // Kept as a State object rather than a delegated value. The callbacks below read uiState.value
    // when they run, so they see the state at tap time, not the state at the last composition.
    val uiState = viewModel.uiState.collectAsState()
    // remember(viewModel) keeps a single flow per view model across recompositions. Because
    // receiveAsFlow hands each event to one collector, a second screen collecting the same channel
    // would split the events with this one. Until the first event arrives the value is Loading, so
    // the progress overlay shows from the start.
    val challengeDetailViewState by remember(viewModel) { viewModel.eventChannel.receiveAsFlow() }.collectAsState(ChallengeDetailEvent.Loading)
    val context = LocalContext.current
    // The picker's visibility is controlled only by this showDatePickerModal check. The literal
    // true passed as the first argument does not hide or show it.
    if (uiState.value.showDatePickerModal) {
        // Selecting a date and dismissing both record the same tap and close the picker. Only
        // selection runs the current action, passing the chosen day's capturedDate.
        TrainingDatePickerModal(
            true,
            uiState.value.datePickerInfoBox,
            uiState.value.datePickerTitle,
            uiState.value.reCapturedDate,
            uiState.value.reCaptureReasonEnabled,
            onDateSelected = { datePickerDay ->
                viewModel.trackCaptureTrainingTap("")
                viewModel.onChallengeButtonClick(
                    uiState.value.challengeStatus,
                    uiState.value.reCaptureActivityId,
                    planId = datePickerDay.capturedDate
                )
                viewModel.setReCaptureActivity(uiState.value.reCaptureActivityId, false)
            },
            onDismiss = {
                viewModel.trackCaptureTrainingTap("")
                viewModel.setReCaptureActivity(uiState.value.reCaptureActivityId, false)
            },
        )
    }

    // GoalDetail navigation dismisses the screen through onDismiss. A Komoot voucher event opens a
    // deep link built from its voucher code. Any other navigation event is ignored here.
    ObserveAsEvents(viewModel.navigationEvents) {
        if (it == ChallengeDetailNavigationEvents.NavigateToGoalDetailScreen) {
            onDismiss()
        } else if (it is ChallengeDetailNavigationEvents.NavigateToKomootWithVoucher) {
            // A voucher event whose code is null opens nothing.
            it.voucherCode?.let { voucherCode -> ChallengeHelperUtil.openDeepLink(context, voucherCode) }
        }
    }

    // The top bar's single menu item and its variant both come from topBarType on the current
    // state. The info action reports ChallengeInfoType.Info to the caller, and the reset action
    // goes through ChallengeResetConsentAction with the view model. The two remembered flags start
    // false and live only as long as this composition.
    OCScaffold(
        "",
        true,
        null,
        onBackPressed = { onNavigateBack() },
        actions = {
            ChallengeCommonComposable.ThreeDotsMenu(
                remember { mutableStateOf(false) }, remember { mutableStateOf(false) },
                listOf(OCContextMenuItem(topBarType(uiState.value).title)), DpOffset.Zero, 0.dp,
                topBarType(uiState.value),
                actionCommon = {
                    onInfoTypeClick(ChallengeInfoType.Info)
                },
                actionReset = ChallengeResetConsentAction(viewModel)
            )
        }
    ) {
        // Only Success draws content. Loading draws nothing here and shows the overlay below, and
        // Error only logs. ShowConsent and HotReload each start one side effect, and any other
        // event draws nothing.
        when (challengeDetailViewState) {
            is ChallengeDetailEvent.Success -> {
                // Receives a snapshot of the current state, so the container recomposes whenever
                // the StateFlow emits.
                ChallengeDetailContainer(
                    uiState.value,
                    viewModel,
                    onNavigateBack,
                    onInfoTypeClick,
                    onExerciseClick,
                    onInfoTypeSelected,
                    onDetailsAction,
                    onFirstText,
                    onSecondText,
                    navigateToIafFeedback
                )
            }

            is ChallengeDetailEvent.Loading -> {
                // Nothing goes inside the scaffold while loading. The progress indicator is drawn
                // after the scaffold.
                Timber.tag("ChallengeDetail").d("Loading challenge detail screen")
            }

            is ChallengeDetailEvent.Error -> {
                // Errors produce no visible UI; only an empty debug line is logged under the tag
                // "error".
                Timber.tag("error").d("")
            }

            is ChallengeDetailEvent.ShowConsent -> {

                // LaunchedEffect(Unit) runs once while this branch stays composed. If another
                // event replaces ShowConsent and ShowConsent then returns, the effect starts again
                // and onOverviewChange("") is called a second time.
                LaunchedEffect(Unit) {
                    onOverviewChange("")
                }
            }

            is ChallengeDetailEvent.HotReload -> {
                // Triggers one refetch each time the HotReload branch enters composition.
                // Recompositions while it stays in place do not repeat it.
                LaunchedEffect(Unit) {
                    viewModel.fetchChallengeDetailData()
                }
            }
            else -> {}
        }
    }

    // Drawn outside the scaffold whenever the latest event is Loading, including the initial value
    // before any event has been received.
    if (challengeDetailViewState is ChallengeDetailEvent.Loading)
        ShowProgressWithText()
}

/**
 * Lays the body out in a Box and then composes the footer after it, so the footer is placed
 * outside the scrolling area. The body's bottom padding leaves room for whichever footer is
 * showing.
 */
@Composable
private fun ChallengeDetailContainer(
    challengeDetailUIState: ChallengeDetailUIState,
    challengeDetailViewModel: ChallengeDetailViewModel,
    onNavigateBack: () -> Unit = {},
    onInfoTypeClick: (ChallengeInfoType) -> Unit = {},
    onExerciseClick: (ExerciseDetailsNavigationData) -> Unit = { },
    onInfoTypeSelected: (FitnessOverViewOrListing) -> Unit = {},
    onDetailsAction: (status: String, challengeId: String, goalId: String, activityId: String) -> Unit = { _, _, _, _ -> },
    onFirstText: (String) -> Unit = {},
    onSecondText: (String) -> Unit = {},
    navigateToIafFeedback: (link: String) -> Unit,
) {
    // Written as a when expression with no else, so every ChallengesDetailFooterStatus must be
    // handled and a new status will not compile until it gets a padding. For example,
    // buttonWithCaption with shouldShowButtonCaption false uses the plain Button padding, which
    // matches the footer dropping its caption text.
    val paddingValue = when(challengeDetailUIState.challengeActionStatus){
        ChallengesDetailFooterStatus.warningText -> StickyPadding.Warning.padding
        ChallengesDetailFooterStatus.warningTextNoRestart -> StickyPadding.Warning.padding
        ChallengesDetailFooterStatus.warningTextNonRepeatable -> StickyPadding.Warning.padding
        ChallengesDetailFooterStatus.warningTextInactive -> StickyPadding.Warning.padding
        ChallengesDetailFooterStatus.button -> StickyPadding.Button.padding
        ChallengesDetailFooterStatus.buttonWithCaption ->
            if (challengeDetailUIState.shouldShowButtonCaption) StickyPadding.ButtonWithCaption.padding else StickyPadding.Button.padding
    }

    // Remembered so the scroll position survives recompositions caused by state updates.
    val scrollState = rememberScrollState()

    Box {
        OCScrollableColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(OCTheme.colors.background)
                .padding(top = OCTheme.dimens.paddingStart, bottom = paddingValue),
            scrollState = scrollState
        ) {
            // Title, pills, gauge, segmented control with its tabs, and the warning box for the
            // warning footer statuses; the receiver is passed for the warning box's weighted spacer.
            ChallengeDetailContainerContent(
                challengeDetailUIState, challengeDetailViewModel, onDetailsAction, onInfoTypeClick, onExerciseClick
            ).invoke(this)
            // The dialog receives the view model's tracking functions as references, so its
            // tracking calls go straight to the view model.
            ChallengeDetailDialog(
                challengeDetailUIState, challengeDetailViewModel, onInfoTypeSelected, challengeDetailViewModel::trackEvent,
                challengeDetailViewModel::trackDialogState, challengeDetailViewModel::trackChallengeDetailScreenActionsForKomoot
            )
            // Always composed; the Komoot dialog's own visibility comes from komoot.showDialog.
            // The caller's onFirstText is what receives the link chosen in this dialog.
            ShowKomootDialog(challengeDetailUIState, challengeDetailViewModel, onFirstText)
            // Always composed; visibility follows inAppFeedback.shouldShowIaf, and the feedback
            // link is forwarded to navigateToIafFeedback.
            ShowIafDialog(challengeDetailUIState, challengeDetailViewModel, navigateToIafFeedback)
        }
    }
    // Chooses between the plain sticky button, the caption footer or nothing, based on the same
    // status that set paddingValue above.
    BottomActionButtonsChallengeDetails(challengeDetailUIState, challengeDetailViewModel, onNavigateBack, onDetailsAction, onExerciseClick)
}

/**
 * Only an Active challenge whose goal listing is Sports or Food gets the menu with challenge
 * reset. For example, Active with Food gives InfoAndChallengeReset, while InActive with Food gives
 * Info.
 */
private fun topBarType(challengeDetailUIState: ChallengeDetailUIState) = when (challengeDetailUIState.challengeStatus) {
    ChallengeStatus.Active ->
        when(challengeDetailUIState.goalListingTypes) {
            GoalListingTypes.Sports, GoalListingTypes.Food -> TopBarTypes.InfoAndChallengeReset
            else -> TopBarTypes.Info
        }
    else -> TopBarTypes.Info
}

/**
 * Takes the ColumnScope explicitly because weight is only available inside a column. The weighted
 * spacer takes the column's spare height, which pushes the banner to the bottom when the content
 * is short.
 */
@Composable
internal fun WarningBox(
    columnScope: ColumnScope,
    challengeDetailUIState: ChallengeDetailUIState
) {
    columnScope.run {
        Spacer(Modifier.weight(1f))

        // The banner is sized from the configuration's screen width, so it spans the whole screen
        // instead of the parent's padded width.
        val screenWidth = LocalConfiguration.current.screenWidthDp
        // The banner text comes from state as is; an empty value still draws the warning-coloured
        // box.
        val text = challengeDetailUIState.challengesDetailInReviewExercisebanner

        Box(
            modifier = Modifier
                .width(screenWidth.dp)
                .background(
                    OCTheme.colors.warning
                )
                .padding(top = OCTheme.dimens.spacing, bottom = OCTheme.dimens.paddingStart)
        ) {
            OCText(
                modifier = Modifier
                    .padding(start = OCTheme.dimens.paddingStart, end = OCTheme.dimens.paddingStart)
                    .testTag("FooterTextChallengesDetailInReviewExerciseBanner"),
                text = text,
                color = OCTheme.colors.textOnWarning,
                style = OCTheme.typography.caption.copy(letterSpacing = OCTheme.dimens.letterSpacing)
            )
        }
    }
}

/**
 * At most one footer is shown. The plain button requires InActive or the button status, while the
 * caption footer requires buttonWithCaption and not InActive, so the two conditions exclude each
 * other.
 */
@Composable
private fun BottomActionButtonsChallengeDetails(
    challengeDetailUIState: ChallengeDetailUIState,
    challengeDetailViewModel: ChallengeDetailViewModel,
    onNavigateBack: () -> Unit,
    onDetailsAction: (status: String, challengeId: String, goalId: String, activityId: String) -> Unit,
    onExerciseClick: (ExerciseDetailsNavigationData) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // For example, an InActive challenge with buttonWithCaption still gets the plain button
        // from this branch, because InActive satisfies this condition and the caption branch below
        // excludes InActive.
        val showBottomSticky = challengeDetailUIState.challengeStatus == ChallengeStatus.InActive ||
                challengeDetailUIState.challengeActionStatus == ChallengesDetailFooterStatus.button

        // Any warning status suppresses the plain button even for an InActive challenge. Those
        // statuses show the warning banner in the body instead.
        if (showBottomSticky
            && challengeDetailUIState.challengeActionStatus != ChallengesDetailFooterStatus.warningText
            && challengeDetailUIState.challengeActionStatus != ChallengesDetailFooterStatus.warningTextNoRestart
            && challengeDetailUIState.challengeActionStatus != ChallengesDetailFooterStatus.warningTextNonRepeatable
            && challengeDetailUIState.challengeActionStatus != ChallengesDetailFooterStatus.warningTextInactive
        ) {
            BottomButtonForActionableInactiveChallenge(
                challengeDetailUIState = challengeDetailUIState,
                challengeDetailViewModel = challengeDetailViewModel
            )
        }

        if (challengeDetailUIState.challengeActionStatus == ChallengesDetailFooterStatus.buttonWithCaption
            && challengeDetailUIState.challengeStatus != ChallengeStatus.InActive
        ) {
            BottomButtonWithCaption(
                challengeDetailUIState = challengeDetailUIState,
                challengeDetailViewModel = challengeDetailViewModel,
                onNavigateBack = onNavigateBack,
                onDetailsAction = onDetailsAction,
                onExerciseClick = onExerciseClick,
            )
        }
    }
}

/**
 * The button label, startTitle, is also passed to onChallengeButtonClick as the third argument.
 * The activity id is null when there is no current activity.
 */
@Composable
private fun BottomButtonForActionableInactiveChallenge(
    challengeDetailUIState: ChallengeDetailUIState,
    challengeDetailViewModel: ChallengeDetailViewModel
) {
    StickyButton(
        buttonOne = {
            OCButton(
                onClick = {
                    challengeDetailViewModel.onChallengeButtonClick(
                        challengeDetailUIState.challengeStatus,
                        challengeDetailUIState.currentActivity?.activityId,
                        challengeDetailUIState.startTitle
                    )
                },
                modifier = Modifier.fillMaxWidth(),
                type = Primary,
                text = challengeDetailUIState.startTitle
            )
        }
    )
}

/**
 * Composes a full-width footer whose optional caption sits above the start button. The click
 * behaviour comes from BottomButtonWithCaptionAction, which receives event tracking, exercise
 * navigation and back navigation.
 */
@Composable
private fun BottomButtonWithCaption(
    challengeDetailUIState: ChallengeDetailUIState,
    challengeDetailViewModel: ChallengeDetailViewModel,
    onNavigateBack: () -> Unit,
    onDetailsAction: (status: String, challengeId: String, goalId: String, activityId: String) -> Unit,
    onExerciseClick: (ExerciseDetailsNavigationData) -> Unit,
) {
    val stickyButtonPadding = OCTheme.dimens.stickyButtonPadding
    StickyButton(
        buttonOne = {
            val screenWidth = LocalConfiguration.current.screenWidthDp
            Box(
                modifier = Modifier
                    .width(screenWidth.dp)
                    .background(OCTheme.colors.background)
                    .padding(
                        top = OCTheme.dimens.paddingStart,
                        bottom = OCTheme.dimens.paddingStart,
                    ),
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The caption text is shown only when shouldShowButtonCaption is set. This is
                    // the same flag that chose the ButtonWithCaption padding for the body.
                    if (challengeDetailUIState.shouldShowButtonCaption) {
                        val finalReadyText = challengeDetailUIState.challengesDetailReadyexErciseButtonTitle
                        OCText(
                            text = finalReadyText,
                            modifier = Modifier
                                .padding(
                                    start = OCTheme.dimens.spacing,
                                    end = OCTheme.dimens.spacing,
                                    bottom = OCTheme.dimens.spacing
                                )
                                .testTag("FooterTextChallengesDetailReadyExerciseButtonTitle"),
                            color = OCTheme.colors.textPrimary,
                            textAlign = TextAlign.Center,
                            style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacing)
                        )
                    }
                    // The label is startTitle and the handler is built once per composition from
                    // the current state snapshot.
                    OCButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("FooterButtonChallengesDetailReadyExerciseButtonText")
                            .padding(start = OCTheme.dimens.paddingStart, end = OCTheme.dimens.paddingStart),
                        type = Primary,
                        text = challengeDetailUIState.startTitle,
                        onClick = BottomButtonWithCaptionAction(
                            challengeDetailUIState,
                            challengeDetailViewModel,
                            challengeDetailViewModel::trackEvent,
                            onExerciseClick,
                            onNavigateBack
                        )
                    )
                }
            }
        }
    )
}

/**
 * Opens exercise details for one tapped thumbnail, but only for Sports or Food listings. It
 * gathers the matching thumbnails from tab1, stores them in the repository, then navigates. If no
 * thumbnail matches, or the listing is of another type, nothing happens.
 */
internal fun openExerciseDetailsForThumbnail(
    viewModel: ChallengeDetailViewModel,
    challengeDetailUIState: ChallengeDetailUIState,
    onExerciseClick: (ExerciseDetailsNavigationData) -> Unit,
    thumbnailId: String,
    tabWithActivityId: Int
) {
    val selectedTab = challengeDetailUIState.currentActivity
    // A missing current activity counts as "0" here. Any non-null activityId must parse as an Int,
    // or toInt below throws NumberFormatException.
    val activityId = selectedTab?.activityId ?: "0"
    // Only the final component is shown for the ready tab of an active challenge with a caption button
    val showFinalComponentOnly = tabWithActivityId == activityId.toInt()
            && selectedTab?.completionState == CompletionState.Ready
            && challengeDetailUIState.challengeStatus == ChallengeStatus.Active
            && challengeDetailUIState.challengeActionStatus == ChallengesDetailFooterStatus.buttonWithCaption

    val goalListingType = challengeDetailUIState.goalListingTypes
    if (goalListingType == GoalListingTypes.Sports || goalListingType == GoalListingTypes.Food) {
        // Only tab1 is searched, and null entries are dropped before matching.
        val thumbnailList = challengeDetailUIState.tab1.thumbnailList.filterNotNull()
        val list = ArrayList<Thumbnail>()
        for (thumbnail in thumbnailList) {
            // Both the thumbnail id and the activity id must match. If several thumbnails match,
            // each one contributes to the list.
            if (thumbnail.thumbnailId == thumbnailId && thumbnail.activityId == tabWithActivityId) {
                val subActivities = thumbnail.subActivities
                // A matching thumbnail that has sub-activities is replaced by them. For example,
                // one match with two sub-activities yields a list of two, and one match without
                // sub-activities yields the thumbnail itself.
                if (!subActivities.isNullOrEmpty()) {
                    list.addAll(subActivities)
                } else {
                    list.add(thumbnail)
                }
            }
        }

        if (list.isNotEmpty()) {
            // The list is handed to the repository before navigating so the details screen can
            // read it.
            viewModel.challengeRepository.setThumbnails(list)
            // The activity id here falls back to "" when there is no current activity, unlike the
            // "0" used for the comparison above.
            onExerciseClick(ExerciseDetailsNavigationData(challengeDetailUIState.validatorId,
                challengeDetailUIState.goalId,
                challengeDetailUIState.dbId,
                challengeDetailUIState.challengeId,
                challengeDetailUIState.goalListingTypes,
                selectedTab?.activityId ?: "",
                showFinalComponentOnly
            ))
        }
    }
}

/**
 * Shows the progress gauge for every status except InActive; an InActive challenge gets no card
 * and takes no space.
 */
@Composable
fun ProgressGaugeCard(
    challengeStatus: ChallengeStatus,
    progressIndicatorCardState: OCProgressGaugeCardState,
    progressIndicatorCardData: OCProgressGaugeCardData
) {
    if (challengeStatus != ChallengeStatus.InActive)
        OCProgressGaugeCard(
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.paddingStart)
                .testTag("ChallengeProgressIndicator"),
            cardState = progressIndicatorCardState,
            cardData = progressIndicatorCardData
        )
}

/**
 * Always composed, with visibility passed in from komoot.showDialog. Tapping the background hides
 * the dialog and passes back the active dialog type. The other handlers come from action helpers
 * that take the view model, or, for the Komoot link, the context and onInfoSelected.
 */
@Composable
private fun ShowKomootDialog(
    challengeDetailUIState: ChallengeDetailUIState,
    challengeDetailViewModel: ChallengeDetailViewModel,
    onInfoSelected: (String) -> Unit,
) {
    val context = LocalContext.current
    ChallengeCommonComposable.DialogKomoot(
        challengeDetailUIState.komoot.showDialog,
        onTapDialogBackground = {
            challengeDetailViewModel.showKomootDialog(false, challengeDetailUIState.komoot.activeDialogType)
        },
        challengeDetailUIState,
        onCLickRedirectToKomoot = OpenKomootLinkAction(challengeDetailUIState, context, onInfoSelected),
        onClickChangeActiveDifficultyLevel = ShowDifficultyDialogAction(challengeDetailViewModel),
        onClickSetActiveDifficultyLevel = ApplyDifficultyLevelAction(challengeDetailViewModel),
        onDifficultyLevelSelected = SelectDifficultyIndexAction(challengeDetailViewModel),
        dismissDialog = ConfirmKomootDialogAction(challengeDetailViewModel)
    )
}

/**
 * Builds the in-app feedback dialog from the inAppFeedback texts and its shouldShowIaf flag. All
 * three handlers get the same coroutine scope, and the give-feedback handler also gets the link
 * callback and the current state.
 */
@Composable
private fun ShowIafDialog(
    challengeDetailUIState: ChallengeDetailUIState,
    challengeDetailViewModel: ChallengeDetailViewModel,
    onInfoSelected: (String) -> Unit
) {
    // Tied to this composition, so work launched by the dialog handlers is cancelled when the
    // dialog leaves the screen.
    val scope = rememberCoroutineScope()
    val iaf = challengeDetailUIState.inAppFeedback
    InAppFeedbackDialog(
        title = iaf.recordTrainingIafTitle,
        description = iaf.recordTrainingIafDescription,
        primaryButtonTitle = iaf.recordTrainingIafGiveFeedbackButtonTitle,
        secondaryButtonTitle = iaf.recordTrainingIafRemindLaterButtonTitle,
        show = iaf.shouldShowIaf,
        dismissDialog = IafDialogDismissAction(challengeDetailViewModel, scope),
        onCLickButtonGiveFeedback = IafDialogFeedbackAction(challengeDetailViewModel, scope, onInfoSelected, challengeDetailUIState),
        onCLickButtonFeedbackLater = IafDialogRememberLaterAction(challengeDetailViewModel, scope)
    )
}

/**
 * A single pill is drawn on its own, coloured by the challenge status, with no icon and no click
 * action. Any other count, including zero, uses a wrapping row of green pills that open Info when
 * tapped. With an empty list that row is composed but shows no pills.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ShowPills(
    state: ChallengeDetailUIState,
    viewModel: ChallengeDetailViewModel,
    onInfoPressed: (ChallengeInfoType) -> Unit,
    onDetailsAction: (status: String, challengeId: String, goalId: String, activityId: String) -> Unit
) {
    val pills = state.pillList

    // Only this branch asks the view model for a status-based colour; in the multi-pill branch
    // every pill is Green.
    if (pills.size == 1) {
        pills.first().let { pill ->
            val color = viewModel.getPillColor(state.challengeStatus)

            OCPill(
                color = color,
                title = pill.title,
                style = OCTheme.typography.label.copy(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = OCTheme.dimens.letterSpacing,
                    lineHeight = 16.2.sp
                ),
                modifier = Modifier
                    .padding(
                        start = OCTheme.dimens.paddingStart,
                        end = OCTheme.dimens.paddingStart,
                        bottom = OCTheme.dimens.paddingStart
                    )
                    .testTag("PillList")
            )
        }
    } else {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacing),
            verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacing),
            modifier = Modifier.padding(
                start = OCTheme.dimens.paddingStart,
                end = OCTheme.dimens.paddingStart,
                bottom = OCTheme.dimens.paddingStart
            )
        ) {
            // Each pill shows its icon on one side only, leading when isIconLeading is true and
            // trailing otherwise.
            for (pill in pills) {
                OCPill(
                    color = Green,
                    title = pill.title,
                    style = OCTheme.typography.label.copy(
                        fontWeight = FontWeight.Bold,
                        letterSpacing = OCTheme.dimens.letterSpacing,
                        lineHeight = 16.2.sp
                    ),
                    leadingIconRes = if (pill.isIconLeading) pill.icon else null,
                    trailingIconRes = if (!pill.isIconLeading) pill.icon else null,
                    onClick = { onInfoPressed(ChallengeInfoType.Info) },
                    modifier = Modifier
                        .testTag("PillList")
                )
            }
        }
    }
}
