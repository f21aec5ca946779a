/*
 * Renders the sports assessment as a step-by-step questionnaire in Compose. AssessmentScreenRoot
 * reads AssessmentUIState from the Hilt view model, turns navigation events into a result
 * callback, and gives AssessmentScreen a set of lambdas, most of which write a modified copy of
 * the state into mutableUiState. AssessmentScreen holds no state of its own: it lays out the
 * progress, the question or illustration, a sticky next button and a cancel dialog, and sends
 * every user action back through those lambdas. The selection, dialog visibility and current
 * position all live in that one shared state, so each recomposition shows the latest copy.
 */
package de.ey.challenge.assesment.assessment.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.challenge.R
import de.ey.challenge.assesment.assessment.model.AssessmentUiConfig
import de.ey.challenge.assesment.assessment.model.SportsAssessmentItem
import de.ey.challenge.assesment.assessment.model.SportsAssessmentOption
import de.ey.challenge.assesment.assessment.viewmodel.AssessmentUIState
import de.ey.challenge.assesment.assessment.viewmodel.AssessmentViewModel
import de.ey.challenge.assesment.assessment.viewmodel.OnAssessmentCompleted
import de.ey.challenge.assesment.result.viewmodel.AssessmentResultModel
import de.ey.challenge.info.model.ChallengeInfoModel
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.ChallengeInfoType
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem
import de.ey.opencontract.uicomponents.progressbar.OCProgressBar
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton
import de.ey.opencontract.uicomponents.title.OCTitle
import kotlinx.coroutines.launch

/**
 * Composable screen for the sports assessment.
 *
 * This screen shows the questions one by one and allows the client to select one of the options.
 *
 * @param assessmentUiState State of the assessment which contains the list of questions.
 * @param onNextClicked Callback for moving on to the next question.
 * @param onOptionSelected Callback for selecting an option from the list of questions.
 * @param onInfoPressed Callback for opening information about a question.
 * @param onBackPressed Callback for navigating to the previous screen.
 * @param trackAction Callback for Analytics tracking.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun AssessmentScreen(
    assessmentUiState: AssessmentUIState,
    assessmentConfig: AssessmentUiConfig,
    onNextClicked: () -> Unit,
    onOptionSelected: (SportsAssessmentOption) -> Unit,
    onBackPressed: () -> Unit,
    onInfoPressed: (ChallengeInfoType, ChallengeInfoModel) -> Unit,
    onCancelClicked: () -> Unit,
    closeDialog: () -> Unit,
    goToPreviousQuestion: () -> Unit,
    trackAction: (String, String, String) -> Unit,
) {
    // Handles the system back gesture for as long as this screen is in composition. It uses the
    // same position test as the toolbar back button below, so both back paths behave alike.
    BackHandler {
        // At position 0 there is no earlier question, so back leaves the screen. Any higher
        // position steps back exactly one question.
        if (assessmentUiState.currentAssessmentPosition == 0) {
            onBackPressed()
        } else {
            goToPreviousQuestion()
        }
    }
    // The dialog is composed on every pass and shows or hides itself from uiState.isDialogShown.
    // It is never added or removed by a condition here. Its reset action is onBackPressed, so
    // confirming it leaves the screen.
    CancelDialog(
        config = assessmentConfig,
        uiState = assessmentUiState,
        closeDialog = closeDialog,
        reset = onBackPressed,
        trackAction
    )
    // The Box stacks the scaffold and the sticky button, and the later child draws on top.
    // testTagsAsResourceId exposes the testTag values below as resource ids to UI automation
    // tools.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }
    ) {
        // The title is empty, so the toolbar shows only the back button and the close action.
        OCScaffoldWithTitle(
            title = "",
            showBackButton = true,
            onBackPressed = {
                if (assessmentUiState.currentAssessmentPosition == 0) {
                    onBackPressed()
                } else {
                    goToPreviousQuestion()
                }
            },
            actions = {
                IconButton(onClick = onCancelClicked) {
                    // The close icon only opens the cancel dialog through onCancelClicked. It does
                    // not leave the screen by itself.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
                        contentDescription = "",
                        tint = OCTheme.colors.textPrimary
                    )
                }
            },
            content = { contentPadding ->
                OCScrollableColumn(
                    modifier = Modifier.padding(horizontal = OCTheme.dimens.contentSpacing),
                    scrollState = rememberScrollState(),
                ) {

                    // All question content sits inside the scrollable column, so long descriptions
                    // or many options scroll beneath the fixed toolbar.
                    AssessmentProgressAndQuestion(
                        assessmentUiState = assessmentUiState,
                        assessmentConfig = assessmentConfig,
                        onOptionSelected = onOptionSelected,
                        onInfoPressed = { challengeInfoType, challengeInfoModel ->
                            onInfoPressed(
                                challengeInfoType,
                                challengeInfoModel
                            )
                        },
                    )
                }
            },
        )
        // Placed after the scaffold inside the Box, so the next button is drawn over the scrolled
        // content and is not part of the scroll.
        StickyButtonScreen(
            assessmentUiState,
            assessmentConfig,
            trackAction,
            onNextClicked
        )
    }
}

/**
 * Lays out, in order, the progress bar, the "step x of n" text, the title and a description. It
 * then shows either the illustration branch or the options branch, picked by isIllustrationState.
 * The progress value is (position + 1) / list size. For example, position 2 in a list of 5 gives 3
 * / 5 = 0.6 against a total of 1. The step text receives the arguments "3" and "5".
 */
