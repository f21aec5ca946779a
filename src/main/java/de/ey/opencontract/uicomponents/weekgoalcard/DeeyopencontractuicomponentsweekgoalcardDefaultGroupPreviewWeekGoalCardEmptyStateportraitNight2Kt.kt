/*
 * Turns each value from OCWeekGoalCardEmptyStateProvider into one Showkase browser entry that
 * renders PreviewWeekGoalCardEmptyState with that value, listed in "Default Group" under the
 * portraitNight name.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key carries portraitNight_2 where the landscapeNight list carries landscapeNight_3, so
 * entries for the same provider value stay distinct across the two lists. Within this list only
 * the trailing index tells entries apart.
 */
public val deeyopencontractuicomponentsweekgoalcardDefaultGroupPreviewWeekGoalCardEmptyStateportraitNight2: List<ShowkaseBrowserComponent> = OCWeekGoalCardEmptyStateProvider().values.asSequence().mapIndexed() { index, previewParam ->
    ShowkaseBrowserComponent(
    componentKey =
            "de.ey.opencontract.uicomponents.weekgoalcard_null_DefaultGroup_PreviewWeekGoalCardEmptyState-portraitNight_2_null_$index",
    group = "Default Group",
    componentName = "PreviewWeekGoalCardEmptyState - portraitNight",
    componentKDoc = "",
    component = { PreviewWeekGoalCardEmptyState(previewParam) }
)     }.toList()
