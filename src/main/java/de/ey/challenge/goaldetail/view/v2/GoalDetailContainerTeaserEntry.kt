/*
 * Lazy-list item content for the teaser: unless skipped, it shows a title picked by goal state,
 * styled with theme padding, colour and letter spacing. It then hands the state to
 * SetGoalInfoCardAndTeaserDescription together with the info-card and teaser visibility predicates
 * built from the view model.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.layout.k
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import unnamed.GoalDetailState

private class GoalDetailContainerTeaserEntry(
    private val state: GoalDetailUIState,
    private val viewModel: GoalDetailViewModel,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UnusedReceiverParameter")
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips the item when its inputs are unchanged
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Initial and NoRestart use the initial teaser title, and every other goal state, such as
        // Active or Failed, uses the active one.
        val title =
            when (state.goalState) {
                GoalDetailState.Initial, GoalDetailState.NoRestart -> state.challengeGoalDetailInitialTeaserTitle
                else -> state.challengeGoalDetailActiveTeaserTitle
            }
        // The "TextTeaserTitle" test tag lets Compose UI tests find this text.
        ocTextFromString(
            text = title,
            modifier =
                Modifier
                    .k(bottom = OCTheme.dimens.teaserTitleBottomPadding)
                    .testTag(tag = "TextTeaserTitle"),
            color = OCTheme.colors.teaserTitleColor,
            style = OCTheme.typography.teaserTitle.copy(letterSpacing = OCTheme.dimens.teaserTitleLetterSpacing),
        )
        // New predicate instances are created on each invocation, and the mask passed is the
        // constant 8 whatever the incoming changed is.
        SetGoalInfoCardAndTeaserDescription(
            state = state,
            goalInfoCardVisible = GoalDetailContainerGoalInfoCardVisible(viewModel),
            teaserVisible = GoalDetailContainerTeaserVisible(viewModel),
            composer = composer,
            changed = 8,
        )
    }
}