@Composable
private fun AssessmentProgressAndQuestion(
    assessmentUiState: AssessmentUIState,
    assessmentConfig: AssessmentUiConfig,
    onOptionSelected: (SportsAssessmentOption) -> Unit,
    onInfoPressed: (ChallengeInfoType, ChallengeInfoModel) -> Unit,
) {
    //Progress bar
    OCProgressBar(
        modifier = Modifier
            .padding(top = OCTheme.dimens.contentSpacing)
            .height(OCTheme.dimens.progressBarHeight)
            .testTag("AssessmentProgressBar"),
        currentProgress = (assessmentUiState.currentAssessmentPosition + 1).toFloat() / assessmentUiState.listAssessments.size,
        totalProgress = 1f
    )

    //Progress bar step text
    ocTextFromString(
        modifier = Modifier
            .padding(bottom = OCTheme.dimens.contentSpacing)
            .testTag("AssessmentProgressBarText"),
        style = OCTheme.typography.body.copy(
            color = OCTheme.colors.textPrimary,
            fontWeight = FontWeight.Bold
        ),
        text = assessmentConfig.stepProgressText.localizeText(
            args = listOf(
                (assessmentUiState.currentAssessmentPosition + 1).toString(),
                assessmentUiState.listAssessments.size.toString()
            ).toTypedArray()
        ),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )

    // Title / question
    OCTitle(
        modifier = Modifier
            .padding(bottom = OCTheme.dimens.itemSpacing)
            .testTag("AssessmentQuestion"),
        style = OCTheme.typography.headline.copy(color = OCTheme.colors.textPrimary),
        text = assessmentUiState.currentAssessment?.title ?: "",
        textAlign = TextAlign.Start,
    )

    //Description
    ocTextFromString(
        modifier = Modifier
            .padding(bottom = OCTheme.dimens.contentSpacing)
            .testTag("AssessmentDescription"),
        style = OCTheme.typography.body.copy(color = OCTheme.colors.textSecondary),
        text = if (assessmentUiState.isIllustrationState) assessmentUiState.currentAssessment?.description
            ?: "" else assessmentUiState.currentAssessment?.shortDescription ?: "",
        textAlign = TextAlign.Start,
    )

    // In the illustration state the full description is shown above an image and an optional info
    // link. Otherwise the short description is shown above the radio options.
    if (assessmentUiState.isIllustrationState) {
        // Info taps pass through unchanged, with the type and model built inside
        // AssessmentIllustration.
        AssessmentIllustration(
            assessmentUiState = assessmentUiState,
            onInfoPressed = { challengeInfoType, challengeInfoModel ->
                onInfoPressed(
                    challengeInfoType,
                    challengeInfoModel
                )
            },
        )
        // Adds extra space below the image before the trailing spacer.
        Spacer(modifier = Modifier.padding(OCTheme.dimens.illustrationSpacing))
    } else {
        // The options branch also receives the info callback, but it shows the link only when
        // isCurrentAssessmentIllustrationState is false.
        AssessmentQuestion(
            assessmentUiState = assessmentUiState,
            onOptionSelected = onOptionSelected,
            onInfoPressed = { challengeInfoType, challengeInfoModel ->
                onInfoPressed(
                    challengeInfoType,
                    challengeInfoModel
                )
            },
        )
    }
    // Leaves trailing space at the end of the scrolled content, whichever branch was shown.
    Spacer(
        modifier = Modifier
            .height(OCTheme.dimens.bottomSpacing)
            .fillMaxWidth(),
    )
}

