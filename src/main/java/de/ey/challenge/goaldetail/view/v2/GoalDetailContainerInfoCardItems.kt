/*
 * Indexed lazy-list item content for info cards: it folds the change state of scope and index into
 * the incoming mask, skips when allowed, and otherwise renders the card at index through
 * GoalInfoCardItem. Whether the play-video option shows is read from the view model's current
 * state, not from the held items or state.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import de.ey.challenge.goaldetail.viewmodel.InfoCard

private class GoalDetailContainerInfoCardItems(
    private val items: List<InfoCard>,
    private val state: GoalDetailUIState,
    private val onTextsSubmit: (String, String, String, String) -> Unit,
    private val viewModel: GoalDetailViewModel,
    private val onEvent: (GoalDetailUiEvent) -> Unit,
    private val eventsParam1: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("CyclomaticComplexMethod", "UnusedReceiverParameter")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Adds the change flags of scope and index to the incoming mask
        var dirty = changed
        // Each check runs only when the caller left those bits unset; for example, changed = 128
        // with scope and index unchanged gives dirty = 128 or 2 or 16 = 146, which meets the skip
        // test below.
        if ((changed and 14) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // items[index] throws for an index outside items, and the view model's infoCardList is
        // indexed the same way, so both must hold at least index + 1 entries.
        val item = items[index]
        // For dirty = 146, itemChanged is 16 or 2 = 18.
        val itemChanged = (dirty and 112) or (dirty and 14)
        // The value is true only when no challenge is active and the card has both a non-empty
        // learn-more title and a non-empty image URL.
        val showPlayVideo: Boolean =
            if (index >= 0) {
                val infoCard =
                    viewModel.state.value.infoCardList[index]
                !viewModel.state.value.anyChallengeActive &&
                    infoCard.learnMoreButtonTitle.isNotEmpty() &&
                    infoCard.imageURL.isNotEmpty()
            } else {
                false
            }

        // Tracing the mask: itemChanged 18 shl 3 and 896 gives 128, eventsParam1 = 896 adds 7168
        // through shl 3 and 7168, and eventsParam1 = 7168 adds 458752 through shl 6 and 458752.
        GoalInfoCardItem(
            state = state,
            item = item,
            index = index,
            onTextsSubmit = onTextsSubmit,
            showPlayVideo = showPlayVideo,
            onEvent = onEvent,
            composer = composer,
            changed = ((itemChanged shl 3) and 896) or 8 or
                ((itemChanged shr 3) and 112) or
                ((eventsParam1 shl 3) and 7168) or
                ((eventsParam1 shl 6) and 458752),
        )
    }
}
