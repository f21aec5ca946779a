/*
 * Renders one question of a food-preference questionnaire as a Jetpack Compose screen and connects
 * it to FoodieAssessmentQuestionViewModel. FoodieAssessmentQuestionScreenRoute reads the view
 * model's uiState and passes it to the stateless FoodieAssessmentQuestionScreen. It turns each
 * user event into a copy of uiState written back to model.mutableUiState, followed by
 * model.updateButtonEnabled wherever the selections change. The screen shows progress, the
 * question text and AssessmentQuestion, which hands the radio options to RadioGroup; RadioGroup
 * then nests a CheckboxGroup under the selected option. Moving forward is left to
 * model.goToNextQuestion, and a NavigateToGoalListing event from the view model ends the flow.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.view

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.challenge.R
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentCheckBoxOptionUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentRadioButtonOptionUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.model.FoodieAssessmentUiConfig
import de.ey.challenge.foodie.foodieAssessment.assessment.viewmodel.AssessmentQuestionUIState
import de.ey.challenge.foodie.foodieAssessment.assessment.viewmodel.FoodieAssessmentQuestionViewModel
import de.ey.challenge.foodie.foodieAssessment.assessment.viewmodel.NavigateToGoalListing
import de.ey.challenge.foodie.foodieAssessment.initialInfo.model.FoodieAssessmentCancelDialogUiConfig
import de.ey.commons.ui.components.stickybutton.StickyButton
import de.ey.commons.utils.ObserveAsEvents
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localizeText
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.listitem.OCListCheckboxItem
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem
import de.ey.opencontract.uicomponents.progressbar.OCProgressBar
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.title.OCTitle
import kotlinx.coroutines.launch

/**
 * Bridges the UI state to RadioGroup for the current question, passing the whole state along so
 * the nested checkboxes can read the checkbox selections from it.
 */
@Composable
fun AssessmentQuestion(
    assessmentQuestionUiState: AssessmentQuestionUIState,
    onRadioOptionSelected: (FoodieAssessmentRadioButtonOptionUiConfig) -> Unit,
    onCheckboxOptionClick: (FoodieAssessmentCheckBoxOptionUiConfig, Boolean) -> Unit
) {
    // Null when there is no current assessment or it has no radio option list; in both cases
    // nothing below the title is drawn.
    val options = assessmentQuestionUiState.currentAssessment?.radioButtonOptions
    options?.let { converters ->
        RadioGroup(
            converters,
            assessmentQuestionUiState.selectedRadioOption,
            { onRadioOptionSelected(it) },
            onCheckboxOptionClick,
            assessmentQuestionUiState
        )
    }
}

/**
 * Draws one checkbox row per option in the given order. A row is checked when
 * selectedCheckBoxOptions contains an equal option, so the checked state comes from the caller's
 * list and not from the row itself.
 */
@Composable
fun CheckboxGroup(
    checkBoxOptions: List<FoodieAssessmentCheckBoxOptionUiConfig>,
    selectedCheckBoxOptions: List<FoodieAssessmentCheckBoxOptionUiConfig>,
    onCheckboxOptionClick: (FoodieAssessmentCheckBoxOptionUiConfig, Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = OCTheme.dimens.contentPadding)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each change reports the option together with its new checked value, and the caller
        // decides whether to add it to or remove it from the selection list.
        checkBoxOptions.forEach { option ->
            OCListCheckboxItem(
                modifier = Modifier
                    .padding(horizontal = OCTheme.dimens.itemHorizontalPadding, vertical = OCTheme.dimens.itemVerticalPadding)
                    .testTag("FoodAssessmentCheckboxOption"),
                text = option.checkBoxOption,
                checked = selectedCheckBoxOptions.contains(option),
                onCheckedChange = { isChecked ->
                    onCheckboxOptionClick(option, isChecked)
                },
                showDivider = true
            )
        }
    }
}


