/*
 * Draws the screen shown at the end of an assessment and connects it to its view model.
 * AssessmentResultScreenRoot gets an AssessmentResultViewModel from Hilt, collects its uiState,
 * and passes its config, state and methods into the stateless AssessmentResultScreen. Each level
 * button there records a tracking action and then calls submitLevel, which ends in the view
 * model's submitLevel. The root separately watches the view model's navigationEvents and moves to
 * the goal detail destination when a NavigateToGoalDetail event arrives. CancelDialog reads
 * isDialogShown from the same state, so the close icon and the dialog buttons work only through
 * the view model's onCancelClicked and closeDialog.
 */
package de.ey.challenge.assesment.result.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavOptions
import androidx.navigation.navOptions

import de.ey.challenge.R
import de.ey.challenge.assesment.result.model.AssessmentLevel
import de.ey.challenge.assesment.result.model.AssessmentResultUiConfig
import de.ey.challenge.assesment.result.model.AssessmentResultUiState
import de.ey.challenge.assesment.result.viewmodel.AssessmentResultViewModel
import de.ey.challenge.assesment.result.viewmodel.NavigateToGoalDetail
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.utils.ObserveAsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.uicomponents.accordion.OCAccordion
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle
import de.ey.opencontract.uicomponents.accordion.OCContentType
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.progressbar.OCProgressBar
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Stateless screen: everything it shows comes from config (static texts), assessmentResultUiState
 * (level, button texts, dialog and loading flags) and progress, and every user action goes out
 * through a callback. The cancel dialog is composed on every pass, but its isVisible flag is the
 * state's isDialogShown. The loading indicator is added after the scaffold whenever isLoading is
 * true.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AssessmentResultScreen(
    config: AssessmentResultUiConfig,
    assessmentResultUiState: AssessmentResultUiState,
    progress: Int,
    onBackPressed: () -> (Unit),
    submitLevel: (level: AssessmentLevel, buttonText: String) -> (Unit),
    onCancelClicked: () -> (Unit),
    closeDialog: () -> (Unit),
    onCancelled: () -> (Unit),
    trackAction: (String, String, String) -> (Unit),
) {
    /*
     CANCEL DIALOG
     */
    CancelDialog(
        config,
        assessmentResultUiState,
        closeDialog,
        onCancelled,
        trackAction = trackAction
    )


    // The title is left empty and the top bar carries only back and close. The close icon calls
    // onCancelClicked and does not open anything itself; the cancel dialog appears only once the
    // state it receives has isDialogShown set.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        navigationIcon = null,
        onBackPressed = { onBackPressed() }, // Handle back navigation
        actions = {
            IconButton(
                onClick = { onCancelClicked() },
                content = {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.baseline_highlight_off_24),
                        contentDescription = "Close",
                        tint = OCTheme.colors.iconTint
                    )
                }
            )
        },
        content = {
            Box(modifier = Modifier.fillMaxSize())
            {
                // testTagsAsResourceId = true exposes the testTag values set below as resource ids
                // to UI automation. mergeDescendants = false keeps each child as its own semantics
                // node, so each tag stays reachable.
                OCScrollableColumn(
                    modifier = Modifier
                        .padding(
                            horizontal = OCTheme.dimens.contentPadding
                        )
                        .semantics(mergeDescendants = false) {
                            testTagsAsResourceId = true
                        },
                    rememberScrollState()
                )
                {
                    //PROGRESS BAR
                    OCProgressBar(
                        modifier = Modifier
                            .size(
                                size = OCTheme.dimens.progressBarSize
                            )
                            .testTag("AssessmentResultProgressBar"),
                        1f,
                        1f
                    )
                    // Both format arguments get the same progress value, so with progress = 2 each
                    // placeholder receives "2". The bar above is given the constants 1f and 1f
                    // rather than a value derived from progress.
                    OCText(
                        text = config.stepProgressText.localizeText(
                            args = arrayOf(
                                progress.toString(),
                                progress.toString()
                            )
                        ),
                        modifier = Modifier
                            .padding(
                                bottom = OCTheme.dimens.contentPadding
                            )
                            .testTag("AssessmentResultProgressBarText"),
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.textPrimary,
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // Static heading from config, limited to two lines and cut with an ellipsis
                    // beyond that.
                    OCTitle(
                        text = config.assessmentEndTitle,
                        modifier = Modifier
                            .padding(
                                bottom = OCTheme.dimens.titlePadding
                            )
                            .testTag("AssessmentResultTitle"),
                        style = OCTheme.typography.title.copy(
                            color = OCTheme.colors.textPrimary
                        ),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    //INFORMATIONCARD
                    OCInformationCardView(
                        modifier = Modifier
                            .padding(
                                bottom = OCTheme.dimens.contentPadding
                            )
                            .testTag("AssessmentResultInfoCard"),
                        title = assessmentResultUiState.infoCardText,
                        icon = {
                            Icon(
                                imageVector = ImageVector.vectorResource(id = R.drawable.info_icon),
                                contentDescription = null
                            )
                        }
                    )
                    // Secondary-colored explanatory text from config, centered with no line limit.
                    OCText(
                        text = config.assessmentEndInfoText,
                        modifier = Modifier
                            .padding(
                                bottom = OCTheme.dimens.contentPadding
                            )
                            .testTag("AssessmentResultDescription"),
                        textAlign = TextAlign.Center,
                        style = OCTheme.typography.body.copy(
                            color = OCTheme.colors.textSecondary
                        )
                    )
                    // Primary action: submits the level the state already holds, unchanged,
                    // together with this button's own text. Tracking is called first, then
                    // submitLevel.
                    OCButton(
                        onClick = {
                            trackAction(
                                "Challenge_EndAssessment_BeginnerLevel_Button_Action",
                                "Button/Link",
                                assessmentResultUiState.submitStatusButtonText
                            )
                            submitLevel(assessmentResultUiState.assessmentLevel, assessmentResultUiState.submitStatusButtonText)
                       },
                        text = assessmentResultUiState.submitStatusButtonText,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(
                                bottom = OCTheme.dimens.contentPadding
                            )
                            .testTag("AssessmentResultButton"),
                    )

                    // Accordion
                    val containerViewContent = OCContentType.ContainerView(
                        containerView = {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Body text shown inside the accordion above the alternative-level
                                // buttons.
                                OCText(
                                    text = config.assessmentEndDescription,
                                    modifier = Modifier
                                        .padding(
                                            bottom = OCTheme.dimens.contentPadding
                                        )
                                        .testTag("AssessmentEndDescription"), style =
                                    OCTheme.typography.body.copy(
                                        color = OCTheme.colors.textBody
                                    )
                                )
                                // First alternative button: submits a level different from the
                                // current one, mapped by the when below, with
                                // changeStatusButtonTextOne as the button text. For example, a
                                // state holding MEDIUM makes this button submit LOW.
                                OCButton(
                                    onClick = {
                                        trackAction(
                                            "Challenge_EndAssessment_AdvanceLevel_Button_Action",
                                            "Button/Link",
                                            assessmentResultUiState.changeStatusButtonTextOne
                                        )
                                        submitLevel(
                                            when (assessmentResultUiState.assessmentLevel) {
                                                // The mapping is LOW to MEDIUM, MEDIUM to LOW and
                                                // HIGH to MEDIUM. It has no else branch, so as an
                                                // expression it compiles only while these three
                                                // cases cover every AssessmentLevel value.
                                                AssessmentLevel.LOW -> AssessmentLevel.MEDIUM
                                                AssessmentLevel.MEDIUM -> AssessmentLevel.LOW
                                                 AssessmentLevel.HIGH ->   AssessmentLevel.MEDIUM },
                                            assessmentResultUiState.changeStatusButtonTextOne)
                                    },
                                    text = assessmentResultUiState.changeStatusButtonTextOne,
                                    modifier = Modifier
                                        .fillMaxWidth(1f)
                                        .padding(
                                            bottom = OCTheme.dimens.contentPadding
                                        )
                                        .testTag("AssessmentResultButton1"),
                                    type = Secondary
                                )

                                // An empty changeStatusButtonTextTwo hides the second button
                                // entirely. When it is shown, it always submits HIGH, whatever the
                                // current level is.
                                if(assessmentResultUiState.changeStatusButtonTextTwo.isNotEmpty()) {
                                    OCButton(
                                        onClick = {
                                            trackAction(
                                                "Challenge_EndAssessment_ProfessionalLevel_Button_Action",
                                                "Button/Link",
                                                assessmentResultUiState.changeStatusButtonTextTwo
                                            )
                                            submitLevel(
                                                AssessmentLevel.HIGH,
                                                assessmentResultUiState.changeStatusButtonTextTwo
                                            )
                                        },
                                        text = assessmentResultUiState.changeStatusButtonTextTwo,
                                        modifier = Modifier
                                            .fillMaxWidth(1f)
                                            .testTag("AssessmentResultButton2"),
                                        type = Secondary
                                    )
                                }
                            }
                        }
                    )
                    // Anonymous style holding exactly one enabled accordion entry, titled from
                    // config, whose body is the container column built above.
                    val accordionStyle = object : OCAccordionStyle {
                        override val details = listOf(
                            OCAccordionDetails(
                                accordionState = OCAccordionState.Enabled,
                                title = config.assessmentAccordianTitle,
                                content = containerViewContent
                            )
                        )
                    }
                    // Both the toggle and the text-button callbacks are empty, so this screen
                    // keeps no expanded or collapsed state of its own.
                    OCAccordion(
                        modifier = Modifier
                            .padding(
                                start = 0.dp
                            )
                            .padding(
                                bottom = OCTheme.dimens.contentPadding
                            )
                            .testTag("AssessmentResultAccordion"),
                        style = accordionStyle,
                        onClickTextButton = {},
                        onAccordionToggle = { _, _ -> }
                    )
                }
            }
        }
    )
    // showProgressDialog
    if (assessmentResultUiState.isLoading)
        // Shown on top of the screen content for as long as the state reports isLoading.
        ShowProgressWithText()
}

