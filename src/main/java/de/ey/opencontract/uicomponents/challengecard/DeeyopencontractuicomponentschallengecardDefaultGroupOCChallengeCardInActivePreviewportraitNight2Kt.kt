/*
 * Adds a Showkase browser entry for the inactive card preview in portrait night, whose lambda
 * calls OCChallengeCardInActivePreview each time it is drawn.
 */
package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val inActivePreviewPortraitNightComponent: ShowkaseBrowserComponent =
   ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardInActivePreview-portraitNight_2_null",
      "Default Group", "OCChallengeCardInActivePreview - portraitNight", "",
      { OCChallengeCardInActivePreview() })
