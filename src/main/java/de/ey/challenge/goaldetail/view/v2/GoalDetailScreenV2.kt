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
import de.ey.commons.ui.components.stickybutton.stickyButton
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

@Composable
fun ChallengeDialogUi(types: ChallengeDialogTypes, viewModel: GoalDetailViewModel, onEvent: (category: String?, eventTriggered: String?, action: String?, label: String?) -> Unit) {
    ChallengeCommonComposable.ChallengeDialog(
        visible = true,
        types = types,
        onPrimaryClick = { with (viewModel) {
            // The dialog is hidden first, then the goal is reset, then the event is logged with
            // the primary button label.
            setResetGoalDialogVisible(false)
            resetGoal()
            onEvent("Challenge_Goal_Details_Reset_Goal_Action", "Button/Link", types.primaryButtonLabel(), null)
        }},
        onSecondaryClick = { with (viewModel) {
            setResetGoalDialogVisible(false)
            onEvent("Challenge_Goal_Details_Reset_Goal_Dialog_Cancel_Action", "Button/Link", types.secondaryButtonLabel(), null)
        }},
        onDismissClick = {viewModel.setResetGoalDialogVisible(false)}
    )
}

@Composable
fun DialogKomootRedeemVoucher(
    isVisible: Boolean,
    onUiEvent: (GoalDetailUiEvent) -> Unit
) {
    ChallengeCommonComposable.ChallengeDialog(
        visible = isVisible,
        types = ChallengeDialogTypes.KomootVoucherRedeem,
        onPrimaryClick = { onUiEvent(GoalDetailUiEvent.ValidateKomootVoucher) },
        onSecondaryClick = { onUiEvent(GoalDetailUiEvent.ShouldShowRedeemKomootVoucher()) },
        onDismissClick = { onUiEvent(GoalDetailUiEvent.ShouldShowRedeemKomootVoucher()) }
    )
}

@Composable
fun GoalDetailCommonScreenV2(
    viewModel: GoalDetailViewModel,
    snackBarHostState: SnackbarHostState,
    function: (category: String?, eventTriggered: String?, action: String?, label: String?) -> Unit = { _, _, _, _ -> },
    goalDetailUIState: GoalDetailUIState,
    onUiEvent: (GoalDetailUiEvent) -> Unit
) {
    // The event stream starts as Loading, so the spinner shows until the first event arrives.
    // receiveAsFlow hands each channel event to only one collector.
    val goalDetailEvent: GoalDetailEvent by viewModel.eventChannel.receiveAsFlow().collectAsState(initial = GoalDetailEvent.Loading)

    Box(modifier = Modifier.fillMaxSize()) {
        OCScaffoldWithTitle(
            title = "",
            titlePrimary = true,
            null,
            snackBarState = {
                GoalDetailSnackBarHost(hostState = snackBarHostState)
            },
            onBackClick = {
                onUiEvent(GoalDetailUiEvent.BackClick)
            },
            menuContent = {
                if (goalDetailUIState.goalListingType == GoalListingTypes.Sports || goalDetailUIState.goalListingType == GoalListingTypes.Mixed) {
                    // The reset menu appears only for Sports or Mixed goals in the Active state.
                    // Its primary click resets directly, without the consent dialog.
                    if (goalDetailUIState.goalDetailState == GoalDetailState.Active) {
                        ChallengeCommonComposable.ChallengeMenu(
                            TopBarTypes.GoalReset,
                            primaryClick = { viewModel.resetGoal() },
                            secondaryClick = {})
                    }
                }
            }
        ) { _ ->
            GoalDetailsCommonScreenBody(goalDetailUIState, viewModel, function, goalDetailEvent, onUiEvent)
        }

        // Drawn after the scaffold inside the Box, so the spinner sits on top of the body.
        if (goalDetailEvent is GoalDetailEvent.Loading) {
            ShowProgressWithText()
        }
    }
}