/**
 * Entry point used by navigation. It resolves the view model through Hilt, turns its navigation
 * events into a call to onAssessmentLevelSubmitted, and maps the view model's methods onto the
 * screen's callbacks.
 */
@Composable
fun AssessmentResultScreenRoot(
    onBackPressed: () -> (Unit), onAssessmentLevelSubmitted: (
        String,
        String,
        String,
        GoalListingTypes,
        String,
        NavOptions
    ) -> (Unit),
    onCancelled: () -> (Unit),
    model: AssessmentResultViewModel? = hiltViewModel(),
) {
    // The model parameter is nullable, but the !! here makes a non-null model a precondition:
    // passing null explicitly throws a NullPointerException before anything is drawn.
    val config = model!!.uiConfig
    // collectAsState recomposes this root with each new uiState value. Reading .value here passes
    // a snapshot down to the screen.
    val state = model.uiState.collectAsState().value

    // The scope is tied to this composition, so a navigation call launched in it is cancelled if
    // the root leaves the composition first.
    val coroutineScope = rememberCoroutineScope()
    // Only NavigateToGoalDetail triggers navigation; any other event type from navigationEvents
    // falls into the empty else branch and is ignored.
    ObserveAsEvents(model.navigationEvents) { event ->
        when (event) {
            is NavigateToGoalDetail -> {
                // Both lines only log through Timber at error level. The second includes the goal
                // id for tracing.
                Timber.e("**** In Assessment result screen")
                Timber.e("**** In Assessment result screen goal Id ${event.goalDetailData.goalID}")
                coroutineScope.launch {
                    // Null goalID or goalDbID values become empty strings before they are passed
                    // on. The listing type is always Sports and the source marker is always
                    // "assessment_completed".
                    onAssessmentLevelSubmitted(
                        event.goalDetailData.goalID ?: "",
                        event.goalDetailData.goalDbID ?: "",
                        event.goalDetailData.goalState.name ?: "",
                        GoalListingTypes.Sports,
                        "assessment_completed",
                        navOptions {
                            // Pops back to the goal detail destination registered under exactly
                            // this route pattern. inclusive = true removes that entry as well, and
                            // saveState = true saves the state of the popped entries. If no entry
                            // with this route is on the back stack, nothing is popped by this
                            // option.
                            popUpTo(
                                "challenge/goal_detail?goal_id={goal_id}&goal_db_id={goal_db_id}&goal_type={goal_type}&goal_state={goal_state}&is_from_assessment={is_from_assessment}",
                                popUpToBuilder = {
                                    inclusive = true
                                    saveState = true
                                }
                            )
                        }
                    )
                }
            }
            else -> {
            }
        }
    }

    // The screen's submitLevel passes (level, buttonText), but the view model's submitLevel takes
    // (buttonText, level), so this lambda swaps the order. The other callbacks are direct method
    // references, and back and cancel-completion go to the caller.
    AssessmentResultScreen(
        config,
        state,
        progress = model.assessmentProgress,
        onBackPressed = onBackPressed,
        submitLevel = { level, buttonText -> model.submitLevel(buttonText, level) },
        onCancelClicked = model::onCancelClicked,
        closeDialog = model::closeDialog,
        onCancelled = onCancelled,
        trackAction = model::trackChallengeAssessmentScreenActions
    )
}

