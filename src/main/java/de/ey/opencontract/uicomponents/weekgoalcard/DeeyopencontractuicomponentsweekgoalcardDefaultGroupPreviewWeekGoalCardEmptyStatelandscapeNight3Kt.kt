/*
 * Turns each value from OCWeekGoalCardEmptyStateProvider into one Showkase browser entry that
 * renders PreviewWeekGoalCardEmptyState with that value, listed in "Default Group" under the
 * landscapeNight name.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the trailing index differs between keys, so each provider value gets its own key, for
 * example _0 and _1 for two values. The provider is built once, when this top-level list is
 * initialized, and if it yields nothing the list is empty.
 */
public val deeyopencontractuicomponentsweekgoalcardDefaultGroupPreviewWeekGoalCardEmptyStatelandscapeNight3: List<ShowkaseBrowserComponent> = OCWeekGoalCardEmptyStateProvider().values.asSequence().mapIndexed() { index, previewParam ->
    ShowkaseBrowserComponent(
    componentKey =
            "de.ey.opencontract.uicomponents.weekgoalcard_null_DefaultGroup_PreviewWeekGoalCardEmptyState-landscapeNight_3_null_$index",
    group = "Default Group",
    componentName = "PreviewWeekGoalCardEmptyState - landscapeNight",
    componentKDoc = "",
    component = { PreviewWeekGoalCardEmptyState(previewParam) }
)     }.toList()