/**
 * Stateless layout for one question. Every value comes from assessmentUiState and the two configs,
 * and every action goes out through the callbacks, so the caller owns all state changes.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FoodieAssessmentQuestionScreen(
    assessmentUiState: AssessmentQuestionUIState,
    assessmentQuestionUiConfig: FoodieAssessmentUiConfig,
    assessmentCancelDialogUiConfig: FoodieAssessmentCancelDialogUiConfig,
    onBackPressed: () -> Unit,
    onRadioOptionSelected: (FoodieAssessmentRadioButtonOptionUiConfig) -> Unit,
    onCheckboxOptionClick: (FoodieAssessmentCheckBoxOptionUiConfig, Boolean) -> Unit,
    onNextClicked: () -> Unit,
    goToPreviousQuestion: () -> Unit,
    onCloseCliked: () -> Unit,
    onDialogClose: () -> Unit,
    trackAction: (String, String, String) -> Unit,
) {

    // The Box stacks its children in order, so the StickyButton added after the scaffold is drawn
    // on top of the scaffold content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true }
    ) {
        // The back arrow depends on position: at the first question (position 0) it leaves the
        // questionnaire, and anywhere else it steps back one question. goToPreviousQuestion
        // therefore never runs at position 0, where it would index -1.
        OCScaffold(
            title = "",
            showBackButton = true,
            onBackPressed = {
                if(assessmentUiState.currentAssessmentPosition == 0)onBackPressed()
                else goToPreviousQuestion()
            },
            actions = {
                IconButton(onClick = {
                    onCloseCliked()
                }) {
                    // The close icon does not leave directly; onCloseCliked toggles the cancel
                    // dialog, and only that dialog's confirm button calls onBackPressed.
                    Icon(painterResource(id = R.drawable.ic_cross), contentDescription = null)
                }
            }

        ) {
            val scrollState = rememberScrollState()

            OCScrollableColumn(
                modifier = Modifier.padding(
                    horizontal = OCTheme.dimens.contentPadding
                ),
                scrollState,
            ){

                // Progress is the one-based position over the question count. For example,
                // position 1 of 4 questions gives (1 + 1) / 4 = 0.5 against a total of 1.
                OCProgressBar(
                    modifier = Modifier
                        .padding(top = OCTheme.dimens.contentPadding)
                        .height(OCTheme.dimens.progressBarHeight)
                        .testTag("FoodAssessmentProgressBar"),
                    currentProgress = (assessmentUiState.currentAssessmentPosition + 1).toFloat() / assessmentUiState.listAssessments.size,
                    totalProgress = 1f,
                )

                // The localized progress text receives two arguments, the one-based position and
                // the total; at position 1 of 4 these are "2" and "4".
                OCText(
                    text = assessmentQuestionUiConfig.progressBarText.localizeText(
                        args = arrayOf(
                            (assessmentUiState.currentAssessmentPosition + 1).toString(),
                            assessmentUiState.listAssessments.size.toString()
                        )
                    ),
                    modifier = Modifier
                        .padding(bottom = OCTheme.dimens.contentPadding)
                        .testTag("FoodAssessmentProgressBarText"),
                    style = OCTheme.typography.body.copy(
                        color = (OCTheme.colors.textPrimary), fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_food), contentDescription = null,
                    modifier = Modifier.padding(bottom = OCTheme.dimens.itemVerticalPadding)
                )

                // Falls back to an empty title while no current assessment is set.
                OCTitle(
                    text = assessmentUiState.currentAssessment?.questionText ?: "",
                    modifier = Modifier
                        .padding(bottom = OCTheme.dimens.contentPadding)
                        .testTag("FoodAssessmentQuestion"),
                    style = OCTheme.typography.title
                        .copy(
                            color = (OCTheme.colors.textPrimary)
                        ),
                    textAlign = TextAlign.Start
                )

                AssessmentQuestion(
                    assessmentUiState,
                    onRadioOptionSelected,
                    onCheckboxOptionClick
                )

                // Adds space at the end of the scrolling content, below the last option.
                Spacer(
                    Modifier
                        .height(OCTheme.dimens.bottomSpacerHeight)
                        .fillMaxWidth()
                )

                // The dialog is composed only while showCancelDialog is true, so closing it means
                // setting that flag to false.
                if (assessmentUiState.showCancelDialog) {
                    // Receives the screen's plain onBackPressed, not the position-aware back
                    // handler, so confirming always leaves the whole questionnaire.
                    ShowConfirmationDialog(
                        assessmentCancelDialogUiConfig,
                        onBackPressed,
                        onDialogClose
                    )

                }
            }
        }

        // A single button serves both Next and Submit; showSubmitButton picks the label. The
        // analytics event is sent with that same label before onNextClicked runs.
        StickyButton(
            buttonOne = {
                OCButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("FoodAssessmentNextQuestionButton"),
                    text = if(assessmentUiState.showSubmitButton) assessmentQuestionUiConfig.submitButtonTitle
                        else assessmentQuestionUiConfig.nextButtonTitle,
                    enabled = assessmentUiState.buttonEnabled,
                    onClick = {
                            trackAction("Challenge_FoodieRecipe_Choose_Diet_Next_Button_Action","Button",
                                if(assessmentUiState.showSubmitButton) assessmentQuestionUiConfig.submitButtonTitle
                                else assessmentQuestionUiConfig.nextButtonTitle)
                            onNextClicked()
                        },
                )
            }
        )
    }
}


/**
 * Entry point that binds the screen to the Hilt-provided view model. All state edits here copy
 * model.uiState.value and write the result to model.mutableUiState.
 */