/**
 * Wraps the single next button in StickyButton. The button is enabled in the illustration state,
 * which needs no answer, or once an option is selected. On click it records the analytics action
 * before calling onNextClicked, so the event is logged even if the submit moves the screen on.
 */
@Composable
private fun StickyButtonScreen(
    assessmentUiState: AssessmentUIState,
    assessmentConfig: AssessmentUiConfig,
    trackAction: (String, String, String) -> Unit,
    onNextClicked: () -> Unit,
) {
    //Button for moving on to the next question.
    StickyButton(
        buttonOne = {
            OCButton(
                onClick = {
                    trackAction(
                        "Challenge_SportAssessment_NextStep_Button_Action",
                        "Button/Link",
                        assessmentConfig.nextStepButtonTitle
                    )
                    onNextClicked()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = OCTheme.dimens.buttonBottomSpacing)
                    .testTag("AssessmentButton"),
                text = assessmentConfig.nextStepButtonTitle,
                enabled = assessmentUiState.isIllustrationState || assessmentUiState.selectedOption != null
            )
        },
    )
}

/**
 * Container composable for the Assessment Screen; it provides some configuration and callbacks for
 * the screen.
 *
 * @param assessmentViewModel View model for managing the UI state.
 * @param onAssessmentComplete Callback invoked with the result once the assessment is completed.
 * @param onInfoPressed Callback for opening information about a question.
 * @param onBackPressed Callback for navigating to the previous screen.
 */
