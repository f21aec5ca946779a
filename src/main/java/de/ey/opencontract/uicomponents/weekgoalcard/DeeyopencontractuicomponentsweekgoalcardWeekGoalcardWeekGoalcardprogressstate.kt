/*
 * Turns each value from OCWeekGoalCardWithProgressProvider into a Showkase browser entry in the
 * "Week Goal card" group that renders PreviewWeekGoalCardWithProgress with that value.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val deeyopencontractuicomponentsweekgoalcardWeekGoalcardWeekGoalcardprogressstate: List<ShowkaseBrowserComponent> =
    OCWeekGoalCardWithProgressProvider().values.iterator().asSequence().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            componentKey = "de.ey.opencontract.uicomponents.weekgoalcard_null_WeekGoalcard_WeekGoalcardprogressstate_0_null_$index",
            group = "Week Goal card",
            componentName = "Week Goal card progress state",
            componentKDoc = "",
            component = { PreviewWeekGoalCardWithProgress(data) }
        )
    }.toList()
