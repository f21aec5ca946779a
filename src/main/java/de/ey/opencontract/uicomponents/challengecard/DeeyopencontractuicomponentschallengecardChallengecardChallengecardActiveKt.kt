package de.ey.opencontract.uicomponents.challengecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import de.ey.opencontract.base.theme.OCTheme

/**
 * Showkase entry; its lambda draws OCChallengeCardActivePreview.
 */
val challengecardActiveComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.challengecard_null_Challengecard_ChallengecardActive_0_null",
    "Challengecard",
    "Challengecard Active",
    "",
    { OCChallengeCardActivePreview() }
)
