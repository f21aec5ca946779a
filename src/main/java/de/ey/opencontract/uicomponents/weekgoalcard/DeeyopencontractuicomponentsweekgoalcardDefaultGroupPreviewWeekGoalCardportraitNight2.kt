package de.ey.opencontract.uicomponents.weekgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One Showkase browser entry per value of the preview parameter provider.
val portraitNightPreviews: List<ShowkaseBrowserComponent> =
    OCWeekGoalCardWithoutProgressProvider().values.iterator().asSequence().mapIndexed(
  { index: Int, data: OCWeekGoalCardWithoutProgressProvider.Data ->
    ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.weekgoalcard_null_DefaultGroup_PreviewWeekGoalCard-portraitNight_2_null_$index",
        "Default Group",
        "PreviewWeekGoalCard - portraitNight",
        "",
    {PreviewWeekGoalCard(data = data) },
    )
  }).toList()
