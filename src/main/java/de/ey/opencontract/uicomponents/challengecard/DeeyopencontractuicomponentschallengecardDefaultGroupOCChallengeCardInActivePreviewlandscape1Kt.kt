/*
 * Adds a Showkase browser entry for the inactive challenge card preview in landscape, shown under
 * Default Group and rendered by the lambda when selected.
 */
package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val inActivePreviewLandscapeComponent: ShowkaseBrowserComponent =
   ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardInActivePreview-landscape_1_null",
      "Default Group", "OCChallengeCardInActivePreview - landscape", "",
      { OCChallengeCardInActivePreview() })