@Composable
internal fun AssessmentScreenRoot(
    onBackPressed: () -> Unit,
    onAssessmentComplete: (AssessmentResultModel) -> Unit,
    onInfoPressed: (ChallengeInfoType, ChallengeInfoModel) -> Unit,
    assessmentViewModel: AssessmentViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on every new uiState value. The lambdas below therefore
    // read uiState.value at click time rather than this captured snapshot.
    val assessmentUiState by assessmentViewModel.uiState.collectAsState()
    // The config is read straight from the view model on each composition and is not observed as
    // state.
    val assessmentConfig = assessmentViewModel.assessmentUiConfig
    // This scope is tied to the screen's composition, so a launched completion callback is
    // cancelled if the screen leaves composition first.
    val coroutineScope = rememberCoroutineScope()
    // Only OnAssessmentCompleted is handled, and any other event type falls through the when
    // without effect. The completion data is copied into AssessmentResultModel: goalID,
    // questionCount and level map to goalId, assessmentCount and assessmentLevel, and goalDbID is
    // passed as a fixed value.
    observeAsEvents(assessmentViewModel.navigationEvents) { event ->
        when (event) {
            is OnAssessmentCompleted -> {
                // The callback runs inside a coroutine from the remembered scope rather than
                // straight from the event handler.
                coroutineScope.launch {
                    // The result model is built only from the event's fields, not from the current
                    // ui state.
                    onAssessmentComplete(
                        AssessmentResultModel(
                            goalId = event.goalID,
                            goalDbID = "",
                            assessmentCount = event.questionCount,
                            assessmentLevel = event.level
                        )
                    )
                }
            }
        }
    }

    // goToPreviousQuestion is only reached when the position is not 0, because both back paths
    // check for that first. So newPosition is at least 0 and the list lookup stays in range. It
    // writes 0 into the score entry for the item being returned to, changing the current state's
    // map in place before the new state is set. It also clears selectedOption, so the earlier
    // answer has to be chosen again. Both illustration flags are recomputed from the item as in the
    // view model: true when it has a non-empty image or a non-empty short description. All other
    // callbacks here write mutableUiState as a copy of the current uiState value.
    AssessmentScreen(
        assessmentUiState = assessmentUiState,
        assessmentConfig = assessmentConfig,
        onNextClicked = assessmentViewModel::submitAnswer,
        onOptionSelected = { option ->
            assessmentViewModel.mutableUiState.value =
                assessmentViewModel.uiState.value.copy(selectedOption = option)
        },
        onBackPressed = { onBackPressed() },
        onInfoPressed = { challengeInfoType, challengeInfoModel ->
            onInfoPressed(
                challengeInfoType,
                challengeInfoModel
            )
        },
        onCancelClicked = {
            assessmentViewModel.mutableUiState.value =
                assessmentViewModel.uiState.value.copy(isDialogShown = true)
            assessmentViewModel.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "Challenge_Assessment_CancelDialog",
                    pageName = "Challenge_Assessment",
                    plugin = "com.example.app.challenge"
                )
            )
        },
        closeDialog = {
            assessmentViewModel.mutableUiState.value =
                assessmentViewModel.uiState.value.copy(isDialogShown = false)
        },
        goToPreviousQuestion = {
            val newPosition = assessmentViewModel.uiState.value.currentAssessmentPosition - 1
            val currentAssessment : SportsAssessmentItem = assessmentViewModel.uiState.value.listAssessments.get(newPosition)
            val score = assessmentViewModel.uiState.value.score
            score.put(currentAssessment.id, 0)

            assessmentViewModel.mutableUiState.value = assessmentViewModel.uiState.value.copy(
                currentAssessment = currentAssessment,
                currentAssessmentPosition = newPosition,
                isIllustrationState = !currentAssessment.image.isNullOrEmpty() || currentAssessment.shortDescription.isNotEmpty(),
                isCurrentAssessmentIllustrationState = !currentAssessment.image.isNullOrEmpty() || currentAssessment.shortDescription.isNotEmpty(),
                selectedOption = null
            )
        },
        trackAction = { screenName, type, value ->
            assessmentViewModel.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    AnalyticsEventData(
                        screenName = "Challenge_Assessment",
                        action = screenName,
                        contentType = "com.example.app.challenge",
                        contentTypeValue = value,
                        displayType = type
                    )
                )
            )
        },
    )
}

/**
 * Builds the cancel confirmation as a bubble dialog with two buttons and shows it only while
 * uiState.isDialogShown is true. Both buttons and a dismiss all call closeDialog, so the flag is
 * always cleared however the dialog ends. Only the primary reset button also calls reset.
 */
@Composable
internal fun CancelDialog(
    config: AssessmentUiConfig,
    uiState : AssessmentUIState,
    closeDialog: () -> Unit,
    reset: () -> Unit,
    trackAction: (String, String, String) -> Unit,
){
    // This test tag is attached to the dialog container so UI tests can find it.
    val modifier = Modifier.testTag("AssessmentCancelDialog")
    // Bubble style with a happy-face icon on a yellow bubble positioned at the top left.
    val typeDialog = OCDialogType.Bubble(
        iconBubble = R.drawable.ic_smiley_happy,
        colorBubble = OCColorType.Yellow,
        positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
    )
    // The title and description come from the config. The dialog's own close button is hidden, so
    // the two buttons and outside dismissal are the only ways out.
    val contentStyle = OCDialogContentStyle.Content(
        title = config.dialogTitle,
        description = config.dialogDescription,
        shouldShowCloseButton = false,
    )
    // Each entry is a composable lambda given a function parameter, which showDialog is expected
    // to supply. Both entries ignore it and call closeDialog directly instead.
    val buttons = listOf<@Composable (() -> Unit) -> Unit>(
        {
            // Primary button. It tracks the cancel action, then closes the dialog before calling
            // reset. Clearing isDialogShown first means the flag is already false when the screen
            // is left.
            OCButton(modifier = Modifier
                .fillMaxWidth()
                .testTag("AssessmentResetDialogButtonTitle"),
                text = config.resetDialogButtonTitle,
                type = Primary,
                onClick = {
                    trackAction(
                        "Challenge_SportAssessment_CloseDialog_CancelAssessment_Button_Action",
                        "Button/Link",
                        config.resetDialogButtonTitle,
                    )
                    closeDialog()
                    reset()
                }
            )
        },
        {
            // Secondary button. It tracks the stay action and only closes the dialog, so the user
            // stays on the same question with the same selection.
            OCButton(modifier = Modifier
                .fillMaxWidth()
                .testTag("AssessmentCancelDialogButtonTitle"),
                text = config.cancelDialogButtonTitle,
                type = Secondary,
                onClick = {
                    trackAction(
                        "Challenge_SportAssessment_CloseDialog_StayHere_Button_Action",
                        "Button/Link",
                        config.cancelDialogButtonTitle
                    )
                    closeDialog()
                }
            )
        }

    )

    // Visibility is passed in on every recomposition, so showing or hiding the dialog is driven
    // entirely by isDialogShown in the shared state.
    showDialog(
        modifier = modifier,
        isVisible = uiState.isDialogShown,
        dialogType = typeDialog,
        contentStyle = contentStyle,
        list = buttons,
        onDismiss = {
            closeDialog()
        })
}

