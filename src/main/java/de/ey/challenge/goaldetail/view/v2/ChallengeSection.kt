package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import unnamed.GoalDetailState

/**
 * Title above the goal's challenge cards: the initial teaser title before the goal runs, the
 * active one otherwise (as the container's teaser entry picks it).
 */
@Composable
fun ChallengeSection(uiState: GoalDetailUIState, viewModel: GoalDetailViewModel) {
    val title = when (uiState.goalState) {
        GoalDetailState.Initial, GoalDetailState.NoRestart -> uiState.challengeGoalDetailInitialTeaserTitle
        else -> uiState.challengeGoalDetailActiveTeaserTitle
    }
    ocTextFromString(
        text = title,
        modifier = Modifier
            .padding(bottom = OCTheme.dimens.teaserTitleBottomPadding)
            .testTag("TextTeaserTitle"),
        color = OCTheme.colors.teaserTitleColor,
        style = OCTheme.typography.teaserTitle.copy(letterSpacing = OCTheme.dimens.teaserTitleLetterSpacing),
    )
}
