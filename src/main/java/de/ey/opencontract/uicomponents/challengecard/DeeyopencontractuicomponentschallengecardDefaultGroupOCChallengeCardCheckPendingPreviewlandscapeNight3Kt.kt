package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Showkase entry; its lambda draws OCChallengeCardCheckPendingPreview.
 */
val checkPendingPreviewLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardCheckPendingPreview-landscapeNight_3_null",
    "Default Group",
    "OCChallengeCardCheckPendingPreview - landscapeNight",
    "",
    { OCChallengeCardCheckPendingPreview() }
)