/**
 * Confirmation dialog for leaving the assessment, visible only while isDialogShown is true. Each
 * button records a tracking action and then calls closeDialog; dismissing the dialog also calls
 * closeDialog. Only the reset button goes on to call reset, which AssessmentResultScreen supplies
 * as its onCancelled.
 */
@Composable
fun CancelDialog(
    config: AssessmentResultUiConfig,
    assessmentResultUiState: AssessmentResultUiState,
    closeDialog: () -> (Unit),
    reset: () -> (Unit),
    trackAction: (String, String, String) -> (Unit),
) {
    // Bubble-style warning dialog: a warning icon in a yellow bubble placed at the top left. Title
    // and description both come from config.
    showDialog(
        modifier = Modifier.testTag("AssessmentCancelDialog"),
        isVisible = assessmentResultUiState.isDialogShown,
        dialogType = OCDialogType.Bubble(
            iconBubble = R.drawable.ic_warning_layer,
            colorBubble = OCColorType.Yellow,
            positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
        ), contentStyle = OCDialogContentStyle.Content(
            title = config.dialogTitle,
            description = config.dialogDescription,
            false
        ), list = listOf(
            {
                // Cancel-assessment button. closeDialog runs before reset, so the dialog flag is
                // cleared before the caller's cancel action starts.
                OCButton(
                    modifier = Modifier.fillMaxWidth(1f).testTag("AssessmentResetDialogButtonTitle"), text = config.resetDialogButtonTitle, onClick = {
                        trackAction("Challenge_SportAssessmentResult_CloseDialog_CancelAssessment_Button_Action", "Button/Link", config.resetDialogButtonTitle)
                        closeDialog()
                        reset()
                    }, type = Primary
                )
            },
            {
                // Stay-here button: it only records the action and closes the dialog, leaving the
                // screen as it is.
                OCButton(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .testTag("AssessmentCancelDialogButtonTitle"), text = config.cancelDialogButtonTitle, onClick = {
                        trackAction(
                            "Challenge_SportAssessmentResult_CloseDialog_StayHere_Button_Action",
                            "Button/Link",
                            config.cancelDialogButtonTitle
                        )
                        closeDialog() }, type = Secondary
                )
            },

            ), onDismiss = {
            closeDialog()
        }
    )
}


/*
PREVIEW
 */
@Preview(
    device = "spec:width=411dp,height=891dp",
    locale = "fr",
    showBackground = true,
    showSystemUi = false,
)
/**
 * Design-time preview using a default config and state, progress 2 and no-op callbacks. It is
 * rendered in French at the device size given in the annotation.
 */
@Composable
private fun PreviewAssessmentResultScreen() {
    // Wrapped in OCTheme, whose colors, dimens and typography the screen reads throughout.
    OCTheme {
        AssessmentResultScreen(
            config = AssessmentResultUiConfig(),
            assessmentResultUiState = AssessmentResultUiState(),
            progress = 2,
            onBackPressed = {},
            submitLevel =  {level, buttonText ->},
            onCancelClicked = {},
            closeDialog = {},
            onCancelled = {},
            trackAction = {event, screenName, pageLocation ->},
          )
    }
}
