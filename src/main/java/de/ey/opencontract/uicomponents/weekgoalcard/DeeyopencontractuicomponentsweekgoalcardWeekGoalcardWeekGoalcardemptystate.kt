/*
 * Turns each value from OCWeekGoalCardEmptyStateProvider into a Showkase browser entry in the
 * "Week Goal card" group that renders PreviewWeekGoalCardEmptyState with that value.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val deeyopencontractuicomponentsweekgoalcardWeekGoalcardWeekGoalcardemptystate: List<ShowkaseBrowserComponent> =
    OCWeekGoalCardEmptyStateProvider().values.iterator().asSequence().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            componentKey = "de.ey.opencontract.uicomponents.weekgoalcard_null_WeekGoalcard_WeekGoalcardemptystate_0_null_$index",
            group = "Week Goal card",
            componentName = "Week Goal card empty state",
            componentKDoc = "",
            component = { PreviewWeekGoalCardEmptyState(data) }
        )
    }.toList()
