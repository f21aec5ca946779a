package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Showkase entry; its lambda draws OCChallengeCardCheckPendingPreview.
 */
val checkPendingPreviewLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardCheckPendingPreview-landscape_1_null",
    "Default Group",
    "OCChallengeCardCheckPendingPreview - landscape",
    "",
    { OCChallengeCardCheckPendingPreview() }
)