@Composable
fun FoodieAssessmentQuestionScreenRoute(
    model: FoodieAssessmentQuestionViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
    onAssessmentComplete: (GoalListingTypes) -> Unit,
) {

    // Scope used to run the completion callback when the view model emits a navigation event.
    val scope = rememberCoroutineScope()
    // Only NavigateToGoalListing is handled; any other event on model.navigationEvents is ignored,
    // and completion always reports GoalListingTypes.Food.
    de.ey.commons.utils.ObserveAsEvents(model.navigationEvents) {
        if (it == NavigateToGoalListing) {
            scope.launch {
                onAssessmentComplete(GoalListingTypes.Food)
            }
        }
    }

    // collectAsState makes the screen recompose whenever the view model's uiState changes.
    FoodieAssessmentQuestionScreen(
        assessmentUiState = model.uiState.collectAsState().value,
        assessmentQuestionUiConfig = model._assessmentQuestionPluginConfig,
        assessmentCancelDialogUiConfig = model._assessmentCancelDialogPluginConfig,
        onBackPressed = onBackPressed,
        onRadioOptionSelected = { option ->
            model.mutableUiState.value = model.uiState.value.copy(
                selectedRadioOption = option,
                selectedCheckboxOptions = listOf()
            )
            model.updateButtonEnabled()
        },
        onCheckboxOptionClick = { option, isChecked ->
            val selectedCheckboxOptions = model.uiState.value.selectedCheckboxOptions.toMutableList()
            if(isChecked) selectedCheckboxOptions.add(option)
            else selectedCheckboxOptions.remove(option)
            model.mutableUiState.value = model.uiState.value.copy(
                selectedCheckboxOptions = selectedCheckboxOptions
            )
            model.updateButtonEnabled()
        },
        onNextClicked = {
            model.goToNextQuestion()
        },
        goToPreviousQuestion ={
            model.storeCurrentPreference()
            with(model.uiState.value){
                // The with receiver is the state captured at entry, so currentAssessmentPosition -
                // 1 is the new position. For example, moving back from position 3 loads question 2
                // and restores the answers stored in selectedPreference[2]. storeCurrentPreference
                // runs first, while the state still holds the current question and selections.
                model.mutableUiState.value = model.uiState.value.copy(
                    currentAssessment = listAssessments[currentAssessmentPosition - 1],
                    currentAssessmentPosition = currentAssessmentPosition - 1,
                    selectedRadioOption = selectedPreference[currentAssessmentPosition - 1].selectedRadioOption,
                    selectedCheckboxOptions = selectedPreference[currentAssessmentPosition - 1].selectedCheckboxOptions
                )
                // Compares the new (previous) position against the last question
                if(currentAssessmentPosition - 1 == listAssessments.size-1){
                    // Each write copies the latest model.uiState.value, not the captured receiver,
                    // so the position change written just above is kept; copying the receiver
                    // would undo it.
                    model.mutableUiState.value = model.uiState.value.copy(
                        showSubmitButton = true
                    )
                }else{
                    // Covers every position other than the last, hiding the Submit label when
                    // moving back from later questions.
                    model.mutableUiState.value = model.uiState.value.copy(
                        showSubmitButton = false
                    )
                }
                // Called after all writes, so the enabled check sees the restored selections of
                // the previous question.
                model.updateButtonEnabled()
            }
        },
        onCloseCliked = {
            val value = !model.mutableUiState.value.showCancelDialog
            model.mutableUiState.value = model.uiState.value.copy( showCancelDialog = value )
        },
        onDialogClose = {
            model.mutableUiState.value = model.uiState.value
                .copy( showCancelDialog = false )
        },
        trackAction = { eventAction, label, value ->
            model.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackEvent(
                    eventData = AnalyticsEventData(
                        screenName = "Challenge_FoodieQuestionnaire",
                        action = eventAction,
                        contentType = "com.example.app",
                        displayType = label,
                        contentTypeValue = value
                    )
                )
            )
        })
}

