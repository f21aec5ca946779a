package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Showkase entry; its lambda draws OCChallengeCardActivePreview.
 */
val activePreviewPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardActivePreview-portraitNight_2_null",
    "Default Group",
    "OCChallengeCardActivePreview - portraitNight",
    "",
    { OCChallengeCardActivePreview() }
)
