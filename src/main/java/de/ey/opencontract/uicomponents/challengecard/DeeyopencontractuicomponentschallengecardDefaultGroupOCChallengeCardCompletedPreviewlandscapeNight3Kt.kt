/*
 * Registers the completed challenge card preview in its landscape night variant as a Showkase
 * browser entry under Default Group; the lambda renders it when opened.
 */
package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val completedPreviewLandscapeNightComponent: ShowkaseBrowserComponent =
   ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardCompletedPreview-landscapeNight_3_null",
      "Default Group", "OCChallengeCardCompletedPreview - landscapeNight", "",
      { OCChallengeCardCompletedPreview() })