/**
 * Shows an optional info link and then the question image. The link appears only when
 * moreInformation.linkText is non-null. Those null checks let the body read currentAssessment and
 * moreInformation without safe calls. Tapping the link sends CustomInfo with the info's title,
 * description and icon.
 */
@Composable
internal fun AssessmentIllustration(
    assessmentUiState: AssessmentUIState,
    onInfoPressed: (ChallengeInfoType, ChallengeInfoModel) -> Unit,
) {
    //Information Icon / Modal Trigger
    if (assessmentUiState.currentAssessment?.moreInformation?.linkText != null) {
        // The title, description and icon are taken from the item at click time through the state
        // captured in this composition.
        OCTextButton(
            onClick = {
                onInfoPressed(
                    ChallengeInfoType.CustomInfo,
                    ChallengeInfoModel(
                        title = assessmentUiState.currentAssessment.moreInformation.title,
                        description = assessmentUiState.currentAssessment.moreInformation.description,
                        iconUrl = assessmentUiState.currentAssessment.moreInformation.icon
                    )
                )
            },
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.contentSpacing)
                .testTag("AssessmentLinkButton"),
            title = assessmentUiState.currentAssessment.moreInformation.linkText,
            leadingIcon = R.drawable.ic_info
        )
    }

    // The disk cache key is built from the item id and image, with a null image turned into an
    // empty string. It is built only when there is a current item with a non-null title, and is
    // null otherwise.
    val imageUri =
        if (assessmentUiState.currentAssessment != null && assessmentUiState.currentAssessment.title != null)
            // The key combines id and image, so the same image URL under different ids gets
            // separate disk entries.
            CacheImage.buildKey(
                assessmentUiState.currentAssessment.id,
                assessmentUiState.currentAssessment.image ?: ""
            ) else null

    // Loads the item's image URL, using the raw URL as the memory cache key and the built key for
    // the disk cache. The placeholder drawable appears on both the request and the composable, so
    // it shows while loading. The image fills the width at a fixed height and is scaled with Fit,
    // so it is never cropped.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(assessmentUiState.currentAssessment?.image)
            .memoryCacheKey(assessmentUiState.currentAssessment?.image)
            .diskCacheKey(imageUri)
            .placeholder(R.drawable.medium_or_large)
            .build(),
        contentDescription = "",
        modifier = Modifier
            .fillMaxWidth()
            .height(299.dp)
            .testTag("CurrentAssessmentImage"),
        placeholder = painterResource(id = R.drawable.medium_or_large),
        contentScale = ContentScale.Fit
    )
}

/**
 * Shows the radio options for the current item, or nothing when it or its options are null. Below
 * them goes an info link that is gated twice: the item must not be in the illustration state, and
 * linkText must be non-null.
 */
