/*
 * Describes one entry for the Showkase component browser, filed under the InfoCardView group,
 * whose content lambda renders PreviewInfoCardTitleDescription when the entry is opened.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val infoCardTitleDescription = ShowkaseBrowserComponent(
    group = "InfoCardView",
    componentKey = "de.ey.opencontract.uicomponents.infocard_null_InfoCardView_InfoCardtitle,description_0_null",
    componentName = "InfoCard title, description",
    componentKDoc = "",
    component = {
        PreviewInfoCardTitleDescription()
    },
)
