package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Showkase entry; its lambda draws OCChallengeCardInActivePreview.
 */
val challengecardInactiveComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_Challengecard_ChallengecardInactive_0_null",
    "Challengecard",
    "Challengecard Inactive",
    "",
    { OCChallengeCardInActivePreview() }
)
