/*
 * Turns each value from OCWeekGoalCardCompletionStateProvider into one Showkase browser entry that
 * renders PreviewWeekGoalCardWithProgressCompletion with that value, listed in "Default Group"
 * under the landscapeNight name.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This list holds one entry per provider value, like the landscape list, and only the
 * landscapeNight_3 part of the key and the name set it apart. The preview composable runs only
 * when Showkase invokes the component lambda, not when the list is built.
 */
public val deeyopencontractuicomponentsweekgoalcardDefaultGroupPreviewWeekGoalCardWithProgressCompletionlandscapeNight3: List<ShowkaseBrowserComponent> = OCWeekGoalCardCompletionStateProvider().values.asSequence().mapIndexed() { index, previewParam ->
    ShowkaseBrowserComponent(
    componentKey =
            "de.ey.opencontract.uicomponents.weekgoalcard_null_DefaultGroup_PreviewWeekGoalCardWithProgressCompletion-landscapeNight_3_null_$index",
    group = "Default Group",
    componentName = "PreviewWeekGoalCardWithProgressCompletion - landscapeNight",
    componentKDoc = "",
    component = { PreviewWeekGoalCardWithProgressCompletion(previewParam) }
)     }.toList()
