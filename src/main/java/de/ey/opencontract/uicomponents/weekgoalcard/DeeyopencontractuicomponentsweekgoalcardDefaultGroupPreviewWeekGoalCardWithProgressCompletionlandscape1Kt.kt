/*
 * Turns each value from OCWeekGoalCardCompletionStateProvider into one Showkase browser entry that
 * renders PreviewWeekGoalCardWithProgressCompletion with that value, listed in "Default Group"
 * under the landscape name.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * mapIndexed runs lazily over the sequence, and toList then builds the entries in provider order,
 * so the index in each key matches the value's position. Each component lambda keeps its own
 * previewParam.
 */
public val deeyopencontractuicomponentsweekgoalcardDefaultGroupPreviewWeekGoalCardWithProgressCompletionlandscape1: List<ShowkaseBrowserComponent> = OCWeekGoalCardCompletionStateProvider().values.asSequence().mapIndexed() { index, previewParam ->
    ShowkaseBrowserComponent(
    componentKey =
            "de.ey.opencontract.uicomponents.weekgoalcard_null_DefaultGroup_PreviewWeekGoalCardWithProgressCompletion-landscape_1_null_$index",
    group = "Default Group",
    componentName = "PreviewWeekGoalCardWithProgressCompletion - landscape",
    componentKDoc = "",
    component = { PreviewWeekGoalCardWithProgressCompletion(previewParam) }
)     }.toList()