@Composable
fun GoalDetailContainer(
    uiState: GoalDetailUIState,
    viewModel: GoalDetailViewModel,
    function: (category: String?, eventTriggered: String?, action: String?, label: String?) -> Unit = { _, _, _, _ -> },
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
                GoalDetailHeader(uiState = uiState, function, onUiEvent)
            }
            // Info cards are listed only in the Initial, AnotherGoalActive and Active states.
            if (uiState.goalDetailState == GoalDetailState.Initial ||
                uiState.goalDetailState == GoalDetailState.AnotherGoalActive ||
                uiState.goalDetailState == GoalDetailState.Active
            ) {
                itemsIndexed(uiState.infoCards) { _, infoCard ->
                    InfoCardItem(item = infoCard, uiState, function, viewModel, onUiEvent)
                }
            }
            item {
                SetGoalInfoCardAndTeaserDescription(
                    goalDetailUIState = uiState,
                    isCardVisible = remember {{ it.goalInfoCard != null }},
                    isTeaserVisible = remember {{ it.teaserDescription.isNotEmpty() }}
                )
            }
            item {
                ChallengeSection(uiState = uiState, viewModel = viewModel)
            }
            val items = ArrayList<ChallengeCardConfiguration>()
            // Cards are built from the view model's current state value, not from the uiState
            // parameter the rest of this list uses.
            viewModel.uiState.value.challenges.forEachIndexed { index, challenge ->
                val status = challenge.status
                val featureFlagRepository = viewModel.featureFlagRepository
                // The date shown on a card depends on the position of its status
                val dateText = when (status.ordinal) {
                    // Ordinals 2 and 4 show a date only while the completed-date flag is on.
                    // Ordinal 3 always shows challengeCardDate. Every other status shows no date.
                    2 -> if (featureFlagRepository.isEnabled(FeatureFlag.IsChallengeCardCompletedDateEnabled)) {
                        viewModel.uiState.value.challengeCardDate
                    } else {
                        ""
                    }
                    3 -> viewModel.uiState.value.challengeCardDate
                    4 -> if (featureFlagRepository.isEnabled(FeatureFlag.IsChallengeCardCompletedDateEnabled)) {
                        viewModel.uiState.value.challengeCardCompletedDate
                    } else {
                        ""
                    }
                    else -> ""
                }
                items.add(
                    ChallengeCardConfiguration(
                        challenge.id,
                        challenge.title,
                        challenge.description,
                        challenge.imageUrl,
                        challenge.progress,
                        challenge.target,
                        challenge.startDate,
                        challenge.endDate,
                        challenge.type,
                        challenge.infoItems,
                        status,
                        "!${challenge.id},!|${challenge.type},!| $status,!|$index",
                        dateText
                    )
                )
            }
            // Each card also receives the full card list.
            itemsIndexed(items) { _, config: ChallengeCardConfiguration ->
                ChallengeCardItem(config, uiState, function, items, onUiEvent)
            }
            item {
                GoalDetailFooter(uiState, function, onUiEvent)
            }
        }
    }
    // Drawn after the list, outside its Box.
    if (uiState.isStickyButtonVisible) {
        stickyButton(
            stickyButtonRightView = {
                StickyButtonGoalDetail(uiState, function, onUiEvent)
            },
            additionalShadow = false
        )
    }
    // Always composed; the flag alone controls whether the dialog shows.
    DialogKomootRedeemVoucher(uiState.isRedeemKomootVoucherDialogVisible, onUiEvent)
}

@Composable
fun GoalDetailsCommonScreenBody(state: GoalDetailUIState, model: GoalDetailViewModel, function: (category: String?, eventTriggered: String?, action: String?, label: String?) -> Unit = { _, _, _, _ -> }, event: GoalDetailEvent, function1: (GoalDetailUiEvent) -> Unit) {
    if (state.isResetGoalDialogVisible) {
        // Used as an expression, this when must cover every listing type. All three types map to
        // the same consent dialog.
        ChallengeDialogUi(types =
            when (state.goalListingType) {
                GoalListingTypes.Steps -> ChallengeDialogTypes.GoalResetConsentSports
                GoalListingTypes.Sports -> ChallengeDialogTypes.GoalResetConsentSports
                GoalListingTypes.Mixed -> ChallengeDialogTypes.GoalResetConsentSports
            },
            onEvent = function,
            viewModel = model)
    }
    // The scope is tied to this composition, so feedback coroutines are cancelled when the body
    // leaves it.
    val coroutinesScope: CoroutineScope = rememberCoroutineScope()
    val inAppFeedback = state.inAppFeedback
    InAppFeedbackDialog(
        inAppFeedback.iconRes,
        inAppFeedback.title,
        inAppFeedback.message,
        inAppFeedback.buttonText,
        inAppFeedback.isVisible,
        onPositive = { model.onInAppFeedbackGiveFeedback(scope = coroutinesScope) },
        onNegative = { model.onInAppFeedbackRemindLater(scope = coroutinesScope, onUiEvent = function1,
            uiState = state) },
        onDismiss = { model.onInAppFeedbackDismiss() }
    )
    // The list is composed only after a Success event. While Loading, the parent's spinner shows
    // instead, and other events show no list.
    if (event is GoalDetailEvent.Success) {
        GoalDetailContainer(state,model, function, function1)
    }
}

@Composable
fun SetGoalInfoCardAndTeaserDescription(
    goalDetailUIState: GoalDetailUIState,
    isCardVisible: (GoalDetailUIState) -> Boolean,
    isTeaserVisible: (GoalDetailUIState) -> Boolean,
) {
    // The info card takes precedence, and the teaser shows only when there is no card.
    if (isCardVisible(goalDetailUIState)) {
        val infoCard = goalDetailUIState.goalInfoCard
        // Empty captions become null, which turns into an empty list for the card.
        val infoCardCaptions = infoCard.captions.takeIf { it.isNotEmpty() }?.map {
            OCCaptionsListModel(it, {})
        }
        OCInformationCardView(
            title = infoCard.title,
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.medium)
                .testTag("InfocardInactive"),
            captionListData = infoCardCaptions?.toCollection(ArrayList()) ?: ArrayList(),
            background = CardInfoCardBackgroundSand,
        )
    } else if (isTeaserVisible(goalDetailUIState)) {
        ocTextFromString(
            goalDetailUIState.teaserDescription.cleanHtmlText(),
            modifier = Modifier.testTag("TextTeaserDescription"),
            style = OCTheme.typography.body.copy(
                letterSpacing = OCTheme.dimens.lineHeight,
            ),
            textColor = OCTheme.colors.textPrimary
        )
        Spacer(modifier = Modifier.height(OCTheme.dimens.medium))
    }
}
