package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Showkase entry; its lambda draws OCChallengeCardCheckPendingPreview.
 */
val checkPendingPreviewPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardCheckPendingPreview-portraitNight_2_null",
    "Default Group",
    "OCChallengeCardCheckPendingPreview - portraitNight",
    "",
    { OCChallengeCardCheckPendingPreview() }
)