@Composable
internal fun AssessmentQuestion(
    assessmentUiState: AssessmentUIState,
    onOptionSelected: (SportsAssessmentOption) -> Unit,
    onInfoPressed: (ChallengeInfoType, ChallengeInfoModel) -> Unit,
) {
    //Selectable Options (Radio Group)
    assessmentUiState.currentAssessment?.options?.let { options ->
        RadioGroup(
            options,
            assessmentUiState.selectedOption,
            onOptionSelected,
        )
    }
    //Information Icon / Modal Trigger
    if (!assessmentUiState.isCurrentAssessmentIllustrationState) {
        // The nested null check makes the following accesses to currentAssessment and
        // moreInformation non-null.
        if (assessmentUiState.currentAssessment?.moreInformation?.linkText != null) {
            // Same info payload as in the illustration branch, but with top padding because the
            // link follows the options.
            OCTextButton(
                onClick = {
                    onInfoPressed(
                        ChallengeInfoType.CustomInfo,
                        ChallengeInfoModel(
                            title = assessmentUiState.currentAssessment.moreInformation.title,
                            description = assessmentUiState.currentAssessment.moreInformation.description,
                            iconUrl = assessmentUiState.currentAssessment.moreInformation.icon
                        )
                    )
                },
                modifier = Modifier
                    .padding(top = OCTheme.dimens.itemSpacing)
                    .testTag("AssessmentLinkButton"),
                title = assessmentUiState.currentAssessment.moreInformation.linkText,
                leadingIcon = R.drawable.ic_info
            )
        }
    }
}

/**
 * A stateless radio list in which the caller owns the selection. Each row is marked selected when
 * it equals the passed selected value, using equals. A tap only reports the row through
 * setSelected, so a row does not appear checked until the caller's state changes. An empty list
 * renders an empty column.
 */
@Composable
fun RadioGroup(
    mItems: List<SportsAssessmentOption>,
    selected: SportsAssessmentOption?,
    setSelected: (SportsAssessmentOption) -> Unit,
) {
    // The rows are stacked and centred horizontally at full width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rows follow the list order. If two options compare equal, both show as selected at once.
        mItems.forEach { item ->
            val isSelected = item == selected

            // Each row gets the same test tag, so tests address rows by position among the tagged
            // nodes.
            OCListRadioItem(
                modifier = Modifier
                    .padding(
                        start = OCTheme.dimens.radioItemStartSpacing,
                        top = OCTheme.dimens.itemSpacing,
                        end = OCTheme.dimens.contentSpacing,
                        bottom = OCTheme.dimens.itemSpacing
                    )
                    .testTag("SportsAssessmentOptionsRadioListItems"),
                text = item.optionTitle,
                selected = isSelected,
                onClick = { setSelected(item) })
        }
    }
}

/**
 * Design-time preview with fixed state and config and no-op callbacks. No view model or Hilt is
 * involved, so it shows only layout.
 */
@Preview(name = "PreviewAssessmentScreen")
@Composable
internal fun PreviewAssessmentScreen() {
    // Wrapped in OCTheme because the screen reads dimensions, colours and typography from it.
    OCTheme {
        // Position 1 with a null image and an empty short description puts the screen in the
        // options state, and with no selection the next button is disabled.
        AssessmentScreen(
            assessmentUiState = AssessmentUIState(
                currentAssessmentPosition = 1,
                listAssessments = emptyList(),
                currentAssessment = SportsAssessmentItem(
                    id = 1,
                    title = "Option 2",
                    options = listOf(),
                    image = null,
                    shortDescription = "",
                    moreInformation = null,
                    description = "Exercise desc",
                ),
                selectedOption = null
            ),
            assessmentConfig = AssessmentUiConfig(
                stepProgressText = "Step 1/10",
                nextStepButtonTitle = "Next",
                dialogTitle = "Are you sure?",
                dialogDescription = "You will exit the questionnaire, continue?",
                resetDialogButtonTitle = "Reinicar llista",
                cancelDialogButtonTitle = "Quedar-me aqu√≠",
            ),
            onNextClicked = {},
            onOptionSelected = {},
            onBackPressed = {},
            onInfoPressed = { _, _ ->},
            onCancelClicked = {},
            closeDialog = {},
            goToPreviousQuestion= {},
            trackAction = { _, _, _ -> }
        )
    }
}
