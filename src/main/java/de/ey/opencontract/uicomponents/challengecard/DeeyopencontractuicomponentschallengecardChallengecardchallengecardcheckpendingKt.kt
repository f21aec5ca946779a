package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Showkase entry; its lambda draws OCChallengeCardCheckPendingPreview.
 */
val challengecardCheckPendingComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_Challengecard_challengecardcheckpending_0_null",
    "Challengecard",
    "challengecard check pending",
    "",
    { OCChallengeCardCheckPendingPreview() }
)
