/*
 * Showkase browser entry in the InfoCardView group whose component lambda calls
 * PreviewInfoCardTitleOnly only when the browser composes the entry.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val infoCardTitleOnly = ShowkaseBrowserComponent(
    group = "InfoCardView",
    componentKey = "de.ey.opencontract.uicomponents.infocard_null_InfoCardView_InfoCardtitleonly_0_null",
    componentName = "InfoCard title only",
    componentKDoc = "",
    component = {
        PreviewInfoCardTitleOnly()
    },
)
