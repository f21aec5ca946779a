package de.ey.challenge.faq.view

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import de.ey.challenge.R
import de.ey.challenge.faq.viewmodel.ChallengeFAQViewModel
import de.ey.challenge.faq.viewmodel.FAQEvent
import de.ey.challenge.faq.viewmodel.FaqUIState
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.opencontract.base.theme.OCDimens
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.base.theme.OCTypography
import de.ey.opencontract.base.theme.color.OCColors
import de.ey.opencontract.uicomponents.accordion.OCAccordion
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle
import de.ey.opencontract.uicomponents.accordion.OCContentType
import de.ey.opencontract.uicomponents.button.Leading
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.chipgroup.OCChipGroup
import de.ey.opencontract.uicomponents.chips.Filter
import de.ey.opencontract.uicomponents.header.OCScrollableColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffoldWithTitle
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.title.OCTitle

import kotlinx.coroutines.flow.receiveAsFlow

import timber.log.Timber

/**
 * Composable function to display a full screen FAQ.
 *
 * This composable listens for UI state and FAQ events from the ViewModel and displays them on the screen.
 *
 * @param model The ViewModel responsible for managing FAQ data and UI state.
 * @param onBackPressed A callback function triggered when the back button is pressed.
 */
@Composable
internal fun ChallengeFAQRoute(
    model: ChallengeFAQViewModel = hiltViewModel(),
    onBackPressed: () -> Unit
) {
    // This state drives the content. The event collected below decides whether the content, the
    // progress indicator or nothing is shown.
    val uiState by model.uiState.collectAsState()
    // The channel is read as a flow that starts at Loading, so the progress indicator shows until
    // the view model sends its first event. A channel hands each event to one collector only,
    // which is why a success is emitted again below when sections already exist.
    val eventFlow = remember(model) { model.eventChannel.receiveAsFlow() }
    val event by eventFlow.collectAsState(initial = FAQEvent.Loading)

    // Load FAQ data if the UI state is empty, unless the last load failed.
    if (model.uiState.value.sections.isEmpty() && event != FAQEvent.Error) {
        // This check reads the state's current value directly and runs on every composition of the
        // route. It either starts a load or replays the last success event. After a failure it does
        // neither, so the error page doesn't reload the FAQ on each of its own compositions.
        model.loadFaq(model.isKomootFAQ)
    } else {
        // Emit the last event again when it was a success.
        model.lastEvent?.let { if (it is FAQEvent.Success) model.emitEvent(it) }
    }
    // Error writes a log entry and shows the page with what the state holds, so the back button stays.
    when (event) {
        // Display a progress indicator when loading.
        FAQEvent.Loading -> ShowProgressWithText()

        // Display the FAQ content when the FAQ element list is available.
        FAQEvent.Success -> ChallengeFAQScreen(
            onBackPressed,
            model::trackFAQScreenActions,
            model::updateChipSelection,
            uiState
        )

        // Log errors if loading the FAQ elements fails.
        FAQEvent.Error -> {
            Timber.e("FAQEvent.Error: Error loading FAQ data.")
            ChallengeFAQScreen(onBackPressed, model::trackFAQScreenActions, model::updateChipSelection, uiState)
        }
    }
}

/**
 * Composable function for displaying the FAQ screen with a scaffold layout.
 *
 * This function sets up a scrollable column with a title, FAQ chips, content sections, and bottom action columns.
 *
 * @param onBackPressed Callback triggered when the back button is pressed.
 * @param trackAction Function to track analytics events related to FAQ interactions.
 * @param updateChipSelection Function to update the selected filter chips.
 * @param uiState The current UI state for the FAQ screen.
 */
