/*
 * Adds a Showkase browser entry for the completed card preview in portrait night; the first string
 * is the key that has to stay unique among entries.
 */
package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val completedPreviewPortraitNightComponent: ShowkaseBrowserComponent =
   ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardCompletedPreview-portraitNight_2_null",
      "Default Group", "OCChallengeCardCompletedPreview - portraitNight", "",
      { OCChallengeCardCompletedPreview() })
