package de.ey.challenge.challengedetail.view.v2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.ChallengesDetailFooterStatus
import de.ey.challenge.configurations.FitnessOverViewOrListing
import de.ey.commons.utils.ChallengeInfoType
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.segmentedcontrol.OCSegmentedControl
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Main content container for the challenge detail screen.
 *
 * This composable displays the main layout for the challenge detail screen, including:
 * - Challenge detail dialog
 * - Komoot dialog
 * - IAF dialog
 * - Challenge title
 * - Pills
 * - Progress gauge
 * - Segmented control
 * - Footer warnings
 *
 * @param state Current UI state of the challenge detail screen
 * @param viewModel ViewModel for the challenge detail screen
 * @param onOverviewChange Callback for overview visibility change
 * @param onDetailsAction Callback for details action
 * @param onFirstText Callback for first text action
 * @param onSecondText Callback for second text action
 * @param onThirdText Callback for third text action
 * @param onInfoTypeSelected Callback for info type selection
 * @param onNavigate Callback for navigation
 */
internal class ChallengeDetailContainerContent(
    private val state: ChallengeDetailUIState,
    private val viewModel: ChallengeDetailViewModel,
    private val onOverviewChange: (FitnessOverViewOrListing) -> Unit,
    private val onDetailsAction: (String, String, String, String) -> Unit,
    private val onFirstText: (String) -> Unit,
    private val onSecondText: (String) -> Unit,
    private val onThirdText: (String) -> Unit,
    private val onInfoTypeSelected: (ChallengeInfoType) -> Unit,
    private val onNavigate: (ExerciseDetailsNavigationData) -> Unit
) {
    /**
     * Children are emitted in call order into the caller's column, so the title, pills, gauge,
     * segmented control and warning box appear in this order. Only WarningBox receives the column
     * scope.
     */
    @Composable
    fun invoke(listing: ColumnScope) {
        // Display the challenge detail dialog
        ChallengeDetailDialog(
            state,
            viewModel,
            onOverviewChange,
            onDetailsAction,
            onFirstText,
            onSecondText
        )

        // onSecondText is shared with the detail dialog above, so both dialogs route their second
        // action through the same handler.
        ShowKomootDialog(state, viewModel, onSecondText)
        // onThirdText reaches only the IAF dialog.
        ShowIafDialog(state, viewModel, onThirdText)

        // Display the challenge title
        ocTextFromString(
            str = state.title,
            color = OCTheme.colors.titleText,
            style = OCTheme.typography.title.copy(
                letterSpacing = OCTheme.dimens.titleLetterSpacing
            ),
            modifier = Modifier
                .padding(
                    start = OCTheme.dimens.spacing,
                    end = OCTheme.dimens.spacing,
                    bottom = OCTheme.dimens.spacing
                )
                .testTag("ChallengesDetailTitle")
        )

        // onDetailsAction goes to the pills, the detail dialog and the segment content alike, so a
        // change to its four-string contract affects all three.
        ShowPills(state, viewModel, onInfoTypeSelected, onDetailsAction)

        // Display the progress gauge
        ProgressGaugeCard(
            state.progress,
            state.progressGaugeState,
            state.progressGaugeData
        )

        // Display the segmented control
        OCSegmentedControl(
            Modifier.testTag("SegmentControl"),
            state.segments,
            state.selectedSegmentIndex,
            state.selectedSegmentIndex,
            SegmentSelectionHandler(viewModel),
            false,
            contentPadding = OCTheme.dimens.spacing,
            content = {
                ChallengeDetailSegmentContent(
                    state = state,
                    viewModel = viewModel,
                    onNavigate = onNavigate,
                    onInfoTypeSelected = onInfoTypeSelected,
                    onDetailsAction = onDetailsAction
                )
            }
        )

        // Show warning box for the warning footer statuses
        if (state.footerStatus == ChallengesDetailFooterStatus.warningText ||
            state.footerStatus == ChallengesDetailFooterStatus.warningTextNoRestart ||
            state.footerStatus == ChallengesDetailFooterStatus.warningTextNonRepeatable ||
            state.footerStatus == ChallengesDetailFooterStatus.warningTextInactive
        ) {
            // This runs only for the four warning footer statuses; any other status renders
            // nothing below the segmented control. WarningBox is the one child handed the column
            // scope given to invoke.
            WarningBox(listing, state)
        }
    }
}
