/*
 * Renders the goal-detail screen in Compose: a scaffold with a back button and an optional reset
 * menu, plus a body that shows dialogs and, once the view model's event channel has delivered
 * Success, a scrolling list of goal info, info cards, voucher card, challenge cards and footer.
 * State comes in as a GoalDetailUIState, and events come from viewModel.eventChannel. User actions
 * go out through onUiEvent, through the trackAction analytics callback, or through direct view
 * model calls. Goal reset needs a fixed order: the menu sets showResetGoalDialog, the body then
 * composes the consent dialog, and each dialog button clears the flag again.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import de.ey.challenge.common.view.ChallengeCommonComposable
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.TopBarTypes
import de.ey.challenge.configurations.cleanHtmlText
import de.ey.challenge.goaldetail.model.ChallengeCardConfiguration
import de.ey.challenge.goaldetail.model.GoalDetailEvent
import de.ey.challenge.goaldetail.view.GoalDetailSnackBarHost
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import de.ey.commons.data.repository.FeatureFlag
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.ui.dialog.InAppFeedbackDialog
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundSand
import de.ey.opencontract.uicomponents.infocard.OCCaptionsListModel
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import unnamed.GoalDetailState

/**
 * The dialog is always shown because visibility is decided by the caller, which composes it only
 * while showResetGoalDialog is true. Every button clears that flag first, so the dialog leaves on
 * the next recomposition. Only the primary button calls resetGoal. The primary button tracks the
 * dialog's caption as the action and the secondary tracks its buttonText; cancel tracks nothing.
 */
@Composable
fun ChallengeDialogUi(types: ChallengeDialogTypes, viewModel: GoalDetailViewModel, onEvent: (category: String?, eventTriggered: String?, action: String?, label: String?) -> Unit) {
    ChallengeCommonComposable.ChallengeDialog(
        showDialog = true,
        challengeDialogTypes = types,
        buttonPrimary = { with (viewModel) {
            setShowResetGoalDialog(false)
            resetGoal()
            onEvent("Challenge_Goal_Details_Reset_Goal_Action", "Button/Link", types.caption, null)
        }},
        buttonSecondary = { with (viewModel) {
            setShowResetGoalDialog(false)
            onEvent("Challenge_Goal_Details_Reset_Goal_Dialog_Cancel_Action", "Button/Link", types.buttonText, null)
        }},
        buttonCancel = {viewModel.setShowResetGoalDialog(false)}
    )
}

/**
 * Visibility comes entirely from isVisible. Secondary and cancel both send
 * ShouldShowRedeemKomootVoucher with its default arguments, so whoever handles that event decides
 * how the dialog closes.
 */
@Composable
fun DialogKomootRedeemVoucher(
    isVisible: Boolean,
    onUiEvent: (GoalDetailUiEvent) -> Unit
) {
    ChallengeCommonComposable.ChallengeDialog(
        showDialog = isVisible,
        challengeDialogTypes = ChallengeDialogTypes.KomootVoucherRedeem,
        buttonPrimary = { onUiEvent(GoalDetailUiEvent.ValidateKomootVoucher) },
        buttonSecondary = { onUiEvent(GoalDetailUiEvent.ShouldShowRedeemKomootVoucher()) },
        buttonCancel = { onUiEvent(GoalDetailUiEvent.ShouldShowRedeemKomootVoucher()) }
    )
}

@Composable
fun GoalDetailCommonScreenV2(
    viewModel: GoalDetailViewModel,
    snackBarHostState: SnackbarHostState,
    trackAction: (category: String?, eventTriggered: String?, action: String?, label: String?) -> Unit = { _, _, _, _ -> },
    goalDetailUIState: GoalDetailUIState,
    onUiEvent: (GoalDetailUiEvent) -> Unit
) {
    // remember keyed on viewModel keeps one flow across recompositions instead of re-wrapping the
    // channel each time. receiveAsFlow hands each channel element to a single collector. The
    // initial Loading keeps the overlay visible until the first real event arrives.
    val goalDetailEvent: GoalDetailEvent by remember(viewModel) { viewModel.eventChannel.receiveAsFlow() }.collectAsState(initial = GoalDetailEvent.Loading)

    Box(modifier = Modifier.fillMaxSize()) {
        OCScaffoldWithTitle(
            title = "",
            showBackButton = true,
            null,
            snackbarHost = {
                GoalDetailSnackBarHost(snackBarHostState = snackBarHostState)
            },
            onBackPressed = {
                onUiEvent(GoalDetailUiEvent.BackClick)
            },
            actions = {
                if (goalDetailUIState.goalListingTypes == GoalListingTypes.Sports || goalDetailUIState.goalListingTypes == GoalListingTypes.Food) {
                    // The reset menu appears only for Sports or Mixed goals in the Active state.
                    // Its click asks for consent first; the dialog's primary button resets.
                    if (goalDetailUIState.goalState == GoalDetailState.Active) {
                        // The menu only raises the dialog flag; the reset itself waits for the
                        // dialog's primary button.
                        ChallengeCommonComposable.ChallengeMenu(
                            TopBarTypes.GoalReset,
                            actionReset = { viewModel.setShowResetGoalDialog(true) },
                            actionCommon = {})
                    }
                }
            }
        ) { _ ->
            GoalDetailsCommonScreenBody(goalDetailUIState, viewModel, trackAction, goalDetailEvent, onUiEvent)
        }

        // This is composed after the scaffold inside the same Box, so the progress view draws on
        // top of it while the latest event is Loading.
        if (goalDetailEvent is GoalDetailEvent.Loading) {
            ShowProgressWithText()
        }
    }
}