/**
 * Draws one radio row per item and places the CheckboxGroup of the selected item directly below
 * that row.
 */
@Composable
fun RadioGroup(
    mItems: List<FoodieAssessmentRadioButtonOptionUiConfig>,
    selectedItem: FoodieAssessmentRadioButtonOptionUiConfig? ,
    setSelected: (FoodieAssessmentRadioButtonOptionUiConfig) -> Unit,
    onCheckboxOptionClick: (FoodieAssessmentCheckBoxOptionUiConfig, Boolean) -> Unit,
    assessmentQuestionUiState: AssessmentQuestionUIState
) {
    // Checkbox rows are indented by contentPadding in CheckboxGroup, which sets them apart from
    // the radio rows in this column.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Selection is matched by radioOption text, not by object equality, so two items with the
        // same text would both show as selected.
        mItems.forEach { item ->
            OCListRadioItem(modifier = Modifier
                    .padding(horizontal = OCTheme.dimens.itemHorizontalPadding, vertical = OCTheme.dimens.itemVerticalPadding)
                    .testTag("FoodAssessmentRadioOption"),
                text = item.radioOption,
                selected = item.radioOption == selectedItem?.radioOption,
                onClick = {
                    setSelected(item)
                },
                showDivider = true)
            // Only the selected radio option shows its own checkboxes below it. With no radio
            // selection, no checkbox group is drawn.
            if(item.radioOption == selectedItem?.radioOption
                && item.checkBoxOptions.isNotEmpty()){
                // Shares the single selectedCheckboxOptions list from the state. Because selecting
                // a radio option clears that list in the route, it only holds checkboxes of the
                // current radio choice.
                CheckboxGroup(item.checkBoxOptions,
                    assessmentQuestionUiState.selectedCheckboxOptions,
                    onCheckboxOptionClick)
            }
        }
    }
}

/**
 * Maps the cancel-dialog config onto FoodieConfirmationDialog. The positive button first closes
 * the dialog and then leaves through onBackPressed; the negative button only closes it.
 */
@Composable
fun ShowConfirmationDialog(
    assessmentCancelDialogUiConfig: FoodieAssessmentCancelDialogUiConfig,
    onBackPressed: () -> Unit,
    onDialogClose: () -> Unit
) {
    // onDialogClose runs before onBackPressed so that showCancelDialog is false before the
    // questionnaire is left.
    FoodieConfirmationDialog(
        title = assessmentCancelDialogUiConfig.title,
        body = assessmentCancelDialogUiConfig.description,
        btnPositiveText = assessmentCancelDialogUiConfig.cancelQuestionnaireButtonTitle,
        btnNegativeText = assessmentCancelDialogUiConfig.cancelPopupButtonTitle,
        onDialogAction = {
            onDialogClose()
            onBackPressed()
        },
        onDialogClose = {
            onDialogClose()
        }
    )
}

@Preview
@Composable
private fun PreviewAssessmentQuestionScreen() {
    OCTheme {
    }
}
