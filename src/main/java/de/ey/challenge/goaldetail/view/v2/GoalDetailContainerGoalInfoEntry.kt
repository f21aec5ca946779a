/*
 * Lazy-list item content for the goal info block: it returns early when the composer is skipping
 * and the incoming mask matches, and otherwise renders GoalInfoItem with the held state and
 * callbacks.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState

private class GoalDetailContainerGoalInfoEntry(
    private val state: GoalDetailUIState,
    private val onTextsSubmit: (String, String, String, String) -> Unit,
    private val onEvent: (GoalDetailUiEvent) -> Unit,
    private val eventsParam1: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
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
        // The mask ignores the incoming changed and is built from eventsParam1 alone, evaluated
        // left to right: 896 gives 112 or 8 or 0 = 120, and 7168 gives 0 or 8 or 896 = 904.
        GoalInfoItem(
            state = state,
            onTextsSubmit = onTextsSubmit,
            onEvent = onEvent,
            composer = composer,
            changed = (eventsParam1 shr 3 and 112) or
                8 or
                (eventsParam1 shr 3 and 896),
        )
    }
}
