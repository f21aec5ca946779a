/*
 * Registers the inactive challenge card preview in landscape night as a Showkase browser entry;
 * the display name pairs the preview function with its variant.
 */
package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val inActivePreviewLandscapeNightComponent: ShowkaseBrowserComponent =
   ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardInActivePreview-landscapeNight_3_null",
      "Default Group", "OCChallengeCardInActivePreview - landscapeNight", "",
      { OCChallengeCardInActivePreview() })
