/*
 * Showkase entry that renders PreviewInfoChallengeCardIconTop under InfoCardView; the group string
 * must match the other info card entries exactly for them to share a group.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val infoChallengeCardIconTop = ShowkaseBrowserComponent(
    group = "InfoCardView",
    componentKey = "de.ey.opencontract.uicomponents.infocard_null_InfoCardView_InfoChallengeCardIconTop_0_null",
    componentName = "InfoChallengeCard Icon Top",
    componentKDoc = "",
    component = {
        PreviewInfoChallengeCardIconTop()
    },
)