@Composable
fun ChallengeFAQScreen(
    onBackPressed: () -> Unit,
    trackAction: (String, String, String) -> Unit,
    updateChipSelection: (List<ChipData>) -> Unit,
    uiState: FaqUIState,
) {
    // The scroll state is remembered, so the scroll position survives recompositions caused by
    // state updates such as a chip selection.
    val scrollState = rememberScrollState()
    // The scaffold title is empty, so the visible heading comes from TitleFaq inside the scrolling
    // content and scrolls away with it.
    OCScaffoldWithTitle(
        title = "",
        showBackButton = true,
        null,
        onBackPressed = { onBackPressed() }) {
        OCScrollableColumn(Modifier, scrollState = scrollState) {

            // Top title.
            TitleFaq(
                state = uiState,
                scale = OCTheme.dimens,
                spacings = OCTheme.dimens,
                typography = OCTheme.typography,
            )

            // Filter chips displayed if general FAQ is enabled.
            if (uiState.isGeneralFAQEnabled) {
                // Each selection change passes the whole list of selected chips to
                // updateChipSelection. The close-button callback does nothing.
                OCChipGroup(
                    modifier = Modifier
                        .padding(horizontal = OCTheme.dimens.spaceM)
                        .testTag("FAQChipGroup"),
                    7,
                    false,
                    chipType = Filter,
                    chipDataList = uiState.filterCategories,
                    onChipClicked = { selectedChipIds -> updateChipSelection(selectedChipIds) },
                    onClickCloseButton = { },
                )
            }

            // FAQ content sections displayed.
            uiState.sections.mapIndexed { index, it ->

                //Title of each section.
                ocTextFromString(
                    text = it.title,
                    modifier = Modifier
                        .padding(
                            horizontal = OCTheme.dimens.spaceM,
                            vertical = OCTheme.dimens.spaceM
                        ).testTag("FAQDescription"),
                    style = OCTheme.typography.headline2SemiBold.copy(color = OCTheme.colors.textPrimary)
                )

                // Accordion for questions and answers.
                Accordion(it)

                // Add spacing after the last section.
                if (index == uiState.sections.size -1) {
                    // The last section gets the spaceM spacing before the caption text that follows it.
                    Spacer(Modifier.padding(top = OCTheme.dimens.spaceM))
                } else {
                    // Sections other than the last are separated by the smaller spaceS spacing.
                    Spacer(Modifier.padding(top = OCTheme.dimens.spaceS))
                }
            }

            // Caption text above the email button.
            TextBottom(
                state = uiState,
                typography = OCTheme.typography,
                colors = OCTheme.colors,
                spacings = OCTheme.dimens,
                scale = OCTheme.dimens
            )

            // Bottom button for email support.
            ButtonBottomAction(
                state = uiState,
                trackAction = trackAction,
                context = LocalContext.current,
                spacings = OCTheme.dimens,
                scale = OCTheme.dimens
            )
        }
    }
}

/**
 * Composable function to display details of the FAQ box per category in an accordion format.
 *
 * This function iterates through questions and answers from the given UI state and constructs an accordion list
 * to present them in an expandable format.
 *
 * @param state The UI state containing the FAQ sections.
 */
@Composable
fun Accordion
            (
    state: FaqUIState.SectionUiState,
) {
    val accordionStyle = object: OCAccordionStyle {
        // There is one accordion entry per question, in list order, and every entry starts as
        // Enabled. An empty question list gives an accordion with no entries.
        override val details: List<OCAccordionDetails> = state.questionsAndAnswers.map {
            OCAccordionDetails(
                accordionState = OCAccordionState.Enabled,
                title = it.question,
                content = OCContentType.ContainerView(
                    containerView = {
                        ocTextFromString(
                            modifier = Modifier
                                .padding(
                                    start = OCTheme.dimens.paddingMedium,
                                    top = OCTheme.dimens.paddingTiny,
                                    end = OCTheme.dimens.paddingLarge,
                                    bottom = OCTheme.dimens.paddingTiny
                                )
                                .testTag("FAQAccordionText"),
                            text = it.answer,
                            color = OCTheme.colors.textSecondary,
                            style = OCTheme.typography.body1Regular,
                        )
                    }
                )
            )
        }
    }
    // The state-change and click callbacks are no-ops, so opening a question is not tracked and
    // nothing is reported back to the view model.
    OCAccordion(
        modifier = Modifier
            .padding(
                start = OCTheme.dimens.spaceM,
                top = OCTheme.dimens.paddingMedium,
                end = OCTheme.dimens.spaceM,
                bottom = OCTheme.dimens.paddingMedium
            )
            .testTag("FAQAccordion"),
        style = accordionStyle,
        onClickTextButton = {},
        onAccordionToggle = {_, _-> },
    )

}

