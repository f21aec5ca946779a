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
import de.ey.commons.utils.ChallengeInfoType
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.segmentedcontrol.OCSegmentedControl
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Main content container for the challenge detail screen.
 *
 * This composable displays the main layout for the challenge detail screen, including:
 * - Challenge title
 * - Pills
 * - Progress gauge
 * - Segmented control
 * - Footer warnings
 *
 * @param state Current UI state of the challenge detail screen
 * @param viewModel ViewModel for the challenge detail screen
 * @param onDetailsAction Callback for details action
 * @param onInfoTypeSelected Callback for info type selection
 * @param onNavigate Callback for navigation
 */
internal class ChallengeDetailContainerContent(
    private val state: ChallengeDetailUIState,
    private val viewModel: ChallengeDetailViewModel,
    private val onDetailsAction: (String, String, String, String) -> Unit,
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
        // Display the challenge title
        ocTextFromString(
            text = state.challengesDetailTitle,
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

        ShowPills(state, viewModel, onInfoTypeSelected, onDetailsAction)

        // Display the progress gauge
        ProgressGaugeCard(
            state.challengeStatus,
            state.progressIndicatorCardState,
            state.progressIndicatorCardData
        )

        // Display the segmented control
        OCSegmentedControl(
            Modifier.testTag("SegmentControl"),
            state.segmentControl,
            state.selectedIndex,
            state.selectedIndex,
            ChallengeDetailContainerTabSelector(viewModel),
            false,
            horizontalPadding = OCTheme.dimens.spacing,
            content = { ChallengeDetailContainerTabContent(state, viewModel, onNavigate, onInfoTypeSelected, viewModel::trackEvent)(it) }
        )

        // Show warning box for the warning footer statuses
        if (state.challengeActionStatus == ChallengesDetailFooterStatus.warningText ||
            state.challengeActionStatus == ChallengesDetailFooterStatus.warningTextNoRestart ||
            state.challengeActionStatus == ChallengesDetailFooterStatus.warningTextNonRepeatable ||
            state.challengeActionStatus == ChallengesDetailFooterStatus.warningTextInactive
        ) {
            // This runs only for the four warning footer statuses; any other status renders
            // nothing below the segmented control. WarningBox is the one child handed the column
            // scope given to invoke.
            WarningBox(listing, state)
        }
    }
}
