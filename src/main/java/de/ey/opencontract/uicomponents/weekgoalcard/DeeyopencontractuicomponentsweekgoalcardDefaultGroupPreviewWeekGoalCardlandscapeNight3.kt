package de.ey.opencontract.uicomponents.weekgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One Showkase browser entry per value of the preview parameter provider.
val landscapeNightPreviews: List<ShowkaseBrowserComponent> =
    OCWeekGoalCardWithoutProgressProvider().values.iterator().asSequence().mapIndexed(
  { index: Int, data: OCWeekGoalCardWithoutProgressProvider.Data ->
    ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.weekgoalcard_null_DefaultGroup_PreviewWeekGoalCard-landscapeNight_3_null_$index",
        "Default Group",
        "PreviewWeekGoalCard - landscapeNight",
        "",
    {PreviewWeekGoalCard(data = data) },
    )
  }).toList()