/**
 * Builds the scrolling detail list in this order: goal info, state-dependent info cards, voucher
 * card, challenge section with info card or teaser, challenge cards, and footer. The sticky button
 * and the voucher dialog follow the list.
 */
@Composable
fun GoalDetailContainer(
    uiState: GoalDetailUIState,
    viewModel: GoalDetailViewModel,
    trackAction: (category: String?, eventTriggered: String?, action: String?, label: String?) -> Unit = { _, _, _, _ -> },
    onUiEvent: (GoalDetailUiEvent) -> Unit
) {
    Box {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = OCTheme.colors.background, shape = RectangleShape)
                .padding(start = OCTheme.dimens.medium, end = OCTheme.dimens.medium)
        ) {
            item {
                GoalInfoItem(goalDetailUIState = uiState, trackAction, onUiEvent)
            }
            // Info cards appear only in the Initial, AnotherGoalActive and Active goal states.
            if (uiState.goalState == GoalDetailState.Initial ||
                uiState.goalState == GoalDetailState.AnotherGoalActive ||
                uiState.goalState == GoalDetailState.Active
            ) {
                // The boolean is true only when no challenge is active and both
                // learnMoreButtonTitle and imageURL are non-empty. For example, an empty imageURL
                // gives false even when no challenge is running.
                itemsIndexed(uiState.infoCardList) { index, infoCard ->
                    GoalInfoCardItem(uiState, infoCard, index, trackAction, !uiState.anyChallengeActive && infoCard.learnMoreButtonTitle.isNotEmpty() && infoCard.imageURL.isNotEmpty(), onUiEvent)
                }
            }
            // The voucher card and its spacer appear together or not at all.
            item {
                if (uiState.komootVoucher.shouldShowVoucher) {
                    KomootVoucherCard(uiState, onUiEvent)
                    Spacer(modifier = Modifier.height(OCTheme.dimens.voucherBottomSpacing))
                }
            }
            // The challenge section and the info card or teaser share one lazy item, so they
            // scroll as a unit.
            item {
                ChallengeSection(uiState = uiState, viewModel = viewModel)
                // remember has no keys here, so both predicates are built once from the first
                // viewModel and kept for the life of this item.
                SetGoalInfoCardAndTeaserDescription(
                    goalDetailUIState = uiState,
                    isCardVisible = remember { GoalDetailContainerGoalInfoCardVisible(viewModel) },
                    isTeaserVisible = remember { GoalDetailContainerTeaserVisible(viewModel) }
                )
            }
            // The card configurations are rebuilt each time the list content runs. They are taken
            // from viewModel.uiState.value rather than from the uiState parameter.
            val items = ArrayList<ChallengeCardConfiguration>()
            viewModel.uiState.value.challengeList.forEachIndexed { index, challenge ->
                val status = challenge.statusChallengeCard
                val featureFlagRepository = viewModel.featureFlagRepository
                // The date shown on a card depends on the position of its status
                val dateText = when (status.ordinal) {
                    // Ordinals 2 and 3 show a date only while the completed-date flag is on.
                    // Ordinal 4 always shows challengeEndedOn. Every other status shows no date.
                    2 -> if (featureFlagRepository.isEnabled(FeatureFlag.IsChallengeCardCompletedDateEnabled)) {
                        // Ordinal 2 uses challengeEndedOn here, while ordinal 3 uses
                        // challengeCompletedOn. With the flag off, both give an empty string.
                        // Ordinal 4 gives challengeEndedOn either way.
                        viewModel.uiState.value.challengeEndedOn
                    } else {
                        ""
                    }
                    4 -> viewModel.uiState.value.challengeEndedOn
                    3 -> if (featureFlagRepository.isEnabled(FeatureFlag.IsChallengeCardCompletedDateEnabled)) {
                        viewModel.uiState.value.challengeCompletedOn
                    } else {
                        ""
                    }
                    else -> ""
                }
                // Progress values are converted to Float for the card. For challengeID "c1", title
                // "Run", status printing as ACTIVE and index 0, the tracking string is
                // "!c1,!|Run,!| ACTIVE,!|0", with a space before the status.
                items.add(
                    ChallengeCardConfiguration(
                        challengeId = challenge.challengeID,
                        dbID = challenge.dbID,
                        imageUrl = challenge.imageURL,
                        completionDate = challenge.completedDate,
                        currentProgress = challenge.currentProgress.toFloat(),
                        totalProgress = challenge.totalProgress.toFloat(),
                        progressBarTitle = challenge.progressBarTitle,
                        pillText = challenge.statusPillText,
                        title = challenge.title,
                        infoItemList = challenge.infoItemList,
                        challengeCardStatusState = status,
                        trackChallengeCards = "!${challenge.challengeID},!|${challenge.title},!| $status,!|$index",
                        challengeDoneOrEndedOn = dateText
                    )
                )
            }
            // The fourth argument is true for every card except the last. With three cards,
            // indexes 0 and 1 get true and index 2 gets false.
            itemsIndexed(items) { index, config: ChallengeCardConfiguration ->
                ChallengeActiveItem(config, uiState, trackAction, index < items.size - 1, onUiEvent)
            }
            item {
                FooterItem(uiState, trackAction, onUiEvent)
            }
        }
    }
    // This is emitted after the Box, as its sibling, and only while showBottomButton is set.
    if (uiState.showBottomButton) {
        StickyButton(
            buttonOne = {
                StickyButtonGoalDetail(uiState, trackAction, onUiEvent)
            },
            showGradient = false
        )
    }
    // The voucher dialog is always composed; isVisible alone decides whether it shows.
    DialogKomootRedeemVoucher(uiState.showDialogKomootRedeemVoucher, onUiEvent)
}

