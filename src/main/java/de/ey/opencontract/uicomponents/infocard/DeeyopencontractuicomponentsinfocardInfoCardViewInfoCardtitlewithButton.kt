/*
 * Registers "InfoCard title with Button" for the Showkase browser under InfoCardView; sharing that
 * exact group string places it beside the sibling entries.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val infoCardTitleWithButton = ShowkaseBrowserComponent(
    group = "InfoCardView",
    componentKey = "de.ey.opencontract.uicomponents.infocard_null_InfoCardView_InfoCardtitlewithButton_0_null",
    componentName = "InfoCard title with Button",
    componentKDoc = "",
    component = {
        PreviewInfoCardTitleWithButton()
    },
)
