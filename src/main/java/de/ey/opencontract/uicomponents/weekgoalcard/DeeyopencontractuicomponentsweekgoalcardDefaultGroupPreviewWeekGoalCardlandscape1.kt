package de.ey.opencontract.uicomponents.weekgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One Showkase browser entry per value of the preview parameter provider.
val landscapePreviews: List<ShowkaseBrowserComponent> =
    OCWeekGoalCardWithoutProgressProvider().values.iterator().asSequence().mapIndexed(
  { index: Int, data: OCWeekGoalCardWithoutProgressProvider.Data ->
    ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.weekgoalcard_null_DefaultGroup_PreviewWeekGoalCard-landscape_1_null_$index",
        "Default Group",
        "PreviewWeekGoalCard - landscape",
        "",
    {PreviewWeekGoalCard(data = data) },
    )
  }).toList()
