/*
 * Adds the Showkase browser entry "InfoCard title, description with button" to the InfoCardView
 * group; its key repeats the package, group and name with spaces dropped.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val infoCardTitleDescriptionWithButton = ShowkaseBrowserComponent(
    group = "InfoCardView",
    componentKey = "de.ey.opencontract.uicomponents.infocard_null_InfoCardView_InfoCardtitle,descriptionwithbutton_0_null",
    componentName = "InfoCard title, description with button",
    componentKDoc = "",
    component = {
        PreviewInfoCardTitleDescriptionWithButton()
    },
)
