package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Showkase entry; its lambda draws OCChallengeCardCompletedPreview.
 */
val challengecardCompletedComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_Challengecard_challengecardcompleted_0_null",
    "Challengecard",
    "challengecard completed",
    "",
    { OCChallengeCardCompletedPreview() }
)
