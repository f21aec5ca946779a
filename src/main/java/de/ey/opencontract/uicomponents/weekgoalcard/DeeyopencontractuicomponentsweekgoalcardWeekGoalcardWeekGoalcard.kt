package de.ey.opencontract.uicomponents.weekgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One Showkase browser entry per value of the preview parameter provider.
val weekGoalCardPreviews: List<ShowkaseBrowserComponent> =
    OCWeekGoalCardWithoutProgressProvider().values.iterator().asSequence().mapIndexed(
  { index: Int, data: OCWeekGoalCardWithoutProgressProvider.Data ->
    ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.weekgoalcard_null_WeekGoalcard_WeekGoalcard_0_null_$index",
        "Week Goal card",
        "Week Goal card",
        "",
    {PreviewWeekGoalCard(data = data) },
    )
  }).toList()
