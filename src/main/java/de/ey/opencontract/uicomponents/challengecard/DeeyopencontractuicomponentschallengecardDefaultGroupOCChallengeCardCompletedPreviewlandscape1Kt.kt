package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Showkase entry; its lambda draws OCChallengeCardCompletedPreview.
 */
val completedPreviewLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_DefaultGroup_OCChallengeCardCompletedPreview-landscape_1_null",
    "Default Group",
    "OCChallengeCardCompletedPreview - landscape",
    "",
    { OCChallengeCardCompletedPreview() }
)