/**
 * Composable function to display a button at the bottom of the screen for additional actions.
 *
 * This button triggers an intent to send an email when clicked.
 *
 * @param state The UI state containing email-related details.
 * @param trackAction Callback to track analytics events.
 * @param context The Android context used to start the email intent.
 * @param spacings The spacing dimensions used for padding.
 * @param scale The scaling factors used for layout adjustments.
 */
@Composable
fun ButtonBottomAction(
    state: FaqUIState,
    trackAction: (String, String, String) -> Unit,
    context: Context,
    spacings: OCDimens,
    scale: OCDimens
) {

    // The tap is tracked before the email intent is launched, so it is recorded even when no email
    // app opens. The tracking call gets a fixed action name, the fixed "Button/Link" label and the
    // button title.
    OCButton(
        onClick = {
            trackAction(
                "Challenge_GoalListing_FAQSupportEmail_Action",
                "Button/Link", state.emailButtonTitle,
            )
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to email apps. The
                // recipient goes in EXTRA_EMAIL, which takes a String array, not a single string.
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(state.supportEmail))
            }
            try {
                // startActivity throws when no app can handle the intent. The exception is logged
                // and the tap has no visible effect.
                context.startActivity(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = spacings.spaceM,
                vertical = scale.buttonPaddingVertical
            )
            .testTag("FAQButton"),
        type = Primary,
        text = state.emailButtonTitle,
        iconRes = R.drawable.ocbase_icon_mail,
        iconAlignment = Leading,
        )
}

/**
 * Composable function to display the caption above the email button.
 *
 * This function shows an informational text providing context about email inquiries.
 *
 * @param state The UI state containing caption text details.
 * @param typography The typography settings for text styling.
 * @param colors The color palette for text formatting.
 * @param spacings The spacing dimensions used for the letter spacing.
 * @param scale The scaling factors used for padding.
 */
@Composable
fun TextBottom
            (   state: FaqUIState,
                typography: OCTypography,
                colors: OCColors,
                spacings: OCDimens,
                scale: OCDimens
) {

    // Only horizontal padding is applied here, so vertical spacing comes from the last section's
    // spacer and the button's own padding.
    ocTextFromString(
        modifier = Modifier
            .padding(horizontal = scale.spaceM)
            .testTag("FAQMoreQuestion"),
        text = state.emailCaption,
        style = typography.body1Regular.copy(color = colors.textSecondary, letterSpacing = spacings.letterSpacing),
        isHtml = true
    )

}

/**
 * Composable function to display the title of the FAQ screen.
 *
 * This function renders a prominent title text at the top of the FAQ screen.
 *
 * @param state The UI state containing the page title.
 * @param scale The scaling factors used for layout adjustments.
 * @param spacings The spacing dimensions used for padding.
 * @param typography The typography settings for text styling.
 */
@Composable
fun TitleFaq(
    state: FaqUIState,
    scale: OCDimens,
    spacings: OCDimens,
    typography: OCTypography
) {
    OCTitle(
        text = state.pageTitle,
        modifier = Modifier
            .padding(
                horizontal = spacings.spaceM,
                vertical = scale.paddingTiny
            )
            .testTag("FAQTitle"),
        fontWeight = FontWeight.Bold,
        style = typography.headline1SemiBold.copy(fontWeight = FontWeight.Bold),
    )
}

@Preview
@Composable
private fun PreviewSportsFAQ() {
    // The preview calls the screen directly with a default state. It skips the view model, loading
    // and event handling, so only what the default state holds is drawn.
    ChallengeFAQScreen(
        onBackPressed = {},
        trackAction = { _, _, _ -> },
        updateChipSelection = {},
        uiState = FaqUIState()
    )
}
