/*
 * Adds a Showkase browser entry under Default Group for the failed card preview in landscape
 * night; opening it invokes the preview composable.
 */
package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val failedPreviewLandscapeNightComponent: ShowkaseBrowserComponent =
   ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardFailedPreview-landscapeNight_3_null",
      "Default Group", "OCChallengeCardFailedPreview - landscapeNight", "",
      { OCChallengeCardFailedPreview() })