/**
 * Shows the reset-consent dialog and the in-app feedback dialog. It composes the detail list only
 * when the latest event is Success.
 */
@Composable
fun GoalDetailsCommonScreenBody(state: GoalDetailUIState, model: GoalDetailViewModel, trackAction: (category: String?, eventTriggered: String?, action: String?, label: String?) -> Unit = { _, _, _, _ -> }, event: GoalDetailEvent, onUiEvent: (GoalDetailUiEvent) -> Unit) {
    if (state.showResetGoalDialog) {
        // All three listing types map to GoalResetConsentSports. Since this when is used as an
        // expression and has no else branch, any new GoalListingTypes value must get a branch here
        // before the code compiles.
        ChallengeDialogUi(types =
            when (state.goalListingTypes) {
                GoalListingTypes.Mental -> ChallengeDialogTypes.GoalResetConsentSports
                GoalListingTypes.Sports -> ChallengeDialogTypes.GoalResetConsentSports
                GoalListingTypes.Food -> ChallengeDialogTypes.GoalResetConsentSports
            },
            onEvent = trackAction,
            viewModel = model)
    }
    // The scope is tied to this composition, so work launched through it by the feedback handlers
    // is cancelled when the body leaves composition.
    val coroutinesScope: CoroutineScope = rememberCoroutineScope()
    val inAppFeedback = state.inAppFeedback
    // The dialog is always composed; shouldShowIaf decides whether it appears.
    InAppFeedbackDialog(
        inAppFeedback.recordTrainingIafTitle,
        inAppFeedback.recordTrainingIafDescription,
        inAppFeedback.recordTrainingIafGiveFeedbackButtonTitle,
        inAppFeedback.recordTrainingIafRemindLaterButtonTitle,
        inAppFeedback.shouldShowIaf,
        onCLickButtonGiveFeedback = GoalDetailsCommonScreenBodyFeedbackAction(model, coroutinesScope, onUiEvent, state),
        onCLickButtonFeedbackLater = GoalDetailsCommonScreenBodyRememberLaterAction(model),
        dismissDialog = GoalDetailsCommonScreenBodyLaunch(coroutinesScope, model)
    )
    // For any event other than Success, only the dialogs above are composed, and the overlay in
    // the caller covers the Loading case.
    if (event is GoalDetailEvent.Success) {
        GoalDetailContainer(state,model, trackAction, onUiEvent)
    }
}

/**
 * Shows either the goal info card or the teaser text, never both. The card wins when both
 * predicates are true, and nothing is shown when neither is.
 */
@Composable
fun SetGoalInfoCardAndTeaserDescription(
    goalDetailUIState: GoalDetailUIState,
    isCardVisible: (GoalDetailUIState) -> Boolean,
    isTeaserVisible: (GoalDetailUIState) -> Boolean,
) {
    if (isCardVisible(goalDetailUIState)) {
        val infoCard = goalDetailUIState.goalInfoCard
        // An empty caption list becomes null and then an empty ArrayList below. Each caption gets
        // a click handler that does nothing.
        val infoCardCaptions = infoCard.subCaptionsList.takeIf { it.isNotEmpty() }?.map {
            OCCaptionsListModel(it, {})
        }
        OCInformationCardView(
            title = infoCard.title,
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.medium)
                .testTag("InfocardInactive"),
            captions = infoCardCaptions?.toCollection(ArrayList()) ?: ArrayList(),
            backgroundColor = CardInfoCardBackgroundSand,
        )
    } else if (isTeaserVisible(goalDetailUIState)) {
        // The teaser description has cleanHtmlText applied before display, and it is followed by a
        // medium spacer that the card branch does not add.
        ocTextFromString(
            goalDetailUIState.teaserDescription.cleanHtmlText(),
            modifier = Modifier.testTag("TextTeaserDescription"),
            style = OCTheme.typography.body.copy(
                letterSpacing = OCTheme.dimens.lineHeight,
            ),
            color = OCTheme.colors.textPrimary
        )
        Spacer(modifier = Modifier.height(OCTheme.dimens.medium))
    }
}
