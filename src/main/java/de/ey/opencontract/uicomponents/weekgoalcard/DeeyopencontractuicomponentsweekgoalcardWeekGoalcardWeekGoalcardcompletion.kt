/*
 * Turns each value from OCWeekGoalCardCompletionStateProvider into a Showkase browser entry in the
 * "Week Goal card" group that renders PreviewWeekGoalCardWithProgressCompletion with that value.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val deeyopencontractuicomponentsweekgoalcardWeekGoalcardWeekGoalcardcompletion: List<ShowkaseBrowserComponent> =
    OCWeekGoalCardCompletionStateProvider().values.iterator().asSequence().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            componentKey = "de.ey.opencontract.uicomponents.weekgoalcard_null_WeekGoalcard_WeekGoalcardcompletion_0_null_$index",
            group = "Week Goal card",
            componentName = "Week Goal card completion",
            componentKDoc = "",
            component = { PreviewWeekGoalCardWithProgressCompletion(data) }
        )
    }.toList()
