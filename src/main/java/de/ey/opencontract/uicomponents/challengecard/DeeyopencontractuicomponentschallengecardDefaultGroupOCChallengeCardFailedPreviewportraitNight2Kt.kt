/*
 * Registers the failed challenge card preview in portrait night for the Showkase browser; its key
 * differs from the other failed entries only by variant and index.
 */
package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val failedPreviewPortraitNightComponent: ShowkaseBrowserComponent =
   ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardFailedPreview-portraitNight_2_null",
      "Default Group", "OCChallengeCardFailedPreview - portraitNight", "",
      { OCChallengeCardFailedPreview() })
